/*
 * Keeps surveys running from a foreground Android service, started by an hourly alarm, passive
 * location updates, activity-recognition updates and explicit start calls. Every start intent
 * lands in onStartCommand, which re-posts the foreground notification and then either runs a timed
 * or location-based survey or, for activity updates, starts and stops a driving survey while the
 * device is in a vehicle and plugged in. Survey work is delegated to the shared
 * SurveyLocationManager instance, while a main-looper handler holds the pending stop callbacks.
 * Durable state such as driving status, keep-alive times and background deadlines lives in default
 * SharedPreferences and is measured on the elapsed-realtime clock where it must survive a
 * wall-clock change. The static initialize method must run once to arm the alarm, location updates
 * and jobs that later deliver those intents.
 */
package net.fenrolia.surveyapp.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Display;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionApi;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.analytics.Analytics;
import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyMode;
import sensors.StatsListener;
import net.fenrolia.surveyapp.ui.MapOptions;
import net.fenrolia.surveyapp.util.Logger;

/**
 * Also receives Play services connection callbacks, so activity updates are only requested once
 * the client built in onCreate has connected.
 */
public class SurveyService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /** Default value for enabling/disabling surveys. */
    public static boolean defaultSurveyEnabled = true;

    /** Actions. */
    private static final String ACTION_SURVEY = "com.pinpoint.app.ACTION_SURVEY";
    private static final String ACTION_STATE_CHANGE = "com.pinpoint.app.ACTION_STATE_CHANGE";

    /** Intent extra keys. */
    private static final String EXTRA_LOCATION = "location";
    /**
     * Absolute elapsed-realtime deadline, not a duration; onStartCommand subtracts the current
     * elapsed time to get the delay.
     */
    private static final String EXTRA_STOP_TIME = "stop_time";
    /**
     * Read as an int; when absent the survey is attributed to the alarm.
     */
    private static final String EXTRA_REASON = "survey_reason";

    /** One day in milliseconds. */
    private static long oneDayMillis = 1000 * 60 * 60 * 24;

    /** Minimum confidence for a detected activity to count as driving. */
    private static int minActivityConfidence = 50;

    private SharedPreferences prefs;

    private GoogleApiClient apiClient;

    /**
     * Shared singleton; its running flag decides whether a location-triggered survey may start.
     */
    private SurveyLocationManager surveyController = null;

    /** Used to post the delayed stop of a driving survey. */
    private Handler handler;

    /** Whether a driving survey is currently running. */
    private boolean drivingSurveyActive = false;

    /** Stops a driving survey after a short delay. */
    private Runnable stopDrivingRunnable = null;

    /** Stops a timed survey after its duration. */
    private final Runnable stopTimedSurveyRunnable = () -> surveyController.stopSurvey();

    @Override
    public void onCreate() {
        // Order matters: prefs, the survey manager and the handler must exist before the
        // background-deadline check below posts work that uses them.
        super.onCreate();
        Logger.v("Service onCreate()", true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultSurveyEnabled = getResources().getBoolean(R.bool.default_survey_enabled);
        surveyController = SurveyLocationManager.getInstance(this);
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        try {
            // A failed connect is only logged; the service then keeps running without activity
            // updates.
            apiClient.connect();
        } catch (Exception ex) {
            Logger.e("Failed to cast applicationContext to MainApplication, or start mGoogleApiClient: ", ex);
        }
        handler = new Handler(Looper.getMainLooper());

        // Seeds the keep-alive clocks on first run so the first keep-alive happens a day after
        // install rather than at once.
        if (prefs.getLong("last_keep_alive_system", 0L) == 0L) {
            prefs.edit().putLong("last_keep_alive_system", System.currentTimeMillis()).apply();
        }

        if (prefs.getLong("last_keep_alive_elapsed", 0L) == 0L) {
            prefs.edit().putLong("last_keep_alive_elapsed", SystemClock.elapsedRealtime()).apply();
        }

        // Elapsed realtime restarts at zero on boot, so a start time later than now means it was
        // stored before a reboot and both background times are cleared.
        if (prefs.getLong("background_start_time", 0L) > SystemClock.elapsedRealtime()) {
            prefs.edit().putLong("background_stop_time", 0L).commit();
            prefs.edit().putLong("background_start_time", 0L).commit();
        }

        // Entering the foreground before any further work meets the requirement that a service
        // launched with startForegroundService call startForeground promptly.
        updateForegroundNotification(true);

        // Resumes an unfinished background survey for its remaining time; for example a stop time
        // of 500,000 with now at 200,000 gives a 300,000 ms delay, which startSurveyAfter turns
        // back into the deadline 500,000.
        if (prefs.getLong("background_stop_time", 0L) > SystemClock.elapsedRealtime()) {
            startSurveyAfter(this, Analytics.REASON_BACKGROUND,
                    prefs.getLong("background_stop_time", 0L) - SystemClock.elapsedRealtime());
        }

        logInstallDuration(this);
    }

    /**
     * Uses the resource default when the user never set the preference.
     */
    private boolean isSurveyEnabled() {
        return prefs.getBoolean("survey_enabled", defaultSurveyEnabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v("Service onDestroy()", true);
        // Only disconnects the client; pending stop callbacks on the handler are not removed here.
        apiClient.disconnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.v("Received start id " + startId + ": " + intent, true);
        // Repeated for every start command, since each startForegroundService call needs a
        // matching startForeground.
        updateForegroundNotification(true);
        // When surveys are disabled, or the intent has no action, all survey handling is skipped
        // but the keep-alive check below still runs.
        if (isSurveyEnabled() && intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_SURVEY)) {
                int surveyReason = Analytics.REASON_ALARM;
                if (intent.hasExtra(EXTRA_REASON)) {
                    surveyReason = intent.getIntExtra(EXTRA_REASON, Analytics.REASON_DEFAULT);
                }

                Location location = null;
                // Passive location updates from scheduleAlarmsAndLocation arrive under
                // LocationManager's "location" key, so this branch is the location trigger and the
                // alarm trigger carries no location.
                if (intent.hasExtra(EXTRA_LOCATION)) {
                    location = intent.getParcelableExtra(EXTRA_LOCATION);
                }

                if (location != null) {
                    int locationReason = Analytics.REASON_LOCATION;
                    Logger.v("survey start(location): " + location, true);
                    Analytics.logSurveyStart(locationReason);
                    // A location only starts a survey when none is running, so repeated fixes do
                    // not restart it.
                    if (!surveyController.running.get()) {
                        surveyController.startSurvey(location, SurveyMode.PERIODIC);
                    } else {
                        Logger.v("survey already running");
                    }
                } else {
                    // Without a stop-time extra, as with the hourly alarm, the survey runs for 45
                    // seconds; a deadline already passed gives a non-positive delay and the stop
                    // runs as soon as the handler is free.
                    long duration = 45000L;
                    if (intent.hasExtra(EXTRA_STOP_TIME)) {
                        duration = intent.getLongExtra(EXTRA_STOP_TIME, 0L) - SystemClock.elapsedRealtime();
                    }
                    Logger.v("survey start(duration): " + duration, true);
                    // Removing first keeps at most one timed stop pending, so each new trigger
                    // extends the survey to the newest deadline.
                    handler.removeCallbacks(stopTimedSurveyRunnable);
                    handler.postDelayed(stopTimedSurveyRunnable, duration);
                    surveyController.startSurvey(null, SurveyMode.PERIODIC);
                }

            } else if (intent.getAction().equals(ACTION_STATE_CHANGE)) {
                // Returns null when the intent holds no recognition result; the stored driving
                // state is then still evaluated below.
                ActivityRecognitionResult activityResult =
                        ActivityRecognitionResult.extractResult(intent);
                if (activityResult != null) {
                    Logger.v("recognized activity: " + activityResult, true);
                    DetectedActivity activity = activityResult.getMostProbableActivity();
                    boolean driving = false;
                    // Only the most probable activity counts: IN_VEHICLE with confidence 50 or
                    // more sets driving, anything else clears it.
                    if (activity != null
                            && activity.getConfidence() >= minActivityConfidence
                            && activity.getType() == DetectedActivity.IN_VEHICLE) {
                        driving = true;
                    }
                    Logger.v("setDriving(): " + driving, true);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("driving_state", driving);
                    editor.putLong("driving_state_time", SystemClock.elapsedRealtime());
                    // The timestamp lets later intents age the driving state out.
                    editor.commit();
                }
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // A null receiver returns the current sticky battery broadcast without registering
                // anything.
                Intent batteryStatus = registerReceiver(null, ifilter);
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only USB and AC plug types count as charging; any other value, including the -1
                // default, does not.
                boolean charging = status == BatteryManager.BATTERY_PLUGGED_USB
                        || status == BatteryManager.BATTERY_PLUGGED_AC;
                Logger.v("isCharging(): " + charging, true);

                boolean driving = prefs.getBoolean("driving_state", false);
                if (driving) {
                    long drivingTime = prefs.getLong("driving_state_time", 0L);
                    // The driving state expires after ten minutes, or when stored before a reboot.
                    if (drivingTime > SystemClock.elapsedRealtime()
                            || SystemClock.elapsedRealtime() - drivingTime > 600000L) {
                        driving = false;
                    }
                }
                Logger.v("isDriving(): " + driving, true);

                // Starting also cancels any timed stop, so a driving survey is not ended by an
                // earlier 45 second timeout.
                if (driving && charging && !drivingSurveyActive) {
                    Logger.v("Starting driving survey.", true);
                    drivingSurveyActive = true;
                    handler.removeCallbacks(stopTimedSurveyRunnable);
                    surveyController.startSurvey(null, SurveyMode.PERIODIC);

                } else if (driving && charging && drivingSurveyActive && stopDrivingRunnable != null) {
                    Logger.v("Not stopping driving survey.", true);
                    handler.removeCallbacks(stopDrivingRunnable);
                    stopDrivingRunnable = null;

                } else if (drivingSurveyActive && (!driving || !charging) && stopDrivingRunnable == null) {
                    stopDrivingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Logger.v("Stopping driving survey.", true);
                            // Clearing both fields before stopping lets the next
                            // driving-and-charging intent start a fresh driving survey.
                            stopDrivingRunnable = null;
                            drivingSurveyActive = false;
                            stopSurvey();
                        }
                    };
                    handler.postDelayed(stopDrivingRunnable, 45000L);
                }
            }
        }

        long lastKeepAlive = prefs.getLong("last_keep_alive_system", 0L);
        long since = System.currentTimeMillis() - lastKeepAlive;
        long lastKeepAliveElapsed = prefs.getLong("last_keep_alive_elapsed", 0L);
        long sinceElapsed = SystemClock.elapsedRealtime() - lastKeepAliveElapsed;
        // Either clock passing a day triggers the keep-alive, so a wall-clock change or a reboot
        // alone cannot postpone it indefinitely.
        if (since > oneDayMillis || sinceElapsed > oneDayMillis) {
            if (!isScreenActive()) {
                Logger.v("KeepAlive");
                // Shows an empty short toast and only while every display is off.
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

                // A zero stored time is reported as exactly one day instead of the full time since
                // the epoch or since boot.
                long sinceLog = lastKeepAlive == 0L ? oneDayMillis : since;
                long sinceElapsedLog = lastKeepAliveElapsed == 0L ? oneDayMillis : sinceElapsed;
                Analytics.logKeepAlive(sinceLog, sinceElapsedLog);

                prefs.edit().putLong("last_keep_alive_system", System.currentTimeMillis()).apply();
                prefs.edit().putLong("last_keep_alive_elapsed", SystemClock.elapsedRealtime()).apply();
            }
        }

        // The system does not recreate the service after killing it; it restarts only through the
        // alarm, location, activity or explicit start intents.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients receive a binder with no methods of its own.
        return binder;
    }

    private final IBinder binder = new LocalBinder();

    /**
     * Used to expose methods by directly interfacing with this service.
     */
    public final class LocalBinder extends Binder {}

    /**
     * Start a survey for the given reason, if it is enabled.
     * @param reason        The reason for starting a survey
     */
    public final void startSurveyForReason(int reason) {
        if (isSurveyEnabled()) {
            // Starts regardless of whether a survey is already running and posts no stop callback,
            // so the survey runs until stopSurvey is called.
            surveyController.startSurvey(null, SurveyMode.PERIODIC);
        }
    }

    /**
     * Stop any active survey.
     */
    public final void stopSurvey() {
        surveyController.stopSurvey();
        // Also leaves the foreground state and removes the ongoing notification; the next start
        // command restores it.
        updateForegroundNotification(false);
    }

    /**
     * Add a survey listener.
     *
     * @param listener      the listener
     */
    public final void addSurveyListener(StatsListener listener) {
        surveyController.addListener(listener);
    }

    /**
     * Remove a survey listener.
     *
     * @param listener      the listener
     */
    public final void removeSurveyListener(StatsListener listener) {
        surveyController.removeListener(listener);
    }

    private boolean isScreenActive() {
        // From KITKAT_WATCH any display whose state is not STATE_OFF counts as active, dozing or
        // dimmed states included; older releases fall back to PowerManager.isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
            return false;

        } else {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            return pm.isScreenOn();
        }
    }

    /**
     * The stopTime argument is a delay in milliseconds, converted here to an absolute
     * elapsed-realtime deadline.
     */
    public static void startSurveyAfter(Context context, int reason, long stopTime) {
        Intent intent = new Intent(ACTION_SURVEY);
        intent.setComponent(new ComponentName(context, SurveyService.class));
        intent.putExtra(EXTRA_REASON, reason);
        intent.putExtra(EXTRA_STOP_TIME, SystemClock.elapsedRealtime() + stopTime);
        startServiceCompat(context, intent);
    }

    /**
     * With no stop-time extra the survey runs for the default 45 seconds.
     */
    public static void startSurvey(Context context, int reason) {
        Intent intent = new Intent(ACTION_SURVEY);
        intent.setComponent(new ComponentName(context, SurveyService.class));
        intent.putExtra(EXTRA_REASON, reason);
        startServiceCompat(context, intent);
    }

    private static void startServiceCompat(Context context, Intent i) {
        // From O, starting a service from the background requires startForegroundService, which is
        // why the service enters the foreground in onCreate and onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    public static void setUp(Context context) {
        initialize(context, false);
    }

    /**
     * With upgrade false, alarm and location setup is skipped when it already exists; upgrade true
     * forces everything to be rescheduled.
     */
    public static void initialize(Context context, boolean upgrade) {
        Logger.v("init() upgrade: " + upgrade);
        scheduleAlarmsAndLocation(context, upgrade);
        scheduleJobs(context, upgrade);
        MapOptions options = new MapOptions(context);
        options.load();
        // When today is selected the selection is reapplied through selectToday and saved.
        if (options.getTodaySelected()) {
            options.selectToday();
            options.save();
        }
    }

    private static void scheduleJobs(Context context, boolean upgrade) {
        DataJobService.scheduleOptimizeJob(context);
        SendJobService.scheduleConditionedSendJob(context, upgrade);
        SendJobService.scheduleUnconditionedSendJob(context, upgrade);
        SendJobService.scheduleOneOffSendJob(context);
        SendJobService.schedulePeriodicSurveyJob(context, upgrade);
        SurveyJobService.scheduleDayEndJob2(context);
    }

    private static void scheduleAlarmsAndLocation(Context context, boolean upgrade) {
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null, so a non-null result
        // means the alarm was already armed; matching compares action and component, not extras.
        if (!upgrade && PendingIntent.getService(context, 0, createSurveyIntent(context), PendingIntent.FLAG_NO_CREATE) != null) {
            Logger.v("Pending intent found. Already set up.");
            return;
        }
        PendingIntent pendingIntent = createSurveyPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long interval = AlarmManager.INTERVAL_HOUR;
        // A trigger time of 0 lies in the past on the elapsed clock, so the first alarm fires
        // right away and then roughly hourly.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, interval, pendingIntent);

        try {
            // Without fine location permission the alarm stays armed but no passive updates are
            // requested.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Passive updates reuse the alarm's PendingIntent, at most one per 60 s and 5 m of
            // movement, delivering their location in the "location" extra.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000L, 5f, pendingIntent);
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    private static Intent createSurveyIntent(Context context) {
        Intent intent = new Intent(ACTION_SURVEY);
        intent.setComponent(new ComponentName(context, SurveyService.class));
        return intent;
    }

    private static PendingIntent createSurveyPendingIntent(Context context) {
        // Uses request code 0 and the same intent as the FLAG_NO_CREATE check, so it refers to the
        // PendingIntent that check looks for.
        return PendingIntent.getService(context, 0, createSurveyIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void logInstallDuration(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getApplicationInfo().packageName, 0);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (packageInfo != null) {
                long now = System.currentTimeMillis();
                long duration = now - packageInfo.firstInstallTime;
                // Walks milestones from 7 days down to 1 and stops at the first already logged, so
                // each one is reported once; at 3.5 days, days 3, 2 and 1 are logged, and later
                // runs return at day 3 until day 4 is reached.
                for (int days = 7; days > 0; days--) {
                    Logger.v("installDurationCheck() " + days);
                    String key = "days_installed_" + Integer.toString(days);
                    if (prefs.getBoolean(key, false)) return;
                    if (duration >= oneDayMillis * days) {
                        Logger.v("logDaysInstalled() " + days);
                        Analytics.logDaysInstalled(days);
                        prefs.edit().putBoolean(key, true).apply();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Q added a platform activity-recognition permission; earlier releases use the Play
        // services one.
        String perm = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perm = "android.permission.ACTIVITY_RECOGNITION";
        }
        // Without the permission no updates are requested, so driving surveys never start.
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ActivityRecognitionApi api = ActivityRecognition.ActivityRecognitionApi;
        int interval = 1000 * 60 * 5;
        Intent intent = new Intent(ACTION_STATE_CHANGE);
        intent.setComponent(new ComponentName(this, SurveyService.class));
        // Updates every five minutes go back to this service as ACTION_STATE_CHANGE; the different
        // action keeps this PendingIntent distinct from the survey one despite the shared request
        // code.
        api.requestActivityUpdates(apiClient, interval, PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only the error code is logged; no reconnect is attempted.
        Analytics.logConnectionFailed(connectionResult.getErrorCode());
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        try {
            String name = getString(R.string.app_name);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id "default" must match the id passed to the notification builder; before O
            // channels do not exist and the method returns early.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "default", String.format("%s Notifications", name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            String desc = String.format("Default channel for %s notifications.", name);
            notificationChannel.setDescription(desc);
            notificationManager.createNotificationChannel(notificationChannel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateForegroundNotification(boolean start) {
        if (start) {
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                    .setContentTitle(getResources().getString(R.string.notification_title));
            builder.setOngoing(true);
            builder.setCategory(NotificationCompat.CATEGORY_STATUS);
            builder.setSmallIcon(R.drawable.ic_notifcation);
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
            // The fixed id 1 means every call replaces the same notification rather than adding
            // one.
            startForeground(1, builder.build());
        } else {
            // Passing true also removes the notification.
            stopForeground(true);
        }
    }
}
