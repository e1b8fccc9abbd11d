/*
 * Checks how the survey manager reacts to the screen, the charger and activity-recognition
 * results, run on Robolectric. The test starts the host offline and opens MainActivity. It waits
 * for a foreground survey, then hides the screen and drives the rest through sticky battery
 * broadcasts and results pushed with ActivityRecognitionClient.deliver. The two helpers only build
 * inputs: result wraps one activity type, and plug sets the charger state. Each plug call comes
 * before the deliveries it should be judged with.
 */
package net.fenrolia.surveyapp.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyMode;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.ui.MainActivity;

/**
 * androidx.work is listed so that Robolectric instruments its classes, letting WorkManager run
 * under the test's shadows and clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivityRecognitionTest {

    /** MainActivity surveys while shown; the activity updates it asks for: driving while charging starts a survey, unplugging stops it 45 s later. */
    @Test
    public void drivingWhileChargingSurveysUntilUnplugged() throws Exception {
        Application app = Host.start();
        // Without an active network, local discovery has nothing to do, so the waits below are not
        // spent on it.
        Device.offline(app);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls for up to about 10 s, so a slow start fails with a message instead of hanging.
        SurveyTest.until(() -> manager.mode == SurveyMode.FOREGROUND);
        // Pause then stop follows the real lifecycle order for leaving the screen.
        screen.pause().stop();
        assertFalse("foreground survey ends with the screen", manager.running.get());

        plug(app, BatteryManager.BATTERY_PLUGGED_USB);
        // The count of 1 is read as exactly one registration receiving the result, so plugging in
        // led to a request for updates.
        assertEquals("registered for updates", 1, ActivityRecognitionClient.deliver(app, result(DetectedActivity.WALKING)));
        // Gives the threads time to act, so the negative check that follows is not passed only
        // through timing.
        Host.run(300);
        assertFalse("walking", manager.running.get());
        ActivityRecognitionClient.deliver(app, result(DetectedActivity.IN_VEHICLE));
        SurveyTest.until(() -> manager.running.get());
        assertEquals(SurveyMode.PERIODIC, manager.mode);

        // An EXTRA_PLUGGED of 0 means running on battery.
        plug(app, 0);
        // Driving is still reported, so any stop must come from unplugging, not from the activity.
        ActivityRecognitionClient.deliver(app, result(DetectedActivity.IN_VEHICLE));
        Host.run(300);
        // The waits of 40 s and then 10 s (50 s in all) bracket the 45 s stop delay from both
        // sides.
        SurveyTest.later(40000);
        assertTrue("still running 40 s after unplugging", manager.running.get());
        SurveyTest.later(10000);
        assertFalse("stopped 45 s after unplugging", manager.running.get());
    }

    private static ActivityRecognitionResult result(int type) {
        // Confidence 80 out of 100, with the current wall-clock time and elapsed time as the
        // result's timestamps.
        return new ActivityRecognitionResult(new DetectedActivity(type, 80), System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    private static void plug(Application app, int plugged) {
        // A sticky broadcast stays stored, so a receiver registered later still gets the latest
        // charger state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }
}
