package net.fenrolia.surveyapp.survey;

import android.app.Application;

import androidx.work.impl.WorkManagerImpl;

import com.posthog.android.PostHog;

import java.lang.reflect.Field;
import java.util.List;

import app.init.AppInitializer;
import app.scan.SignalScanner;
import app.scan.SyncPort;
import app.survey.scheduling.SurveyLocationManager;
import net.fenrolia.surveyapp.host.Host;

/**
 * Host.start() for each test: Robolectric keeps one class loader for all tests of a run, so what a new process of
 * the app would not hold (singletons and once-only flags of the app and its libraries) is cleared first.
 */
final class Fresh {

    private Fresh() {
    }

    static Application start() throws Exception {
        SurveyLocationManager old = SurveyLocationManager.instance;
        if (old != null) {
            old.stopSurvey();
            SurveyLocationManager.instance = null;
        }
        set(SignalScanner.class, "instance", null);
        set(SyncPort.class, "instance", null);
        set(PostHog.class, "singleton", null);
        ((List<?>) get(PostHog.class, "INSTANCES")).clear();
        AppInitializer.initialized = false;
        WorkManagerImpl.setDelegate(null);
        set(WorkManagerImpl.class, "sDefaultInstance", null);
        return Host.start();
    }

    static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
