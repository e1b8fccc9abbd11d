/*
 * On any broadcast it receives, it initialises the location manager singleton with the application
 * context, cancels all WorkManager work, and then schedules the survey workers again, so the
 * earlier jobs are cleared before new ones are queued. Any exception thrown by these steps is
 * caught and discarded.
 */
package net.fenrolia.surveyapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyScheduler;

import androidx.work.WorkManager;

import net.fenrolia.surveyapp.MainApplication;
import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            SurveyLocationManager.getInstance(context.getApplicationContext());
            // WorkManager cancels on its background executor, not on the broadcast thread.
            WorkManager.getInstance(context).cancelAllWork();

            SurveyScheduler.scheduleWorkers(context);
            LifecycleEventHandler lifecycleEventHandler = MainApplication.lifecycleEventHandler;
        } catch (Exception ex) {}
    }
}
