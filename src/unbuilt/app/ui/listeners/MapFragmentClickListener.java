/*
 * Click listener bound to one MapFragment. It routes the clicked view by kind to a static fragment
 * method: the background-run dialog, share, map options, Wi-Fi nodes or cell nodes.
 */
package app.ui.listeners;

import android.view.View;

import net.fenrolia.surveyapp.ui.MapFragment;

public final class MapFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final MapFragment fragment;

    public MapFragmentClickListener(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MapFragment.showBackgroundRunDialog(this.fragment, view);
                return;
            case 1:
                MapFragment.onShareButtonClick(this.fragment, view);
                return;
            case 2:
                MapFragment.showMapOptionsDialog(this.fragment, view);
                return;
            case 3:
                MapFragment.showWifiNodes(this.fragment, view);
                return;
            // Kind 4 and any value outside 0 to 3 land here.
            default:
                MapFragment.showCellNodes(this.fragment, view);
                return;
        }
    }
}
