/*
 * Click listener bound to one DetailsFragment. It passes the fragment and the view to a static
 * handler chosen by kind: 0 refreshes, and any other value shares the report.
 */
package app.ui.listeners;

import android.view.View;

import net.fenrolia.surveyapp.ui.DetailsFragment;

public final class DetailsFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final DetailsFragment fragment;

    public DetailsFragmentClickListener(DetailsFragment detailsFragment, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DetailsFragment.onRefreshClick(this.fragment, view);
                return;
            default:
                DetailsFragment.onShareReportClick(this.fragment, view);
                return;
        }
    }
}
