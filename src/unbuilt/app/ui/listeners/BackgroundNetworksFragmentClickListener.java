/*
 * Click listener bound to one BackgroundNetworksFragment. It passes the fragment and the clicked
 * view to a static handler chosen by kind: 0 for the reset notice, and every other value for the
 * not-enabled click.
 */
package app.ui.listeners;

import android.view.View;

import net.fenrolia.surveyapp.ui.BackgroundNetworksFragment;

public final class BackgroundNetworksFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final BackgroundNetworksFragment fragment;

    public BackgroundNetworksFragmentClickListener(BackgroundNetworksFragment backgroundNetworksFragment, int i) {
        this.kind = i;
        this.fragment = backgroundNetworksFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackgroundNetworksFragment.onResetNoticeClick(this.fragment, view);
                return;
            // Kind 1 and any unexpected value both reach this branch.
            default:
                BackgroundNetworksFragment.onNotEnabledClick(this.fragment, view);
                return;
        }
    }
}
