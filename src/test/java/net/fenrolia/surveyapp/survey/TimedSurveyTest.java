/*
 * Drives the map's background-run button end to end inside Robolectric. One click opens the
 * duration picker, which is first cancelled and then confirmed with hour value 1 and minute value
 * 1. The test then checks the stored duration, the button label and the ongoing notification. It
 * moves time to just before and just past the end, and confirms that the survey stops, that the
 * label and notification reset, and that the last run of unique work TAG12 succeeded.
 */
package net.fenrolia.surveyapp.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyMode;
import app.upload.SignalDataUploader;
import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.ui.MainActivity;

/** WorkManager's delays are measured on the device clock here (its wall clock is the one the test advances). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TimedSurveyTest {

    /**
     * The map's background-run button and duration picker: cancel starts nothing; a timed survey runs for the chosen
     * 1 h 15 min, with its ongoing notification, then StopWorker ends it and the notification goes.
     */
    @Test
    public void timedSurveyRunsForTheChosenDuration() throws Exception {
        Application app = Host.start();
        Device.offline(app);
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before the button is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        TextView button = activity.findViewById(R.id.continuousScanButton);
        button.performClick();
        // The click shows the picker, and getLatestDialog returns the dialog shown most recently.
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SurveyTest.later(1000);
        // The assertion fails if either the dialog still shows or the mode has switched to TIMED.
        assertFalse("cancel closes the picker and starts no timed survey", cancelled.isShowing() || manager.mode == SurveyMode.TIMED);
        button.performClick();
        // The cancelled dialog is closed, so the new dialog opened by the second click is fetched
        // again.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hour_picker)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.minute_picker)).setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SurveyTest.until(() -> manager.mode == SurveyMode.TIMED);
        // Hour value 1 and minute value 1 must store 75 minutes, which is 75 × 60,000 = 4,500,000
        // ms. The default of 0 makes a missing key fail the check.
        long duration = 75 * 60_000L;
        assertEquals(duration, PreferenceManager.getDefaultSharedPreferences(app).getLong("timed_key", 0));
        SurveyTest.later(1000);
        assertEquals(app.getString(R.string.settings_stop_continuous_scanning), button.getText().toString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(SignalDataUploader.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.timed_survey_service_text), shadowOf(shown).getContentText().toString());
        // FLAG_ONGOING_EVENT is one bit in flags, so it is tested with a mask rather than by
        // equality.
        assertTrue("ongoing", (shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Moving on 74 minutes leaves about one minute to go, so a survey that stopped early fails
        // here.
        SurveyTest.later(duration - 60_000);
        assertTrue("running a minute before the end", manager.running.get());
        SurveyTest.later(59_000);
        // After 59 s more the chosen duration is reached, and the test waits for running to clear.
        SurveyTest.until(() -> !manager.running.get());
        SurveyTest.later(1000);
        assertEquals(app.getString(R.string.settings_start_continuous_scanning), button.getText().toString());
        assertNull("the timed survey's notification goes with it", shadowOf(notifications).getNotification(SignalDataUploader.NOTIFICATION_ID));
        List<WorkInfo> stops = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG12").get();
        // Only the last run under the unique name is checked, because the list can hold earlier
        // runs too.
        assertEquals(WorkInfo.State.SUCCEEDED, stops.get(stops.size() - 1).getState());
    }
}
