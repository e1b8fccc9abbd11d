/*
 * Collects scan samples into location groups and posts a summary notification at most once per 30
 * minutes. The samples are kept only while the background-discovery preference is on, the
 * lifecycle handler's isActive flag is set, and the sample is not empty. addScanResults picks or
 * creates a group through groupFor and starts a LookupTask thread that names the group's area
 * through GroupNameSetter. It then tags each entry with that area, adds the entries to the group's
 * sets and calls notifyIfDue. showNotification is reached only through notifyIfDue and reads the
 * same groups list to build its counts.
 */
package app.coverage;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;


import app.cell.CdmaCellSignal;
import app.cell.CellModelBase;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.NrCell;
import app.cell.Sample;
import app.cell.WcdmaCell;
import app.cell.WifiNetwork;

import kotlin.collections.CollectionsKt;

import geo.LocationSample;
import geo.LookupTask;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.preference.PreferenceManager;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import net.fenrolia.surveyapp.MainApplication;
import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler;
import net.fenrolia.surveyapp.ui.MainActivity;
import net.fenrolia.surveyapp.ui.Screens;

public final class CoverageNotifier extends CoverageTracker {
    /**
     * Default shared preferences, read on every addScanResults call for the feature switch and the
     * notification choice.
     */
    public final SharedPreferences prefs;

    /**
     * Default for the feature switch: below Android 10 (API 29) discovery is on until the user
     * turns it off, and from Android 10 it is off until turned on.
     */
    public static final boolean legacyOs = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;

    public CoverageNotifier(Context context) {
        super(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Sum of all entry kinds except pingEntries over all groups.
    public final int countNetworks() {
        int count = 0;
        for (Object obj : this.groups) {
            LocationGroup group = (LocationGroup) obj;
            // Example: a group with 2 wifiEntries, 3 cellEntries and 4 pingEntries adds 5 here,
            // because showNotification counts pingEntries on its own.
            count = group.wifiEntries.size() + count + group.cellEntries.size() + group.bleEntries.size() + group.sensorEntries.size() + group.gpsEntries.size();
        }
        return count;
    }

    @Override
    public final void showNotification() {
        int textId = R.string.background_networks_discovered_text;
        ArrayList arrayList = this.groups;
        Iterator it = arrayList.iterator();
        int count = 0;
        while (it.hasNext()) {
            LocationGroup group = (LocationGroup) it.next();
            count = group.pingEntries.size() + count;
        }
        // Arguments in order: the total of pingEntries (where addScanResults puts Wi-Fi networks),
        // countNetworks() (the cell entries) and the number of groups. Example: two groups with 3
        // and 1 pingEntries and 4 cell entries in all give (4, 4, 2).
        Object[] formatArgs = {count, countNetworks(), arrayList.size()};
        Context context = this.context;
        String string = context.getString(textId, formatArgs);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Coverage Notifications");
        builder.setContentTitle(context.getString(R.string.background_networks_discovered_title));
        builder.setContentText(string);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(string);
        builder.setStyle(textStyle);
        builder.setSmallIcon(R.drawable.ic_notifcation);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        String viewText = context.getString(R.string.view);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone,
        // which refreshes the extras of a matching PendingIntent.
        int viewFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extras carry the tab to open and this notification's id, and SINGLE_TOP reuses a
        // MainActivity already on top instead of stacking a new one.
        intent.putExtra("tab_index_key", Screens.BACKGROUND_DISCOVERY.getTabIndex());
        intent.putExtra("notification_id_key", 275638);
        // Request code 275639 differs from the settings action's 275640. Extras play no part in
        // PendingIntent matching, so with equal codes both actions would share one PendingIntent
        // and the last extras would win.
        builder.addAction(0, viewText, PendingIntent.getActivity(context, 275639, intent, viewFlags));
        String settingsText = context.getString(R.string.settings);
        int settingsFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.putExtra("tab_index_key", Screens.SETTINGS.getTabIndex());
        intent2.putExtra("notification_id_key", 275638);
        builder.addAction(0, settingsText, PendingIntent.getActivity(context, 275640, intent2, settingsFlags));
        Notification notification = builder.build();
        // The fixed id 275638 makes each new summary replace the previous one instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(275638, notification);
    }

    public final void addScanResults(Sample scanResult) {
        boolean enabled = this.prefs.getBoolean("enable_feature_background_network_discovery", legacyOs);
        LifecycleEventHandler lifecycleHandler = MainApplication.lifecycleEventHandler;
        boolean active = lifecycleHandler.isActive;
        scanResult.isEmpty();
        // Nothing is stored or looked up unless three things hold: the feature is enabled, the
        // lifecycle handler reports the app in the background, and the sample holds an entry.
        if (!enabled) {
            return;
        }
        if (!lifecycleHandler.isActive) {
            return;
        }
        if (scanResult.isEmpty()) {
            return;
        }
        // A sample within 25 m of an existing group joins it, and area.location stays that group's
        // first location, not this sample's.
        LocationGroup group = groupFor(scanResult.location.toLocation());
        LocationSample area = group.area;
        GroupNameSetter groupNameSetter = new GroupNameSetter(group, 0);
        // A lookup starts on a worker for every accepted scan, even for an existing group. Its
        // result goes to GroupNameSetter, which overwrites area.areaName.
        LookupTask lookupTask = new LookupTask(this.context, area.location, groupNameSetter);
        // The lookup runs concurrently and nothing waits for it, so the area's name may change
        // after this method has returned.
        new Thread(lookupTask).start();

        // Every entry of the sample is tagged with the sample's area before it is stored.
        Set wifiEntries = group.wifiEntries;
        Iterable gsmCells = (Iterable) scanResult.gsmCells;
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
        // iterable is not a Collection.
        ArrayList gsmList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gsmCells, 10));
        Iterator gsmIterator = gsmCells.iterator();
        while (gsmIterator.hasNext()) {
            CellModelBase entry = (GsmCellInfo) gsmIterator.next();
            // The sample's own entry objects are changed here, so they now refer to the group's
            // area.
            entry.cellData = area;
            gsmList.add(entry);
        }
        // GSM cells are stored in wifiEntries, and the loops below put CDMA in cellEntries, WCDMA
        // in bleEntries, LTE in sensorEntries, NR in gpsEntries and Wi-Fi in pingEntries. Because
        // these are sets, an entry equal to one already stored is not added again.
        wifiEntries.addAll(gsmList);

        Set cellEntries = group.cellEntries;
        Iterable cdmaCells = (Iterable) scanResult.cdmaCells;
        ArrayList cdmaList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cdmaCells, 10));
        Iterator cdmaIterator = cdmaCells.iterator();
        while (cdmaIterator.hasNext()) {
            CellModelBase entry = (CdmaCellSignal) cdmaIterator.next();
            entry.cellData = area;
            cdmaList.add(entry);
        }
        cellEntries.addAll(cdmaList);

        Set bleEntries = group.bleEntries;
        Iterable wcdmaCells = (Iterable) scanResult.wcdmaCells;
        ArrayList wcdmaList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wcdmaCells, 10));
        Iterator wcdmaIterator = wcdmaCells.iterator();
        while (wcdmaIterator.hasNext()) {
            CellModelBase entry = (WcdmaCell) wcdmaIterator.next();
            entry.cellData = area;
            wcdmaList.add(entry);
        }
        bleEntries.addAll(wcdmaList);

        Set sensorEntries = group.sensorEntries;
        Iterable lteCells = (Iterable) scanResult.lteCells;
        ArrayList lteList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lteCells, 10));
        Iterator lteIterator = lteCells.iterator();
        while (lteIterator.hasNext()) {
            CellModelBase entry = (LteCell) lteIterator.next();
            entry.cellData = area;
            lteList.add(entry);
        }
        sensorEntries.addAll(lteList);

        Set gpsEntries = group.gpsEntries;
        ArrayList nrCells = scanResult.nrCells;
        ArrayList nrList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nrCells, 10));
        Iterator nrIterator = nrCells.iterator();
        while (nrIterator.hasNext()) {
            CellModelBase entry = (NrCell) nrIterator.next();
            entry.cellData = area;
            nrList.add(entry);
        }
        gpsEntries.addAll(nrList);

        Set pingEntries = group.pingEntries;
        Iterable wifiNetworks = (Iterable) scanResult.wifiNetworks;
        ArrayList wifiList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wifiNetworks, 10));
        Iterator wifiIterator = wifiNetworks.iterator();
        while (wifiIterator.hasNext()) {
            CellModelBase entry = (WifiNetwork) wifiIterator.next();
            entry.cellData = area;
            wifiList.add(entry);
        }
        pingEntries.addAll(wifiList);

        // This check comes last so the notification counts include this scan's entries. Choice 1 of
        // settings_background_network_discovery_options is "Do not notify me".
        notifyIfDue(() -> prefs.getInt("show_notification_background_network_discovery", 0) == 0);
    }
}
