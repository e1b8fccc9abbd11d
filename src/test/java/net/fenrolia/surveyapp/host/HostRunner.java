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
import java.util.concurrent.TimeUnit;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.ui.Screens;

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
 * screen and taps the map's cell and Wi-Fi panels as a user would. It writes a PNG of every screen it reaches to
 * target/screens/ and prints what the app stored (every table of the "survey" database) and showed
 * (notifications, screens).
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
        report(app);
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
    private void report(Application app) throws Exception {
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
