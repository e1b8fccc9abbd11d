package net.fenrolia.surveyapp.lifecycle;

import static app.coverage.SurveySamples.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import app.coverage.CoverageNotifier;
import app.scan.SignalScanner;
import net.fenrolia.surveyapp.MainApplication;
import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.ui.MainActivity;
import net.fenrolia.surveyapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The app's process lifecycle handler: active while no screen is started, and its start, stop and one-time work. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LifecycleEventHandlerTest {

    static void select(ActivityController<MainActivity> main, Screens screen) throws Exception {
        main.get().getBinding().tabLayout.getTabAt(screen.getTabIndex()).select();
        Host.run(100);
    }

    static void background(ActivityController<MainActivity> main) {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void followsTheProcessAndRunsOneTimeStopWorkOnce() throws Exception {
        Application app = Host.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_feature_background_network_discovery", true).commit();
        LifecycleEventHandler handler = MainApplication.lifecycleEventHandler;
        CoverageNotifier notifier = SignalScanner.getInstance(app).sampleObserver;
        // A process that scheduled work starts, with no screen, is in the background: what it sees is kept.
        assertTrue(handler.isActive);
        survey(app, at(52.5, 13.4), cells(), ap("aa:bb:cc:00:00:01"));
        assertEquals(1, notifier.groups.size());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(handler.isActive);

        // The background networks tab, once shown, leaves work that forgets its groups when the app is left.
        select(main, Screens.BACKGROUND_DISCOVERY);
        select(main, Screens.MAP);
        assertTrue(handler.getStopWorkMap().containsKey("CoverageNotifier"));
        background(main);
        assertTrue(handler.isActive);
        assertTrue(notifier.groups.isEmpty());
        assertFalse(handler.getStopWorkMap().containsKey("CoverageNotifier"));
        survey(app, at(52.5, 13.4), cells(), ap("aa:bb:cc:00:00:01"));

        // Back in front (the tab not shown again) and out again: the flag follows, the groups stay.
        main.restart().resume();
        assertFalse(handler.isActive);
        background(main);
        assertTrue(handler.isActive);
        assertEquals(1, notifier.groups.size());

        // Precise location taken away meanwhile: back in front, the app asks for it again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.restart().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions);
    }

    /** A place picked on the background networks tab, then forgotten while the app was left: the tab comes back with every place. */
    @Test
    public void backgroundNetworksTabComesBackAfterItsPlacesWereForgotten() throws Exception {
        Application app = Host.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_feature_background_network_discovery", true).commit();
        survey(app, at(52.5, 13.4), cells(), ap("aa:bb:cc:00:00:01"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        select(main, Screens.BACKGROUND_DISCOVERY);
        Spinner places = main.get().findViewById(R.id.choose_location_drop_down);
        places.setSelection(1);
        Host.run(100);
        background(main);
        assertTrue(SignalScanner.getInstance(app).sampleObserver.groups.isEmpty());

        main.restart().resume();
        Host.run(100);
        assertEquals(1, places.getCount());
    }
}
