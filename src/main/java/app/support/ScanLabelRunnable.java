/*
 * Main-thread task for the map fragment's scan label. Index 0 sets the label to the stop or the
 * start text, depending on whether the survey mode is TIMED. Any other index only re-posts an
 * index 0 task 500 ms later.
 */
package app.support;

import androidx.fragment.app.Fragment;

import app.survey.scheduling.SurveyMode;
import app.survey.scheduling.SurveyLocationManager;

import net.fenrolia.surveyapp.R;

public final class ScanLabelRunnable implements Runnable {
    @Override
    public final void run() {
        int labelRes;
        switch(this.index) {
            case 0: {
                ScanStatusHolder holder = this.holder;
                // Skipped when the fragment is not attached, since requireContext would then
                // throw.
                if(holder.fragment.isAdded()) {
                    Fragment fragment = holder.fragment;
                    if(SurveyLocationManager.Companion.getInstance(fragment.requireContext()).mode == SurveyMode.TIMED) {
                        labelRes = R.string.settings_stop_continuous_scanning;
                    }
                    else {

                        labelRes = R.string.settings_start_continuous_scanning;
                    }

                    holder.statusText.setText(fragment.getString(labelRes));
                }
                return;
            }
            default: {
                ScanStatusHolder holder = this.holder;
                // This adds a further 500 ms delay to the refresh that follows the end of the
                // timed run.
                holder.handler.postDelayed(new ScanLabelRunnable(holder, 0), 500L);
                return;
            }
        }
    }

    public final int index;
    public final ScanStatusHolder holder;

    public ScanLabelRunnable(ScanStatusHolder holder, int i) {
        super();
        this.index = i;
        this.holder = holder;
    }
}
