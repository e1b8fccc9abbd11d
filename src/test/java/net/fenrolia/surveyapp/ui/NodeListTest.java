package net.fenrolia.surveyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import app.cell.Sample;
import app.cell.WifiNetwork;
import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.data.signal.WifiSignalLevel;
import net.fenrolia.surveyapp.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.WifiScanResultBuilder;

/**
 * The visible Wi-Fi list (the map's Wi-Fi panel) shows each network's own signal, frequency and security; the visible
 * cell list (the cell panel) shows the cells of the intent as Android delivers it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NodeListTest {

    @Test
    public void eachVisibleNetworkShowsItsOwnReading() throws Exception {
        Host.start();
        Sample sample = new Sample();
        WifiNetwork connected = new WifiNetwork(sample, scan("home", "b8:27:eb:45:67:89", -49, 5745, "[WPA2-PSK-CCMP][ESS]"));
        WifiNetwork other = new WifiNetwork(sample, scan("guest", "b8:27:eb:45:67:8a", -77, 2422, "[ESS]"));
        connected.level = 0;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NodeListActivity.launch(from, connected, Arrays.asList(new UniqueWifiAP(connected, 1), new UniqueWifiAP(other, 1)),
                NodeListActivity.NodeListType.WIFI_VISIBLE, null);
        Activity list = Robolectric.buildActivity(NodeListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Host.run(100);

        RecyclerView rows = list.findViewById(R.id.nodelist_recycler_view);
        // Rows: header, connected network, header, then the visible networks in order.
        assertEquals("guest", text(rows, 4, R.id.item_ssid));
        assertEquals("-77 dBm", text(rows, 4, R.id.item_signalstrength));
        assertEquals("2422 MHz", text(rows, 4, R.id.item_frequency));
        assertEquals("[ESS]", text(rows, 4, R.id.item_capabilities));
        // Its signal icon shows its own bars, not the connected network's.
        assertEquals(WifiSignalLevel.getLevel(-77), level(rows, 4, R.id.wifi_signal_strength_image));
    }

    @Test
    public void visibleCellsComeBackFromTheDeliveredIntent() throws Exception {
        Host.start();
        UniqueLteCell cell = new UniqueLteCell();
        cell.cgi = "262- 1-4711-1234567";
        cell.signalStrength = -95;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NodeListActivity.launch(from, null, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.singletonList(cell), Collections.emptyList(), NodeListActivity.NodeListType.CELL_VISIBLE, null);
        // Android delivers the intent to the new activity through a parcel.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity list = Robolectric.buildActivity(NodeListActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        Host.run(100);

        RecyclerView rows = list.findViewById(R.id.nodelist_recycler_view);
        // Rows: header, no serving cell (none is known), header, then the visible cells.
        assertEquals("LTE: 262- 1-4711-1234567", text(rows, 2, R.id.item_cgi));
        assertEquals("-95 dBm", text(rows, 2, R.id.item_signalstrength));
        // 3 of 4 bars for an RSRP of -95 dBm, though no serving cell is known.
        assertEquals(3, level(rows, 2, R.id.cell_signal_strength_image));
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int level(RecyclerView rows, int row, int id) {
        return ((ImageView) rows.getChildAt(row).findViewById(id)).getDrawable().getLevel();
    }

    private static ScanResult scan(String ssid, String bssid, int rssi, int frequency, String capabilities) {
        return new WifiScanResultBuilder().setSsid("\"" + ssid + "\"").setBssid(bssid).setRssi(rssi).setFrequency(frequency)
                .setCapabilities(capabilities).build();
    }
}
