/*
 * Feeds SignalScanner by hand, twice, with the same fix, one Wi-Fi access point and one registered
 * LTE cell. It then checks that only one SerializedData row was written while DailyStats counts
 * both samples. The single row's blob is parsed as a Snapshot to confirm that the fix, the Wi-Fi
 * reading, the cell identity and signal, and the operator name all reach the entry.
 */
package net.fenrolia.surveyapp.upload;

import android.app.Application;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;

import app.message.ChannelMessage;
import app.message.DataMessage;
import app.message.Snapshot;
import app.scan.SignalScanner;
import app.scan.SyncPort;

import com.google.protobuf.ByteString;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import net.fenrolia.surveyapp.data.models.serialized.SerializedData;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.WifiScanResultBuilder;

import sensors.CellSnapshot;
import sensors.LocationFix;
import sensors.WifiSnapshot;

import static net.fenrolia.surveyapp.uploadserver.UploadServer.text;
import static org.junit.Assert.assertEquals;

/** Queue: a sample that ScanTask decides to sync becomes a SerializedData row holding its SurveyEntry. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class QueueTest {

    @Test
    public void syncedSampleIsQueuedAsItsSurveyEntry() throws Exception {
        Application app = Host.start();
        SyncPort.getInstance(app).lastSample = null; // a fresh process has queued nothing yet
        SignalScanner scanner = SignalScanner.getInstance(app);
        // Work that the scanner posts through dataHandler goes to the main looper, which Host.run
        // idles.
        scanner.dataHandler = new Handler(Looper.getMainLooper());
        scan(scanner);
        scan(scanner); // same place and accuracy within 45 s: not synced, so not queued
        Host.run(100);

        List<SerializedData> rows = SQLite.select().from(SerializedData.class).queryList();
        assertEquals(1, rows.size());
        DailyStats day = SQLite.select().from(DailyStats.class).querySingle();
        // querySingle expects one row for the day. Both scans count as collected, but only the
        // synced one counts as queued.
        assertEquals(2, day.samplesCollected);
        assertEquals(1, day.samplesQueued);

        Snapshot entry = Snapshot.parseFrom(ByteString.copyFrom(rows.get(0).data.getBlob()));
        assertEquals(rows.get(0).timestamp, entry.time);
        // The fix's latitude and longitude land in the config's doubleValue and altDoubleValue,
        // compared within 1e-9.
        assertEquals(48.137, entry.config.doubleValue, 1e-9);
        assertEquals(11.575, entry.config.altDoubleValue, 1e-9);
        assertEquals("gps", text(entry.config.textValue));
        assertEquals(1, entry.records.size());
        // The cast throws ClassCastException if the record is of another type.
        DataMessage wifi = (DataMessage) entry.records.get(0);
        assertEquals("02:00:00:00:00:01", text(wifi.summary));
        assertEquals(-61, wifi.width);
        assertEquals(1, entry.sections.size());
        ChannelMessage lte = (ChannelMessage) entry.sections.get(0);
        // The LTE builder values come back as registered true, ci 1234, tac 77 and rsrp −95.
        assertEquals(true, lte.boolValue);
        assertEquals(1234, lte.intValue3);
        assertEquals(77, lte.intValue5);
        assertEquals(-95, lte.intValue15);
        // The operatorName from the CellSnapshot ends up in the entry's header.
        assertEquals("Telekom", text(entry.header.stringField3_));
    }

    private static void scan(SignalScanner scanner) throws Exception {
        Location fix = new Location("gps");
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        fix.setAccuracy(8);
        // Using the current time makes the second fix slightly later than the first, while place
        // and accuracy stay the same.
        fix.setTime(System.currentTimeMillis());
        ScanResult ap = new WifiScanResultBuilder().setSsid("cafe").setBssid("02:00:00:00:00:01").setRssi(-61)
                .setFrequency(2437).setCapabilities("[WPA2-PSK-CCMP][ESS]").build();
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(1234).setPci(7).setTac(77).setMcc("262")
                        .setMnc("01").build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).build())
                .build();
        CellSnapshot cells = new CellSnapshot();
        cells.allCellInfo = List.of(lte);
        // operatorCode 26201 joins the identity's mcc 262 and mnc 01.
        cells.operatorCode = "26201";
        cells.operatorName = "Telekom";
        cells.networkType = 13;
        cells.networkGeneration = 4;
        // The fix, the Wi-Fi and cell results and the notify all happen under the scanner's lock,
        // so no other holder of that lock sees the results half set.
        synchronized (scanner.lock) {
            scanner.put(new LocationFix(fix, false));
            // An ArrayList copy makes the result list mutable, unlike the list from List.of.
            scanner.wifiResult = new WifiSnapshot(new ArrayList<>(List.of(ap)), null);
            scanner.cellResult = cells;
            scanner.notifyListeners();
        }
        Host.run(50);
    }
}
