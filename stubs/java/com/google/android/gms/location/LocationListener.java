/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: the callback that receives the fixes requested through FusedLocationProviderApi. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
