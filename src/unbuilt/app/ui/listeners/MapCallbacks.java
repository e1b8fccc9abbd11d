/*
 * One adapter implements four Google Maps callbacks for one MapFragment and forwards each of them
 * to a static fragment method. The forwarded events are camera-move start with its reason code,
 * map load, my-location button clicks and snapshot bitmaps.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import net.fenrolia.surveyapp.ui.MapFragment;

public final class MapCallbacks implements GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.SnapshotReadyCallback {

    public final MapFragment fragment;

    public MapCallbacks(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onCameraMoveStarted(int i) {
        MapFragment.onMyLocationModeChanged(this.fragment, i);
    }

    @Override
    public void onMapLoaded() {
        MapFragment.onMapLoadedShowViews(this.fragment);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // The map receives this result. A true value marks the click as handled, and the map then
        // skips its default move to the user's location.
        return MapFragment.enableLocationTracking(this.fragment);
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        MapFragment.shareMapSnapshot(this.fragment, bitmap);
    }
}
