/*
 * Checks what scans run through ScanTask leave in the survey database, read back with raw SQL
 * through Scans.rows. One test stores a single scan holding cells of four technologies and two
 * access points. Another repeats the same networks to see rows updated rather than added. A third
 * spans days to see past days folded into TotalStats. Each expected string is the columns of a
 * query joined with '|', and its rows joined with ','.
 */
package net.fenrolia.surveyapp.data;

import static net.fenrolia.surveyapp.data.Scans.ap;
import static net.fenrolia.surveyapp.data.Scans.at;
import static net.fenrolia.surveyapp.data.Scans.gsm;
import static net.fenrolia.surveyapp.data.Scans.lte;
import static net.fenrolia.surveyapp.data.Scans.nr;
import static net.fenrolia.surveyapp.data.Scans.rows;
import static net.fenrolia.surveyapp.data.Scans.wcdma;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.wifi.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import net.fenrolia.surveyapp.host.Host;
import org.robolectric.annotation.experimental.LazyApplication;


/** What ScanTask stores for each scan: the day's and the total statistics, the events and the unique networks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanStoreTest {

    /**
     * The second BSSID is upper case, yet its unique id below is still 0x0a0000000002, so the id
     * does not depend on letter case.
     */
    private static final ScanResult[] APS = {ap("0a:00:00:00:00:01", "home", -50), ap("0A:00:00:00:00:02", "cafe", -70)};

    @Test
    public void oneScanStoresStatsEventsAndUniqueNetworks() throws Exception {
        Application app = Host.start();
        long t = at(5, 10, 0);
        new Scans(app).scan(t, 52.52, 13.40, "0a:00:00:00:00:01", -50, APS, lte(1001, -100, true), gsm(2001, -90, false),
                wcdma(3001, -95), nr(5001, -105), nr(5002, -110));

        // In order: one DailyStats row, with first and last sample both at t and one sample
        // collected and one queued. The new networks follow: 2 access points, and 1 LTE, 1 GSM, 1
        // WCDMA and 2 NR cells.
        assertEquals("1|" + t + "|" + t + "|1|1|2|1|1|1|2", rows("SELECT count(*)||'|'||firstSampleTime||'|'||lastSampleTime||'|'"
                + "||samplesCollected||'|'||samplesQueued||'|'||newWifiAPs||'|'||newLteCells||'|'||newGsmCells||'|'||newWcdmaCells"
                + "||'|'||newNrCells FROM DailyStats"));
        // The unique counts equal the new ones, because this is the only scan of the day.
        assertEquals("2|1|1|1|2", rows("SELECT uniqueWifiAPs||'|'||uniqueLteCells||'|'||uniqueGsmCells||'|'||uniqueWcdmaCells"
                + "||'|'||uniqueNrCells FROM DailyStats"));
        assertEquals("1", rows("SELECT count(*) FROM TotalStats"));
        // The registered LTE cell gives the cell event, the connection the Wi-Fi event, both at the scan's place.
        String carrier = rows("SELECT uniqueId FROM UniqueCellCarrier");
        // The full geohash is cut to eight characters, so the check does not depend on its
        // precision; the Wi-Fi check below reads the stored short form.
        assertEquals("4|-100|2|0.5|" + carrier + "|262-  1-4100-1001|" + t + "|u33dbbvx",
                rows("SELECT generalNetworkType||'|'||signalStrength||'|'||level||'|'||levelPercentage||'|'||cellCarrier_uniqueId"
                        + "||'|'||cgi||'|'||timestamp||'|'||substr(location_geoHash,1,8) FROM CellSignalStrengthEvent"));
        // The Wi-Fi unique id is the connected BSSID read as a 48-bit number.
        assertEquals("-50|0a:00:00:00:00:01|" + 0x0a0000000001L + "|u33dbbvx4", rows("SELECT signalStrength||'|'||BSSID||'|'"
                + "||wifiAP_uniqueId||'|'||location_geoHashShort FROM WifiSignalStrengthEvent"));
        // Unique networks: every access point and cell seen, the connected ones counted.
        assertEquals(0x0a0000000001L + "|home|1|1|" + t + "," + 0x0a0000000002L + "|cafe|0|0|" + t, rows("SELECT uniqueId||'|'||SSID"
                + "||'|'||connectedCount||'|'||hasBeenConnected||'|'||lastSeen FROM UniqueWifiAP ORDER BY uniqueId"));
        // Name and operator code come from what Scans puts on the snapshot; the carrier counts as
        // connected once, through the registered LTE cell.
        assertEquals(Scans.CARRIER + "|" + Scans.OPERATOR + "|1|1", rows("SELECT carrierName||'|'||carrierMncMcc||'|'||connectedCount"
                + "||'|'||hasBeenConnected FROM UniqueCellCarrier"));
        assertEquals("262-  1-4100-1001|" + carrier, rows("SELECT cgi||'|'||carrier_uniqueId FROM UniqueLteCell"));
        // The GSM cgi carries the LAC 310 where LTE has the area code 4100; both cells link to the
        // one carrier row.
        assertEquals("262-  1-310-2001|" + carrier, rows("SELECT cgi||'|'||carrier_uniqueId FROM UniqueGsmCell"));
        // UNION ALL keeps both counts, one WCDMA cell and two NR cells, as separate rows.
        assertEquals("1,2", rows("SELECT count(*) FROM UniqueWcdmaCell UNION ALL SELECT count(*) FROM UniqueNrCell"));
    }

    @Test
    public void secondSightingUpdatesTheUniqueRowsInPlace() throws Exception {
        Scans scans = new Scans(Host.start());
        long t1 = at(5, 10, 0);
        long t2 = at(5, 10, 5);
        scans.scan(t1, 52.52, 13.40, "0a:00:00:00:00:01", -50, APS, lte(1001, -100, true), gsm(2001, -90, false));
        // Five minutes later and slightly east, with the same networks and a weaker connection and
        // LTE signal.
        scans.scan(t2, 52.52, 13.41, "0a:00:00:00:00:01", -55, APS, lte(1001, -95, true), gsm(2001, -90, false));

        // One row per network, seen last at the second scan; the connected access point and the carrier count twice.
        assertEquals("2|" + t2 + ",0|" + t2, rows("SELECT connectedCount||'|'||lastSeen FROM UniqueWifiAP ORDER BY uniqueId"));
        assertEquals("1|2|" + t2, rows("SELECT count(*)||'|'||connectedCount||'|'||lastSeen FROM UniqueCellCarrier"));
        // A count of 1 in each table shows the unique rows were updated in place, not added again.
        assertEquals("1|" + t2 + ",1|" + t2, rows("SELECT count(*)||'|'||lastSeen FROM UniqueLteCell UNION ALL "
                + "SELECT count(*)||'|'||lastSeen FROM UniqueGsmCell"));
        // Networks are new only on their first sighting.
        assertEquals("2|2|1|1", rows("SELECT samplesCollected||'|'||newWifiAPs||'|'||newLteCells||'|'||newGsmCells FROM DailyStats"));
        // The second event's 300000 is the five minutes between the two scans.
        assertEquals("5000,300000", rows("SELECT timeSinceLastSample FROM CellSignalStrengthEvent ORDER BY id"));
    }

    @Test
    public void pastDaysAreFoldedIntoTheTotalOnceAndWeightedByTime() throws Exception {
        Scans scans = new Scans(Host.start());
        ScanResult[] none = {};
        // No access points and no connection, so only LTE time and strength accrue.
        scans.scan(at(5, 10, 0), 52.52, 13.40, null, 0, none, lte(1001, -100, true));
        scans.scan(at(5, 11, 0), 52.52, 13.40, null, 0, none, lte(1001, -100, true));
        // Day 6 gets its own DailyStats row. The night from 11:00 on day 5 to 9:00 on day 6 counts
        // for no day, as the 3600000 in the total shows.
        scans.scan(at(6, 9, 0), 52.52, 13.40, null, 0, none, lte(1001, -80, true));
        scans.scan(at(6, 12, 0), 52.52, 13.40, null, 0, none, lte(1001, -80, true));
        String total = "SELECT count(*)||'|'||firstSampleTime||'|'||lastSampleTime||'|'||timeOnLte||'|'||avgLteConnectedDbm"
                + "||'|'||uniqueLteCells FROM TotalStats";
        // Day 5 is in the total; day 6, still going on, is not.
        assertEquals("1|" + at(5, 10, 0) + "|" + at(5, 11, 0) + "|3600000|-100|1", rows(total));

        // The first scan on day 7 is what brings day 6 into the total checked next.
        scans.scan(at(7, 8, 0), 52.52, 13.40, null, 0, none, lte(1001, -80, true));
        // Day 6 joins once: one hour at -100 and three at -80 average to -85; the cell was new on day 5 only.
        assertEquals("1|" + at(5, 10, 0) + "|" + at(6, 12, 0) + "|14400000|-85|1", rows(total));
        // Each day keeps its own row; day 7's only scan opens no gap that has ended, so its LTE
        // time is 0.
        assertEquals(at(5, 10, 0) + "|3600000," + at(6, 9, 0) + "|10800000," + at(7, 8, 0) + "|0",
                rows("SELECT firstSampleTime||'|'||timeOnLte FROM DailyStats ORDER BY firstSampleTime"));
    }
}
