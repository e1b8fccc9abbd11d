/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: the callback of MapView.getMapAsync. */
package com.google.android.gms.maps;

/** Called on the main thread with the map of a MapView once it can be used. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
