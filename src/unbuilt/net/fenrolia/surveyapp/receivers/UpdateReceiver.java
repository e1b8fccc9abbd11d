package net.fenrolia.surveyapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.customview.widget.f_2;

import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyScheduler;

import tasks.WorkTask;

import work.WorkController;

import net.fenrolia.surveyapp.MainApplication;
import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Every exception is dropped, so a failure in one step skips the steps after it without
        // crashing the receiver.
        try {
            SurveyLocationManager.INSTANCE.forContext(context.getApplicationContext()).refresh();
            WorkController workController = WorkController.getInstance(context);
            // The WorkTask runs on the controller's background executor, not on the broadcast
            // thread.
            workController.taskExecutor.executeInBackground(new WorkTask(workController));

            SurveyScheduler.scheduleWorkers(context);
            LifecycleEventHandler lifecycleEventHandler = MainApplication.lifecycleEventHandler;
            f_2.v(context);
        } catch (Exception ex) {}
    }
}
