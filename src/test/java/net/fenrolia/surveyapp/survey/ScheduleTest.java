/*
 * Checks the background work the app schedules and what the survey workers do when they run. The
 * first test opens SplashActivity in a zone offset by half an hour, then reads each unique work
 * TAG1 to TAG7 from WorkManager's database. It compares worker class, period, flex and
 * constraints, plus the first delay of the one-time and day-end work. It then broadcasts a package
 * update and checks which work was scheduled again. The second test enqueues each survey worker by
 * hand and checks the survey mode and its scheduled stop, then ends the survey with StopWorker.
 * The helpers latest, spec and check share the lookup: the newest WorkInfo of a unique name, then
 * its WorkSpec read off the main thread.
 */
package net.fenrolia.surveyapp.survey;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyMode;
import net.fenrolia.surveyapp.StopWorker;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.workers.HourlySurveyWorker;
import net.fenrolia.surveyapp.workers.WorkerA;
import net.fenrolia.surveyapp.workers.WorkerC;
import net.fenrolia.surveyapp.ui.SplashActivity;

/**
 * Unchecked is suppressed for the cast of each case's class to a ListenableWorker class in the
 * second test.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScheduleTest {

    /** SplashActivity (permissions held) schedules the table TAG1..TAG7; an app update cancels all and schedules it again. */
    @Test
    public void splashSchedulesTheTableAndAnUpdateSchedulesItAgain() throws Exception {
        Application app = Host.start();
        Device.offline(app);
        // A zone half an hour off whole hours, for the day-end delay.
        TimeZone zone = TimeZone.getDefault();
        // java.util and Joda keep separate default zones, so both are saved, switched and
        // restored.
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata"));
        // Times taken before and after the setup bracket the moment the day-end delay was
        // computed.
        long before = System.currentTimeMillis();
        // The finally block restores both zones even if setup throws, so later tests run in the
        // usual zone.
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
        long after = System.currentTimeMillis();
        // Lets the scheduling threads finish before WorkManager is queried.
        Host.run(300);

        // Arguments are: unique name, worker class, period, flex, requires charging, and network
        // type.
        check(app, "TAG1", "HourlySurveyWorker", HOURS.toMillis(1), HOURS.toMillis(1), false, NetworkType.NOT_REQUIRED);
        WorkSpec dayEnd = check(app, "TAG2", "WorkerA", DAYS.toMillis(1), MINUTES.toMillis(30), false, NetworkType.NOT_REQUIRED);
        check(app, "TAG3", "WorkerB", HOURS.toMillis(12), MINUTES.toMillis(30), true, NetworkType.UNMETERED);
        check(app, "TAG4", "WorkerB", DAYS.toMillis(2), HOURS.toMillis(4), false, NetworkType.CONNECTED);
        check(app, "TAG5", "WorkerC", MINUTES.toMillis(150), MINUTES.toMillis(30), false, NetworkType.NOT_REQUIRED);
        // A period and flex of 0 mean one-time work, so its first delay is checked on its own.
        WorkSpec firstSend = check(app, "TAG6", "WorkerD", 0, 0, false, NetworkType.CONNECTED);
        assertEquals(MINUTES.toMillis(15), firstSend.initialDelay);
        check(app, "TAG7", "WorkerE", DAYS.toMillis(2), DAYS.toMillis(1), false, NetworkType.NOT_REQUIRED);
        // The day-end survey first runs at the next local midnight.
        Calendar midnight = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        // Midnight is taken from the start time in Kolkata. For example, a start at 22:10 local
        // gives the next 00:00, which is 1 h 50 min later.
        midnight.setTimeInMillis(before);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        // The delay must lie between midnight minus the end time and midnight minus the start
        // time, since it was computed somewhere in that span.
        assertTrue("TAG2 delay " + dayEnd.initialDelay, dayEnd.initialDelay >= midnight.getTimeInMillis() - after
                && dayEnd.initialDelay <= midnight.getTimeInMillis() - before);

        // The array has 8 slots so index i matches TAGi; slot 0 stays unused.
        String[] ids = new String[8];
        for (int i = 1; i <= 7; i++) {
            ids[i] = latest(app, "TAG" + i).getId().toString();
        }
        // This is the broadcast an app update sends. setPackage limits it to this app.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        Host.run(300);
        for (int i = 1; i <= 7; i++) {
            WorkInfo now = latest(app, "TAG" + i);
            if (i == 6) {
                // The first-run upload is scheduled on the first call only.
                assertEquals(ids[i], now.getId().toString());
                // The old one-time upload is cancelled, and no new ID replaces it.
                assertEquals(WorkInfo.State.CANCELLED, now.getState());
            } else {
                assertNotEquals("TAG" + i + " scheduled again", ids[i], now.getId().toString());
                // A state that is not finished means the replacement is still pending or running.
                assertFalse("TAG" + i + " " + now.getState(), now.getState().isFinished());
            }
        }
    }

    /** The scheduled survey workers start their mode from the newest known fix, stopped a minute later; StopWorker ends a survey. */
    @Test
    public void scheduledWorkersSurveyInTheModeOfTheirTags() throws Exception {
        Application app = Host.start();
        Device.offline(app);
        Device.lte(app, 4001, -99);
        Location fix = Device.location(51.0, 7.0, 8f);
        // This makes the fix the newest location known to LocationManager, which the workers start
        // from.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        SurveyTest.Heard heard = new SurveyTest.Heard();
        manager.addListener(heard);
        WorkManager work = WorkManager.getInstance(app);
        // Each row holds the worker class, its unique work name and tag, and the survey mode it
        // should start.
        Object[][] cases = {
                {WorkerA.class, "TAG2", SurveyMode.DAY_END},
                {WorkerC.class, "TAG5", SurveyMode.PERIODIC},
                {HourlySurveyWorker.class, "TAG1", SurveyMode.PERIODIC},
        };
        for (Object[] c : cases) {
            // Clearing the list makes each case wait for its own sample.
            heard.samples.clear();
            // KEEP leaves existing unfinished work under the same name in place instead of
            // replacing it.
            work.enqueueUniqueWork((String) c[1], ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder((Class<? extends ListenableWorker>) c[0]).addTag("COMMON").addTag((String) c[1]).build());
            SurveyTest.until(() -> !heard.samples.isEmpty());
            assertTrue(c[1] + " running", manager.running.get());
            assertEquals((String) c[1], c[2], manager.mode);
            assertEquals(c[1] + " from the known fix", 51.0, heard.last().location.latitude, 1e-9);
            // Passive marks a fix that was handed in rather than tracked by the survey itself.
            assertTrue(heard.last().location.isPassive);
            // TAG12 is the unique name of the scheduled stop. Its newest entry is the one this
            // case created.
            List<WorkInfo> stops = work.getWorkInfosForUniqueWork("TAG12").get();
            assertEquals(c[1] + " stop after", MINUTES.toMillis(1), spec(app, stops.get(stops.size() - 1)).initialDelay);

            work.enqueue(new OneTimeWorkRequest.Builder(StopWorker.class).build());
            // The loop cannot go on until the survey has stopped, so the next case starts from no
            // survey.
            SurveyTest.until(() -> !manager.running.get());
            assertEquals(SurveyMode.NONE, manager.mode);
        }
    }

    /**
     * Unique work can hold a chain of entries, and the last one is the most recently enqueued. An
     * empty list fails with the name.
     */
    static WorkInfo latest(Application app, String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        assertFalse(name + " enqueued", infos.isEmpty());
        return infos.get(infos.size() - 1);
    }

    /** The WorkSpec of the work (Room refuses the main thread). */
    static WorkSpec spec(Application app, WorkInfo info) throws Exception {
        // read.get blocks until the worker thread finishes, and rethrows any failure as an
        // ExecutionException.
        FutureTask<WorkSpec> read = new FutureTask<>(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
        new Thread(read).start();
        return read.get();
    }

    /**
     * Checks that both tags are present, plus the worker class, period, flex, charging and network
     * constraints. It returns the spec so callers can check delays.
     */
    private static WorkSpec check(Application app, String name, String worker, long interval, long flex, boolean charging, NetworkType network) throws Exception {
        WorkInfo info = latest(app, name);
        assertTrue(name + " tags " + info.getTags(), info.getTags().contains("COMMON") && info.getTags().contains(name));
        WorkSpec spec = spec(app, info);
        assertEquals(name, "net.fenrolia.surveyapp.workers." + worker, spec.workerClassName);
        assertEquals(name + " period", interval, spec.intervalDuration);
        assertEquals(name + " flex", flex, spec.flexDuration);
        assertEquals(name + " charging", charging, spec.constraints.requiresCharging());
        assertEquals(name + " network", network, spec.constraints.getRequiredNetworkType());
        return spec;
    }
}
