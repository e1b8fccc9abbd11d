/*
 * Checks what starting the host application sets up, in one Robolectric test. It takes the
 * analytics client from a static field and checks it against PostHog.with and the configured host.
 * It then opens the "survey" database and checks its schema version. Next it checks the Joda zone
 * provider and its time-zone receiver. Last it checks the notification channel's name, importance
 * and sound.
 */
package net.fenrolia.surveyapp.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.posthog.android.PostHog;
import com.raizlabs.android.dbflow.config.FlowManager;

import net.danlew.android.joda.ResourceZoneInfoProvider;
import net.danlew.android.joda.TimeZoneChangedReceiver;
import net.fenrolia.surveyapp.R;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import net.fenrolia.surveyapp.host.Host;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    /** MainApplication.onCreate: analytics client on this machine, the survey database, Joda time zones, the channel. */
    @Test
    public void onCreateSetsUpAnalyticsDatabaseTimeZonesAndChannel() throws Exception {
        // Every check below depends on this start having run the application's setup.
        Application app = Host.start();

        // Reads the client through its "singleton" field, then asserts it is the same object
        // PostHog.with returns.
        PostHog posthog = (PostHog) Host.get(PostHog.class, null, "singleton");
        assertNotNull("PostHog singleton", posthog);
        assertSame(posthog, PostHog.with(app));
        // The host field is private, so it is read through reflection and compared with the string
        // resource.
        assertEquals(app.getString(R.string.posthog_host), field(posthog, "host"));
        // A localhost host keeps analytics traffic on this machine during tests.
        assertTrue(app.getString(R.string.posthog_host).startsWith("http://localhost"));

        // Getting the writable database opens it, so the version read is the one after any upgrade
        // ran.
        assertEquals(28, FlowManager.getDatabase("survey").getWritableDatabase().getVersion());

        assertTrue(DateTimeZone.getProvider() instanceof ResourceZoneInfoProvider);
        // A real zone ID resolving to itself shows the resource-based provider can load zone data.
        assertEquals("Europe/Berlin", DateTimeZone.forID("Europe/Berlin").getID());
        boolean zoneReceiver = false;
        // The OR across all receivers makes the check independent of registration order and of
        // other receivers.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            zoneReceiver |= w.broadcastReceiver instanceof TimeZoneChangedReceiver
                    && w.intentFilter.hasAction(Intent.ACTION_TIMEZONE_CHANGED);
        }
        assertTrue("TimeZoneChangedReceiver registered", zoneReceiver);

        // The channel is looked up by its ID, and a null result fails the next assertion.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("Coverage Notifications");
        assertNotNull("coverage channel", channel);
        assertEquals(app.getString(R.string.app_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        // A null sound means the channel posts silently.
        assertNull(channel.getSound());
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses, and throws
     * NoSuchFieldException if the name is absent.
     */
    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
