package net.fenrolia.surveyapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.message.Snapshot;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.ui.Screens;
import net.fenrolia.surveyapp.uploadserver.UploadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * The host: starts the app from its manifest's launcher, feeds it the device file (-Ddevice=..., default
 * stubs/device/walk.json) step by step while the app's own scheduled work runs, then selects each tab of the main
 * screen and taps the map's cell and Wi-Fi panels as a user would. The app uploads to the upload server stand-in
 * (started on port 8443 for the run) through its own send work. It writes a PNG of every screen it reaches to
 * target/screens/ and prints what the app stored (every table of the "survey" database), showed (notifications,
 * screens) and uploaded (its send work and what the server received).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class HostRunner {
    private final File screensDir = new File("target/screens");
    private final List<String> screens = new ArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<Object> answered = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Device device = Device.load(System.getProperty("device", "stubs/device/walk.json"));
        // The phone has been up a while (a day) when its user opens the app.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The app's uploads go to the upload server stand-in on this machine.
        UploadServer server = UploadServer.start(UploadServer.PORT);
        try {
            play(device, server);
        } finally {
            server.stop();
        }
    }

    private void play(Device device, UploadServer server) throws Exception {
        Application app = Host.start();
        Device.begin(app);
        screensDir.mkdirs();
        for (File old : screensDir.listFiles()) {
            old.delete();
        }

        // The phone is where the walk begins (and has a fix) when its user opens the app.
        device.apply(app, device.steps.get(0));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launcher, null).get();
        firstPeriodDue(app, "TAG3");
        for (int i = 0; i < device.steps.size(); i++) {
            if (i > 0) {
                device.apply(app, device.steps.get(i));
            }
            for (int s = 0; s < device.stepSeconds; s++) {
                if (s > 0) {
                    device.tick(app);
                }
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                settle();
                activity = follow(activity);
            }
        }

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (Screens screen : Screens.values()) {
            tabs.getTabAt(screen.getTabIndex()).select();
            settle();
            shoot(activity, "main-" + screen.getTabIndex() + "-" + screen.name().toLowerCase());
        }
        // Settings (the last tab) > About: the app, its terms and privacy policy and the libraries it is built with.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) FragmentManager.findFragment(activity.findViewById(R.id.settings_container))
                .getChildFragmentManager().findFragmentById(R.id.settings_container);
        settings.findPreference("about_key").performClick();
        started.remove(start(shadowOf(activity).getNextStartedActivity(), "about").pause().stop().destroy());
        tabs.getTabAt(Screens.MAP.getTabIndex()).select();
        settle();
        for (int panel : new int[] {R.id.cell_panel, R.id.wifi_panel}) {
            activity.findViewById(panel).performClick();
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                ActivityController<?> list = start(next, "nodes-" + activity.getResources().getResourceEntryName(panel));
                started.remove(list.pause().stop().destroy());
            }
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        settle();
        report(app, server);
    }

    /**
     * WorkManager 2.7.1 runs the first period of periodic work that has a flex window at enqueue time + interval - flex
     * (TAG3: 11 h 30 min after the app scheduled it, on a phone too), measured on the JVM's wall clock: androidx.work
     * is not instrumented, so the device clock that the runner advances does not reach it. The runner lets that first
     * wait pass at once: it dates the work's period start back by one interval and has WorkManager schedule its work
     * again (as after a reboot). When the work runs is then up to WorkManager and the work's constraints.
     */
    private static void firstPeriodDue(Application app, String name) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        background(() -> {
            WorkSpecDao specs = work.getWorkDatabase().workSpecDao();
            for (WorkInfo info : work.getWorkInfosForUniqueWork(name).get()) {
                WorkSpec spec = specs.getWorkSpec(info.getId().toString());
                if (spec.isPeriodic() && spec.periodStartTime == 0) {
                    specs.setPeriodStartTime(spec.id, System.currentTimeMillis() - spec.intervalDuration);
                }
            }
            work.rescheduleEligibleWork();
            return null;
        });
    }

    /** One line on the app's unique work of that name: worker, constraints, state, when it is due. */
    private static String work(Application app, String name) throws Exception {
        return background(() -> {
            StringBuilder line = new StringBuilder(name);
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
                WorkSpec spec = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
                long now = System.currentTimeMillis();
                line.append(' ').append(spec.workerClassName.substring(spec.workerClassName.lastIndexOf('.') + 1))
                        .append(" (").append(spec.constraints.requiresCharging() ? "charging, " : "")
                        .append("network ").append(spec.constraints.getRequiredNetworkType()).append("): ").append(info.getState());
                if (spec.isPeriodic() && spec.periodStartTime > 0) {
                    line.append(", period started ").append(span(now - spec.periodStartTime)).append(" ago");
                }
                long due = spec.calculateNextRunTime() - now;
                if (!info.getState().isFinished()) {
                    line.append(due > 0 ? ", next run due in " + span(due) : ", due, waiting for its constraints");
                }
            }
            return line.toString();
        });
    }

    /** A time span as "11 h 59 min", "14 min 36 s" or "7 s". */
    private static String span(long millis) {
        long s = millis / 1000;
        return s >= 3600 ? s / 3600 + " h " + s % 3600 / 60 + " min" : s >= 60 ? s / 60 + " min " + s % 60 + " s" : s + " s";
    }

    /** The value of the task, run on a thread of its own (Room refuses the main thread). */
    private static <T> T background(Callable<T> task) throws Exception {
        FutureTask<T> run = new FutureTask<>(task);
        new Thread(run).start();
        return run.get();
    }

    /** Lets the app's looper threads (survey, data) finish what is due now, then the main thread. */
    private static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            Thread.sleep(5);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (IllegalStateException quitMeanwhile) {
                        // the survey ended and its thread quit
                    }
                }
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Creates, starts and resumes the activity of the intent, grants what it asks for, shows its tutorial. */
    private ActivityController<? extends Activity> start(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        name = name != null ? name : type.getSimpleName();
        screens.add(type.getSimpleName());
        for (int n = 0; n <= 20; n++) {
            // A second of the screen's life lets its own delayed work (e.g. a tutorial) appear.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            settle();
            answerPermissions(activity);
            View showcase = find(activity.getWindow().getDecorView(), MaterialShowcaseView.class);
            shoot(activity, showcase != null ? name + "-tutorial-" + (n + 1) : name);
            if (showcase == null) {
                break;
            }
            // The tutorial's overlay is read and tapped away, as a user does.
            View dismiss = find(showcase, TextView.class);
            if (dismiss != null) {
                dismiss.performClick();
            } else {
                showcase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                showcase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            }
        }
        started.add(controller);
        return controller;
    }

    /** The activity the given one started meanwhile (started and shown), or the given one. */
    private Activity follow(Activity activity) throws Exception {
        answerPermissions(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
            return activity;
        }
        return start(next, null).get();
    }

    /** Grants a runtime permission request, as a user tapping Allow does. */
    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return;
        }
        answered.add(request);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The first shown view of the type in the tree (for a TextView: a clickable one with text). */
    private static View find(View view, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (type != TextView.class || view.isClickable() && ((TextView) view).length() > 0)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window as it is now into target/screens/NAME.png. */
    private void shoot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screensDir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screens.add("  " + file.getPath());
    }

    /** Prints every table of the survey database, the notifications and the screens. */
    private void report(Application app, UploadServer server) throws Exception {
        StringBuilder out = new StringBuilder("== Database \"survey\"\n");
        DatabaseWrapper db = FlowManager.getDatabase("survey").getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata' ORDER BY name", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            try (Cursor c = db.rawQuery("SELECT * FROM `" + table + "`", null)) {
                out.append(table).append(": ").append(c.getCount()).append(" rows\n");
                if (c.getCount() > 0) {
                    out.append("  ").append(String.join("|", c.getColumnNames())).append('\n');
                }
                while (c.moveToNext()) {
                    StringBuilder row = new StringBuilder("  ");
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        row.append(i > 0 ? "|" : "").append(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<" + c.getBlob(i).length + " bytes>" : c.getString(i));
                    }
                    out.append(row).append('\n');
                }
            }
        }
        out.append("== Notifications\n");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification s : nm.getActiveNotifications()) {
            Notification n = s.getNotification();
            out.append("  #").append(s.getId()).append(" [").append(n.getChannelId()).append("] ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(": ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        List<Snapshot> entries = server.entries();
        out.append("== Upload (the app's send work; what the upload server stand-in received)\n");
        for (String name : new String[] {"TAG3", "TAG4", "TAG6"}) {
            out.append("  ").append(work(app, name)).append('\n');
        }
        out.append("  https://localhost:").append(UploadServer.PORT).append(UploadServer.PATH).append(": posts ").append(server.posts())
                .append(", entries ").append(entries.size()).append('\n');
        for (Snapshot entry : entries) {
            out.append("  ").append(UploadServer.describe(entry)).append('\n');
        }
        out.append("== Screens\n");
        for (String screen : screens) {
            out.append(screen.startsWith(" ") ? "" : "  ").append(screen).append('\n');
        }
        System.out.print(out);
        try (OutputStream file = new FileOutputStream(new File(screensDir, "account.txt"))) {
            file.write(out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
