/*
 * Robolectric tests of background network discovery. Each test starts the app through Host, sets
 * the discovery preferences, moves the shadow clock and feeds surveys built with SurveySamples. It
 * then checks the groups in SignalScanner's sampleObserver, notification 275638 and, where a
 * screen exists, the tabs its actions open. Together they cover the 30-minute notice limit and
 * grouping by distance from a group's first place. They also show that a sample is dropped while
 * the app is in the foreground or the feature is off.
 */
package app.coverage;

import static app.coverage.SurveySamples.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import app.cell.CellModelBase;
import app.scan.SignalScanner;
import net.fenrolia.surveyapp.R;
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

/** Background network discovery: samples of a survey in the background, grouped by place, named and notified. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = GeocoderAnswers.class)
public class CoverageNotifierTest {
    /**
     * Preference key that turns discovery on; the tests that expect groups set it to true before
     * surveying.
     */
    static final String FEATURE = "enable_feature_background_network_discovery";

    /** Delivers a notification action's intent as Android does to the running single-task MainActivity. */
    static void open(ActivityController<MainActivity> main, Notification.Action action) throws Exception {
        // The saved intent is what a tap would send; the asserts check that it starts MainActivity
        // before it is delivered.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        assertTrue(shadowOf(action.actionIntent).isActivity());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the intent to the existing activity, as a tap reaches a single-task activity
        // already running.
        main.newIntent(intent);
        Host.run(100);
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void backgroundSampleIsGroupedNamedAndNotifiedWithViewAndSettingsActions() throws Exception {
        Application app = Host.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(FEATURE, true).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping puts the app in the background, where samples are kept; the third
        // test shows a resumed activity keeps none.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 31 minutes puts the clock past the 30-minute notice limit, so this first sample may post
        // a notice.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        // One place, one LTE cell and two access points, so one group with two Wi-Fi entries and
        // one cell entry.
        survey(app, at(52.5, 13.4), cells(lte(1001)), ap("aa:bb:cc:00:00:01"), ap("aa:bb:cc:00:00:02"));

        CoverageNotifier notifier = SignalScanner.getInstance(app).sampleObserver;
        assertEquals(1, notifier.groups.size());
        LocationGroup group = notifier.groups.get(0);
        // The name comes from the shadowed geocoder after the sample is stored, so the test waits
        // for it.
        await(() -> group.area.areaName != null);
        assertEquals("Area 52.500", group.area.areaName);
        assertEquals(2, group.pingEntries.size());
        assertEquals(1, group.sensorEntries.size());
        // assertSame checks identity: every entry shares its group's area object, so a name set on
        // it shows in all entries.
        for (CellModelBase entry : group.allEntries()) {
            assertSame(group.area, entry.cellData);
        }

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(275638);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // Totals over all groups: 2 access points, 1 cell and 1 place.
        assertEquals("Wi-Fi networks: 2. Cells: 1. Places: 1.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("View", n.actions[0].title.toString());
        assertEquals("Settings", n.actions[1].title.toString());

        // View brings the app back to the background networks tab, which shows what the notice counted, and clears it.
        main.restart().resume();
        // The activity was restarted and resumed first, so the intent reaches a running screen.
        open(main, n.actions[0]);
        assertEquals(Screens.BACKGROUND_DISCOVERY.getTabIndex(), main.get().getBinding().tabLayout.getSelectedTabPosition());
        assertNull(shadowOf(nm).getNotification(275638));
        View tab = main.get().findViewById(R.id.data_point_1_value).getRootView();
        // The three values match the notice: only the Wi-Fi count is 2, and both cells and places
        // are 1.
        assertEquals("1", text(tab, R.id.data_point_1_value));
        assertEquals("2", text(tab, R.id.data_point_2_value));
        assertEquals("1", text(tab, R.id.data_point_3_value));
        Spinner places = tab.findViewById(R.id.choose_location_drop_down);
        // Reads the drop-down row the way the open list would render it.
        assertEquals("Area 52.500", text(places.getAdapter().getDropDownView(1, null, places), R.id.location_area_name));
        open(main, n.actions[1]);
        assertEquals(Screens.SETTINGS.getTabIndex(), main.get().getBinding().tabLayout.getSelectedTabPosition());
    }

    @Test
    public void groupsWithin25MetresOfTheFirstPlaceAndNotifiesAtMostEvery30Minutes() throws Exception {
        // A process that scheduled work starts, with no screen.
        Application app = Host.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(FEATURE, true).commit();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CoverageNotifier notifier = SignalScanner.getInstance(app).sampleObserver;
        Location first = at(52.5, 13.4);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        // Opens the first group and posts a notice; cancelAll clears it so the later checks only
        // see new notices.
        survey(app, first, cells(), ap("aa:bb:cc:00:00:01"));
        assertNotNull(shadowOf(nm).getNotification(275638));
        nm.cancelAll();

        // 24 m north is within 25 m of the first place, so this sample joins the first group.
        survey(app, north(first, 24), cells(), ap("aa:bb:cc:00:00:02"));
        // 26 m from the first place, though 2 m from the last sample: a group stays where it began.
        survey(app, north(first, 26), cells(), ap("aa:bb:cc:00:00:03"));
        // The first group holds the first and the 24 m samples; the second holds only the 26 m
        // one.
        assertEquals(2, notifier.groups.size());
        assertEquals(2, notifier.groups.get(0).pingEntries.size());
        assertEquals(1, notifier.groups.get(1).pingEntries.size());
        // Only 29 minutes have passed since the last notice, so this sample posts none; one more
        // minute reaches 30 and the next sample does.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        survey(app, first, cells(), ap("aa:bb:cc:00:00:01"));
        assertNull(shadowOf(nm).getNotification(275638));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        survey(app, first, cells(), ap("aa:bb:cc:00:00:04"));
        Notification n = shadowOf(nm).getNotification(275638);
        // Addresses 01, 02, 03 and 04 make 4; address 01, surveyed twice, counts once.
        assertEquals("Wi-Fi networks: 4. Cells: 0. Places: 2.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void nothingIsKeptOrNotifiedWithTheFeatureOffOrTheAppInTheForeground() throws Exception {
        Application app = Host.start();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CoverageNotifier notifier = SignalScanner.getInstance(app).sampleObserver;
        // Off by default from API 29 on.
        survey(app, at(52.5, 13.4), cells(lte(1001)), ap("aa:bb:cc:00:00:01"));
        assertTrue(notifier.groups.isEmpty());
        // The feature is now on, but setup leaves the activity resumed, so the app is in the
        // foreground and the sample is still dropped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(FEATURE, true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        survey(app, at(52.5, 13.4), cells(lte(1001)), ap("aa:bb:cc:00:00:01"));
        assertTrue(notifier.groups.isEmpty());
        // No notice either, though 31 minutes have passed.
        assertNull(shadowOf(nm).getNotification(275638));
    }

    @Test
    public void doNotNotifyMeKeepsTheNetworksAndPostsNothing() throws Exception {
        Application app = Host.start();
        // Choice 1 of each switch's dialog in Settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(FEATURE, true)
                .putInt("show_notification_background_network_discovery", 1).putInt("show_notification_nr_5g_network_discovery", 1).commit();
        // 61 minutes is past both the 30-minute and the hourly limit, so only the preferences hold
        // the notices back.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignalScanner scanner = SignalScanner.getInstance(app);
        survey(app, at(52.5, 13.4), cells(nr(5001)), ap("aa:bb:cc:00:00:01"));
        // Both features still keep the sample: the access point in sampleObserver and the NR cell
        // in coverageTracker.
        assertEquals(1, scanner.sampleObserver.groups.get(0).pingEntries.size());
        assertEquals(1, scanner.coverageTracker.groups.get(0).gpsEntries.size());
        // No notification of any id is active.
        assertEquals(0, nm.getActiveNotifications().length);
    }
}
