/*
 * Each time a broadcast arrives, sets up the survey service and then starts a survey tagged with
 * the day-change source, in that order.
 */
package net.fenrolia.surveyapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.service.SurveyService;

public class DayChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SurveyService.setUp(context);
        SurveyService.startSurvey(context, AnalyticsHelper.SOURCE_DAY_CHANGE);
    }
}
