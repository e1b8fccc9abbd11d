/*
 * Runnable bound to one MapFragment. It calls one static fragment method chosen by kind: 0 shows
 * the location ping, 1 refreshes signals, and any other value requests the current location.
 */
package app.ui.listeners;

import net.fenrolia.surveyapp.ui.MapFragment;

public final class MapFragmentRunnable implements Runnable {

    public final int kind;
    public final MapFragment fragment;

    public MapFragmentRunnable(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MapFragment.showLocationPing(this.fragment);
                return;
            case 1:
                MapFragment.runSignalRefresh(this.fragment);
                return;
            default:
                MapFragment.requestCurrentLocation(this.fragment);
                return;
        }
    }
}
