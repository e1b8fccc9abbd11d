/* Stand-in for Google Play services Maps (com.google.android.gms.maps), whose client needs the Play services app, which cannot run here: which controls and gestures a map offers. */
package com.google.android.gms.maps;

/**
 * The controls and gestures of a GoogleMap. The stand-in draws the my-location button (top right,
 * while my-location is on) and answers one-finger drags (scroll) and pinches (zoom); it has no
 * compass or map toolbar to show, so those two settings are only kept.
 */
public final class UiSettings {

    private final GoogleMap map;
    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    /** Shows or hides the my-location button; it shows only while GoogleMap.isMyLocationEnabled. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.invalidate();
    }

    /** Turns every gesture (scroll and zoom here) on or off. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
    }
}
