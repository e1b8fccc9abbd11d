package net.fenrolia.surveyapp.host;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.impl.WorkManagerImpl;

import com.posthog.android.PostHog;

import java.lang.reflect.Field;
import java.util.List;

import app.init.AppInitializer;
import app.scan.SignalScanner;
import app.scan.SyncPort;
import app.survey.scheduling.SurveyLocationManager;

/**
 * Host.start() as in a new process of the app: Robolectric keeps one class loader for the tests of a run, so the
 * singletons and once-only flags of the app and its libraries, and the process lifecycle (its count of started
 * activities), are put back first to where a new process has them.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static Application start() throws Exception {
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
        return Host.start();
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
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
