/*
 * On a broadcast, cancels every job scheduled through the job dispatcher and then reinitializes
 * the survey service with its flag set to true, always in that order.
 */
package net.fenrolia.surveyapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.fenrolia.surveyapp.service.DataJobService;
import net.fenrolia.surveyapp.service.SurveyService;
import net.fenrolia.surveyapp.util.Logger;

/**
 * A receiver that cancels pending jobs and reinitializes the survey service.
 */
public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.v("UpgradeReceiver onReceive()", true);
        DataJobService.cancelAll(context);
        SurveyService.initialize(context, true);
    }
}
