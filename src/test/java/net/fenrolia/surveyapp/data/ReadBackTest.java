/*
 * Reads stored survey data back the way the app's screens do, and checks what they show. Data is
 * written through the Scans helper, or as a DailyStats row saved directly. StatsViewModel then
 * builds the report lists of the Details screen, which are observed as they are posted. The map
 * test saves MapOptions, loads them back with the carriers and access points to filter by, and
 * runs the stored events through shouldDisplayEvent for each mode. It also opens the options
 * dialog and follows the map's GPS listener through the activity's life. Background work is
 * drained with Host.run.
 */
package net.fenrolia.surveyapp.data;

import static net.fenrolia.surveyapp.data.Scans.ap;
import static net.fenrolia.surveyapp.data.Scans.at;
import static net.fenrolia.surveyapp.data.Scans.gsm;
import static net.fenrolia.surveyapp.data.Scans.lte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.graphstats.StatsViewModel;
import app.graphstats.UniqueGraphStats;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.events.LocationEvent;
import net.fenrolia.surveyapp.data.models.events.SignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.reports.Report;
import net.fenrolia.surveyapp.ui.DetailsFragment;
import net.fenrolia.surveyapp.ui.MainActivity;
import net.fenrolia.surveyapp.ui.MapOptions;
import net.fenrolia.surveyapp.ui.Screens;

/** The stored survey read back as the screens read it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReadBackTest {

    /**
     * HOME and CAFE are the BSSIDs of the access points the phone connects to; the tests use them
     * both in scan results and as connections.
     */
    private static final String HOME = "0a:00:00:00:00:01";
    private static final String CAFE = "0a:00:00:00:00:02";

    @Test
    public void detailsReportsWeighTimeOnEachTechnology() throws Exception {
        Application app = Host.start();
        Scans scans = new Scans(app);
        Calendar today = Calendar.getInstance();
        // Setting 00:01 today puts all four scans, spread over four minutes, on today, so the
        // DAILY refresh sees every one of them.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        long t = today.getTimeInMillis();
        ScanResult[] aps = {ap(HOME, "home", -50), ap(CAFE, "cafe", -70)};
        // LTE at -100 for one minute, at -80 for two, then GSM at -90 for one; Wi-Fi at -50 for one, -60 for two.
        scans.scan(t, 52.52, 13.40, HOME, -50, aps, lte(1001, -100, true));
        // Each gap between scans counts for the state of the scan that opens it: this scan's -80
        // and -60 hold for the two minutes up to the next scan, and the last scan opens no gap.
        scans.scan(t + 60_000, 52.52, 13.40, HOME, -60, aps, lte(1001, -80, true));
        // Here GSM is the registered cell and LTE is only seen, so from now on the phone counts as
        // on GSM; with no connected BSSID, Wi-Fi time stops as well.
        scans.scan(t + 180_000, 52.52, 13.40, null, 0, aps, gsm(2001, -90, true), lte(1001, -80, false));
        scans.scan(t + 240_000, 52.52, 13.40, null, 0, aps, gsm(2001, -90, true));

        StatsViewModel model = new StatsViewModel(app);
        List<List<Report>> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every report list the model posts is
        // appended, so the list's size counts the refreshes delivered.
        model.getSummaryLiveData().observeForever(shown::add);
        model.refresh(DetailsFragment.StatType.DAILY);
        awaitSize(shown, 1);
        // Averages weigh each strength by its time: (1 x -100 + 2 x -80) / 3 = -87 for LTE, (1 x -50 + 2 x -60) / 3 = -57 for Wi-Fi.
        String times = "Time on Wi-Fi: 75%; Average Wi-Fi signal: -57 dBm; Time on GSM: 25%; Average GSM signal: -90 dBm;"
                + " Time on LTE: 75%; Average LTE signal: -87 dBm";
        // Of four minutes, three were on LTE and one on GSM, and Wi-Fi was connected for three,
        // hence 75% and 25%; the averages -86.67 and -56.67 are shown as -87 and -57.
        assertEquals("Cells seen: 2; Wi-Fi networks seen: 2; New cells: 2; New Wi-Fi networks: 2; " + times, text(shown.get(0)));
        // Read without waiting, since the DAILY refresh has already posted its summary; it holds
        // the day's unique networks by technology.
        UniqueGraphStats seen = model.getCellLiveData().getValue();
        assertEquals("1 1 0 0 0 2", seen.lte.size() + " " + seen.gsm.size() + " " + seen.wcdma.size() + " " + seen.cdma.size()
                + " " + seen.nr.size() + " " + seen.wifi.size());
        // The cgi joins MCC 262, the MNC padded to three characters, the area code 4100 and the
        // cell id 1001 from the lte helper.
        assertEquals("262-  1-4100-1001", seen.lte.get(0).cgi);

        // The whole history has totals but no "new" counts.
        model.refresh(DetailsFragment.StatType.TOTAL);
        awaitSize(shown, 2);
        assertEquals("Cells seen: 2; Wi-Fi networks seen: 2; " + times, text(shown.get(1)));
    }

    @Test
    public void everyTechnologyReportReadsItsOwnColumns() throws Exception {
        Application app = Host.start();
        DailyStats day = new DailyStats();
        // A first sample time of now makes this row today's, so the DAILY refresh picks it up.
        day.firstSampleTime = System.currentTimeMillis();
        // Every value differs, so a report reading another technology's column would show wrong
        // numbers. Wi-Fi time is timeConnectedToWiFi over totalWifiTime, 400 of 1000 giving 40%.
        // Each cell time is over totalCellTime, as 150 of 1000 gives 15% for LTE.
        day.totalWifiTime = 1000;
        day.timeConnectedToWiFi = 400;
        day.totalCellTime = 1000;
        day.timeOnGsm = 100;
        day.timeOnWcdma = 200;
        day.timeOnCdma = 300;
        day.timeOnLte = 150;
        day.timeOnNr = 250;
        day.avgWifiConnectedDbm = -41;
        day.avgGsmConnectedDbm = -81;
        day.avgWcdmaConnectedDbm = -82;
        day.avgCdmaConnectedDbm = -83;
        day.avgLteConnectedDbm = -84;
        day.avgNrConnectedDbm = -85;
        day.save();

        StatsViewModel model = new StatsViewModel(app);
        List<List<Report>> shown = new ArrayList<>();
        model.getSummaryLiveData().observeForever(shown::add);
        model.refresh(DetailsFragment.StatType.DAILY);
        awaitSize(shown, 1);
        // The unique and new counts are 0 because no scan stored any network; only the saved time
        // and average columns show.
        assertEquals("Cells seen: 0; Wi-Fi networks seen: 0; New cells: 0; New Wi-Fi networks: 0; Time on Wi-Fi: 40%;"
                + " Average Wi-Fi signal: -41 dBm; Time on GSM: 10%; Average GSM signal: -81 dBm; Time on WCDMA: 20%;"
                + " Average WCDMA signal: -82 dBm; Time on CDMA: 30%; Average CDMA signal: -83 dBm; Time on LTE: 15%;"
                + " Average LTE signal: -84 dBm; Time on 5G NR: 25%; Average 5G NR signal: -85 dBm", text(shown.get(0)));

        // The Details tab lays out every card, and the tab scrolls down to the last.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the Details tab and running 500 ms lets the fragment load and lay out its
        // cards.
        main.getBinding().tabLayout.getTabAt(Screens.DETAILS.getTabIndex()).select();
        Host.run(500);
        RecyclerView cards = main.findViewById(R.id.reportStatDetails);
        // One child per report means every card is laid out, not only those on screen.
        assertEquals(shown.get(0).size(), cards.getChildCount());
        ScrollView tab = (ScrollView) main.findViewById(R.id.statsScreen).getParent();
        // Scrolling by the content's full height reaches the bottom, because ScrollView limits the
        // scroll to its content.
        tab.scrollTo(0, tab.getChildAt(0).getHeight());
        Rect seen = new Rect();
        View last = cards.getChildAt(cards.getChildCount() - 1);
        // getLocalVisibleRect tells whether any part of the card is on screen and fills seen with
        // that part; equal heights mean the last card is shown whole.
        assertTrue(last.getLocalVisibleRect(seen) && seen.height() == last.getHeight());
    }

    @Test
    public void mapListsConnectedNetworksAndShowsEventsByRangeTypeCarrierAndAccessPoint() throws Exception {
        Application app = Host.start();
        Scans scans = new Scans(app);
        // The third access point is never connected to, so it appears in the scans but must not be
        // among the map's networks.
        ScanResult[] aps = {ap(HOME, "home", -50), ap(CAFE, "cafe", -70), ap("0a:00:00:00:00:03", "never", -80)};
        scans.scan(at(5, 10, 0), 52.52, 13.40, HOME, -50, aps, lte(1001, -100, true));
        scans.scan(at(5, 10, 1), 52.52, 13.40, CAFE, -60, aps, gsm(2001, -90, true));
        // This scan on day 6 falls outside the range saved below, so no filter may show it.
        scans.scan(at(6, 10, 0), 52.52, 13.40, HOME, -55, aps, lte(1001, -95, true));

        // The options dialog saves day 5 as the range; the map loads the options and the networks to filter by.
        MapOptions saved = new MapOptions(app);
        // The range runs from midnight on day 5 to midnight on day 6, which leaves out the scan at
        // 10:00 on day 6.
        saved.setStartTime(at(5, 0, 0));
        saved.setEndTime(at(6, 0, 0));
        saved.setTodaySelected(false);
        saved.save();
        // A fresh MapOptions reads back what the other one saved, so the stored range is checked
        // rather than values kept in memory.
        MapOptions options = new MapOptions(app);
        options.load();
        options.loadNetworks();
        // There is one carrier, because both cells share the operator code and name that Scans
        // sets.
        assertEquals(1, options.getCellCarriers().size());
        long carrier = options.getCellCarriers().get(0).uniqueId;
        assertEquals(Scans.CARRIER, options.getCellCarriers().get(0).carrierName);
        // Only home and cafe were connected to, and they come in that order.
        assertEquals("home,cafe", options.getWifiAPs().get(0).SSID + "," + options.getWifiAPs().get(1).SSID);
        assertEquals(2, options.getWifiAPs().size());

        // The events of the range, as the map queries them, through the map's filter for each choice.
        List<LocationEvent> events = new ArrayList<>();
        // Both ends of the range are inclusive. Cell events are added before Wi-Fi events, which
        // fixes the order of the strengths in the string built below.
        events.addAll(SQLite.select().from(CellSignalStrengthEvent.class).where(CellSignalStrengthEvent_Table.timestamp
                .greaterThanOrEq(options.getStartTime())).and(CellSignalStrengthEvent_Table.timestamp.lessThanOrEq(options.getEndTime())).queryList());
        events.addAll(SQLite.select().from(WifiSignalStrengthEvent.class).where(WifiSignalStrengthEvent_Table.timestamp
                .greaterThanOrEq(options.getStartTime())).and(WifiSignalStrengthEvent_Table.timestamp.lessThanOrEq(options.getEndTime())).queryList());
        StringBuilder shown = new StringBuilder();
        // The cafe's BSSID 0a:00:00:00:00:02 read as a number, the form the access point filter
        // takes.
        long cafe = 0x0a0000000002L;
        // Each choice is a signal mode, a carrier id and an access point id, with 0 for none;
        // carrier + 1 is an id that matches no stored carrier.
        long[][] choices = {{0, 0, 0}, {3, 0, 0}, {5, carrier, 0}, {4, 0, 0}, {0, carrier + 1, 0}, {1, 0, 0}, {1, 0, cafe}, {6, 0, 0}};
        for (long[] choice : choices) {
            options.setSignalStrengthMode((int) choice[0]);
            options.setSelectedCarrier(choice[1]);
            options.setSelectedWifiAP(choice[2]);
            // Every choice but the first is opened by " /", so a choice that shows nothing appears
            // as "/ /" in the expected string.
            shown.append(shown.length() == 0 ? "" : " /");
            for (LocationEvent event : events) {
                if (options.shouldDisplayEvent(event)) {
                    shown.append(' ').append(((SignalStrengthEvent) event).signalStrength);
                }
            }
        }
        // All cells / 4G / 2G of the carrier / 3G / another carrier / Wi-Fi / the cafe's Wi-Fi / nothing
        assertEquals(" -100 -90 / -100 / -90 / / / -50 -60 / -60 /", shown.toString());

        // The map's options dialog lists the carriers, then (Wi-Fi chosen) the access points, by name.
        LocationManager locations = app.getSystemService(LocationManager.class);
        // GPS listeners counted before the activity is built form the baseline, so listeners
        // registered elsewhere do not affect the checks.
        int listening = shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clicking the options layout opens the dialog, and 500 ms of Host.run lets it appear
        // before ShadowDialog reads the latest one.
        main.findViewById(R.id.map_options_layout).performClick();
        Host.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner networks = dialog.findViewById(R.id.mapoptions_signalmode_spinner);
        // The spinner held in networks is the signal-mode spinner. Its rows follow the network
        // spinner: carriers first, then the access points once row 1 is chosen.
        assertEquals("All carriers, " + Scans.CARRIER, rows(networks));
        ((Spinner) dialog.findViewById(R.id.mapoptions_network_spinner)).setSelection(1);
        Host.run(500);
        assertEquals("All Wi-Fi networks, home, cafe", rows(networks));

        // Once loaded, the map follows the phone's location, until it is closed.
        for (int i = 0; i < 4; i++) {
            // Each round moves the main looper on ten seconds and runs background work, forty
            // seconds in all, in which the map is expected to load and register for GPS.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Host.run(50);
        }
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() > listening);
        controller.pause().stop().destroy();
        // After pause, stop and destroy, the count is back at the baseline, so the map's listener
        // goes away when the activity closes.
        assertEquals(listening, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    /** The rows of the spinner, as its adapter shows them. */
    private static String rows(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds each row anew; the cast assumes the adapter's
            // rows are TextViews.
            out.append(i > 0 ? ", " : "").append(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText());
        }
        return out.toString();
    }

    /**
     * Joins each report as its title and content, separated by semicolons, the form the expected
     * strings use.
     */
    private static String text(List<Report> reports) {
        StringBuilder out = new StringBuilder();
        for (Report report : reports) {
            out.append(out.length() == 0 ? "" : "; ").append(report.titleText).append(": ").append(report.contentText);
        }
        return out.toString();
    }

    /** Lets the model's background work and its hand-over to the main thread run until size values arrived. */
    private static void awaitSize(List<?> values, int size) throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms, five seconds of Host.run; the final check
        // fails on fewer values than expected and also on more.
        for (int i = 0; i < 250 && values.size() < size; i++) {
            Host.run(20);
        }
        assertEquals(size, values.size());
    }
}
