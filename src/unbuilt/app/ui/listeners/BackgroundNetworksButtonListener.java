/*
 * Click listener that passes the clicked view to a static BackgroundNetworksFragment handler
 * chosen by kind: 0 goes to the Wi-Fi summary handler and any other value goes to the cell summary
 * handler.
 */
package app.ui.listeners;

import android.view.View;

import net.fenrolia.surveyapp.ui.BackgroundNetworksFragment;

public final class BackgroundNetworksButtonListener implements View.OnClickListener {

    public final int kind;

    public BackgroundNetworksButtonListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackgroundNetworksFragment.onWifiSummaryClick(view);
                return;
            default:
                BackgroundNetworksFragment.onCellSummaryClick(view);
                return;
        }
    }
}
