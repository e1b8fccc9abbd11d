/*
 * Posts a summary of the gpsEntries counted across its groups, at most once per hour. It uses the
 * base class's groups and notifyIfDue and only replaces the interval and the notification content.
 * Its notification id and request codes differ from CoverageNotifier's, so both summaries can be
 * shown side by side.
 */
package app.coverage;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;


import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.ui.MainActivity;
import net.fenrolia.surveyapp.ui.Screens;

public final class NetworkCountNotifier extends CoverageTracker {
    public final long interval;

    public NetworkCountNotifier(Context context) {
        super(context);
        // The base notifyInterval of 30 minutes stays unused here, because getInterval returns
        // this value instead.
        this.interval = TimeUnit.HOURS.toMillis(1L);
    }

    @Override
    public final long getInterval() {
        return this.interval;
    }

    @Override
    public final void showNotification() {
        int textId = R.string.nr_networks_discovered_text;
        ArrayList arrayList = this.groups;
        int count = 0;
        for (Object obj : arrayList) {
            count = count + ((LocationGroup) obj).gpsEntries.size();
        }
        // Example: groups holding 2, 0 and 5 gpsEntries give the arguments (7, 3).
        Object[] formatArgs = {count, arrayList.size()};
        Context context = this.context;
        String string = context.getString(textId, formatArgs);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Coverage Notifications");
        builder.setContentTitle(context.getString(R.string.nr_networks_discovered_title));
        builder.setContentText(string);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(string);
        builder.setStyle(textStyle);
        builder.setSmallIcon(R.drawable.ic_notifcation);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        String viewText = context.getString(R.string.view);
        int viewFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The View action opens the DETAILS tab, while the Settings action opens the SETTINGS tab.
        intent.putExtra("tab_index_key", Screens.DETAILS.getTabIndex());
        intent.putExtra("notification_id_key", 826467);
        // Request codes 826468 and 826469 keep the two actions' PendingIntents separate, since
        // extras do not take part in PendingIntent matching.
        builder.addAction(0, viewText, PendingIntent.getActivity(context, 826468, intent, viewFlags));
        String settingsText = context.getString(R.string.settings);
        int settingsFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.putExtra("tab_index_key", Screens.SETTINGS.getTabIndex());
        intent2.putExtra("notification_id_key", 826467);
        builder.addAction(0, settingsText, PendingIntent.getActivity(context, 826469, intent2, settingsFlags));
        Notification notification = builder.build();
        // The fixed id 826467 makes each new summary replace the previous one.
        NotificationManagerCompat.from(context).notify(826467, notification);
    }
}
