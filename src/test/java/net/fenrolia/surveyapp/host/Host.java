package net.fenrolia.surveyapp.host;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.SynchronousExecutor;

import com.posthog.android.PostHog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import app.init.AppInitializer;
import app.scan.SignalScanner;
import app.scan.SyncPort;
import app.survey.scheduling.SurveyLocationManager;

/**
 * The host's part, as Android would do it, for a new process of the app: the permissions the manifest asks for
 * are granted before the app starts (tests and the runner are marked @LazyApplication(ON), so the app starts on
 * first use), then the app is created and the providers that the manifest lists for WorkManager and the process lifecycle do their start-up.
 * Work that WorkManager runs executes at once on its own thread.
 */
public final class Host {

    private Host() {
    }

    /** Grants every permission of the manifest, creates the app and starts WorkManager and the lifecycle owner. */
    public static Application start() throws Exception {
        String[] permissions = requestedPermissions();
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Method grant = ShadowInstrumentation.class.getDeclaredMethod("grantPermissions", String[].class);
        grant.setAccessible(true);
        grant.invoke(instrumentation, (Object) permissions);
        // Robolectric keeps one class loader for the tests of a run: what a new process of the app would not hold
        // (singletons and once-only flags of the app and its libraries, the process lifecycle's count of started
        // activities) is put back first to where a new process has it.
        SurveyLocationManager old = SurveyLocationManager.instance;
        if (old != null) {
            old.stopSurvey();
            SurveyLocationManager.instance = null;
        }
        set(SignalScanner.class, null, "instance", null);
        set(SyncPort.class, null, "instance", null);
        set(PostHog.class, null, "singleton", null);
        ((List<?>) get(PostHog.class, null, "INSTANCES")).clear();
        AppInitializer.initialized = false;
        WorkManagerImpl.setDelegate(null);
        set(WorkManagerImpl.class, null, "sDefaultInstance", null);
        // WorkManager's constraint trackers (battery, network, storage) listen to the process's own context.
        Trackers.setInstance(null);
        // The last process ends: its observers see it stop, and no activity of it counts as started.
        Object owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) get(ProcessLifecycleOwner.class, owner, "mRegistry");
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        set(ProcessLifecycleOwner.class, owner, "mStartedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mResumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mPauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "mStopSent", true);
        Application app = RuntimeEnvironment.getApplication();
        // The app runs in its default process, which WorkManager checks before it runs work itself.
        ShadowApplication.setProcessName(app.getPackageName());
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).setDefaultProcessName(app.getPackageName()).build());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        return app;
    }

    /** Lets the main looper and the app's background threads run for about millis ms. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** The uses-permission names of the manifest (read from the file: the app must not start before the grant). */
    private static String[] requestedPermissions() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("<uses-permission\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names.toArray(new String[0]);
    }

    /** A field's value, private or not. */
    public static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
