/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: the entry point of the location API, its key and its fused provider. */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    /** Add to a GoogleApiClient to use FusedLocationApi. */
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    private LocationServices() {
    }
}
