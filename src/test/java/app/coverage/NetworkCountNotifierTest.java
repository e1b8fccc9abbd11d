/*
 * Robolectric test of 5G discovery. Surveys from SurveySamples go to SignalScanner's
 * coverageTracker, which keeps located samples with NR cells in groups. It names the groups
 * through the shadowed geocoder and posts notification 826467 at most once an hour. The test
 * checks the notice text and its View and Settings actions, the hourly limit and which samples are
 * dropped. It also checks that turning the feature off keeps nothing more.
 */
package app.coverage;

import static app.coverage.SurveySamples.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import java.time.Duration;

import app.scan.SignalScanner;
import net.fenrolia.surveyapp.host.GeocoderAnswers;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.ui.MainActivity;
import net.fenrolia.surveyapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

/** 5G discovery: located samples with NR cells, grouped and named, and a notice at most hourly. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = GeocoderAnswers.class)
public class NetworkCountNotifierTest {

    /**
     * Reads the notice's body text, which holds the counts.
     */
    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void locatedNrCellsAreNotifiedHourlyWithDetailsAndSettingsActions() throws Exception {
        Application app = Host.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NetworkCountNotifier tracker = SignalScanner.getInstance(app).coverageTracker;
        // 60 minutes reaches the hourly limit, so the first sample may post the notice.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(60));
        Location here = at(48.1, 11.6);
        // Only the NR cell counts, so the notice shows one 5G network in one place; the LTE cell
        // and the access point add nothing.
        survey(app, here, cells(nr(5001), lte(1001)), ap("aa:bb:cc:00:00:01"));
        // The discovery preference is never set here, so the notice shows the feature on without
        // it.
        Notification n = shadowOf(nm).getNotification(826467);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("5G networks: 1. Places: 1.", text(n));
        await(() -> tracker.groups.get(0).area.areaName != null);
        assertEquals("Area 48.100", tracker.groups.get(0).area.areaName);
        assertEquals("View", n.actions[0].title.toString());
        // Uses the other test's open, so each action is delivered to the running MainActivity the
        // same way.
        CoverageNotifierTest.open(main, n.actions[0]);
        assertEquals(Screens.DETAILS.getTabIndex(), main.get().getBinding().tabLayout.getSelectedTabPosition());
        assertNull(shadowOf(nm).getNotification(826467));
        CoverageNotifierTest.open(main, n.actions[1]);
        assertEquals(Screens.SETTINGS.getTabIndex(), main.get().getBinding().tabLayout.getSelectedTabPosition());

        // Within the hour: kept, not notified; a sample without a location or NR cells is not kept.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        // 100 m north makes a second place, and its NR cell is kept.
        survey(app, north(here, 100), cells(nr(5002)));
        survey(app, null, cells(nr(5003)));
        survey(app, here, cells(lte(1002)));
        assertNull(shadowOf(nm).getNotification(826467));
        // 59 plus 1 minutes reaches the hour, so the next sample notifies. Cells 5001, 5002 and
        // 5004 make 3 in 2 places, and 5003 has no location.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        survey(app, here, cells(nr(5004)));
        assertEquals("5G networks: 3. Places: 2.", text(shadowOf(nm).getNotification(826467)));

        // Turned off: nothing is kept or notified.
        nm.cancelAll();
        // Turning this key false switches the feature off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_feature_nr_5g_network_discovery", false).commit();
        // 61 minutes is past the limit, so a missing notice comes from the switch, not the timer.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        survey(app, here, cells(nr(5005)));
        assertNull(shadowOf(nm).getNotification(826467));
        // Still 3 entries across the two groups, so cell 5005 was not added.
        assertEquals(3, tracker.groups.get(0).gpsEntries.size() + tracker.groups.get(1).gpsEntries.size());
    }
}
