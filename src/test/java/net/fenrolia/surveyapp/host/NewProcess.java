package net.fenrolia.surveyapp.host;

import android.app.Application;

import androidx.work.impl.WorkManagerImpl;

import com.posthog.android.PostHog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Host.start for any test of the JVM, not only the first: Robolectric keeps the statics of libraries from test to
 * test, while each start of the app on Android is a new process. Emptied first: PostHog's registry of clients (else
 * the app's second client throws "Duplicate posthog client") and WorkManager's instance (else Host.start's
 * WorkManager.initialize throws "already initialized").
 */
public final class NewProcess {
    private NewProcess() {
    }

    public static Application start() throws Exception {
        ((List<?>) field(PostHog.class, "INSTANCES").get(null)).clear();
        field(PostHog.class, "singleton").set(null, null);
        field(WorkManagerImpl.class, "sDelegatedInstance").set(null, null);
        field(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
        return Host.start();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
