/*
 * Hosts the app's main tabbed screen: a ViewPager2 with four icon tabs wired through
 * FragmentAdapter. Location events, samples and stats from SurveyLocationManager are passed on to
 * whichever fragment is currently selected, if that fragment is a StatsListener. onCreate builds
 * the binding and adapter before anything reads them, then runs the rate-app prompt, a one-time
 * battery-optimization prompt, the background-discovery reminder and a GoogleApiClient connection
 * whose onConnected callback registers activity-recognition updates. onResume registers this
 * activity as a listener, enqueues a unique work request and checks location permissions, while
 * onPause unregisters it and stops a foreground survey. Keys in the default SharedPreferences
 * carry state between launches.
 */
package net.fenrolia.surveyapp.ui

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.ActivityRecognition
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.work.OneTimeWorkRequest
import app.cell.Sample
import androidx.core.content.ContextCompat
import app.coverage.AppUtils
import app.coverage.CoverageNotifier
import app.databinding.MainActivityBinding
import app.data.DatabaseHolder
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import androidx.work.WorkManager
import timber.log.Timber
import app.permissions.PermissionCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.kobakei.ratethisapp.RateThisApp
import androidx.core.content.res.ResourcesCompat
import app.sound.SoundEffects
import app.sound.SoundEffectsTask
import app.survey.scheduling.ActivityRecognitionReceiver
import app.survey.scheduling.SurveyLocationManager
import app.survey.scheduling.SurveyMode
import app.support.PermissionHelper
import app.support.PictureInPictureHelper
import app.ui.listeners.MainActivityLaunch
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.work.ExistingWorkPolicy
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import net.fenrolia.surveyapp.MainApplication
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.events.LocationEvent
import net.fenrolia.surveyapp.data.models.stats.DailyStats
import net.fenrolia.surveyapp.data.models.stats.TotalStats
import net.fenrolia.surveyapp.ui.Screens.BACKGROUND_DISCOVERY
import net.fenrolia.surveyapp.ui.Screens.DETAILS
import net.fenrolia.surveyapp.ui.Screens.MAP
import net.fenrolia.surveyapp.ui.Screens.SETTINGS
import net.fenrolia.surveyapp.ui.adapters.FragmentAdapter
import net.fenrolia.surveyapp.ui.settings.SettingsFragment
import net.fenrolia.surveyapp.workers.WorkerA
import sensors.StatsListener
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements StatsListener so SurveyLocationManager can push data to it. It also implements both
 * GoogleApiClient callback interfaces, so requestActivityUpdates can pass this as the listener.
 */
class MainActivity : AppCompatActivity(), StatsListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    /**
     * Maps a package name to the activity class opened inside it. getOptimizationIntent walks the
     * keys in map order and uses the first package that has a launch intent.
     */
    private val samsungOptimizationApps = mapOf(
        "com.samsung.android.sm" to "com.samsung.android.sm.ui.battery.BatteryActivity",
        "com.samsung.android.lool" to "com.samsung.android.sm.ui.battery.BatteryActivity"
    )

    companion object {

        // Read by onUserLeaveHint as the last gate before entering picture-in-picture. As a
        // mutable companion field, it is shared by every instance of this activity in the process.
        var canEnterPipMode: Boolean = true

        // Minimum gap between background-discovery reminders: 2 days = 172,800,000 ms, measured
        // from the stored last-reminded time.
        private val BACKGROUND_NETWORK_DISCOVERY_REMINDER_INTERVAL = TimeUnit.DAYS.toMillis(2)

        // Detection interval passed to requestActivityUpdates in onConnected: 4 minutes = 240,000
        // ms.
        private val ACTIVITY_RECOGNITION_INTERVAL = TimeUnit.MINUTES.toMillis(4)

        // Reached through newEvents on the UI thread. Only the fragment FragmentAdapter tracks as
        // current receives the events; if it is not a StatsListener, the events are dropped.
        private fun dispatchNewEvents(
            mainActivity: MainActivity,
            eventList: List<LocationEvent>?
        ) {
            val currentFragment = mainActivity.mFragmentAdapter.currentFragment
            if (currentFragment is StatsListener) {
                currentFragment.newEvents(eventList)
            }
        }

        private fun dispatchNewState(mainActivity: MainActivity, lastSample: Sample) {
            // Drops a sample older than the last accepted one: with a last timestamp of 1000, an
            // incoming 900 is ignored while 1000 passes. mLastSample changes only for accepted
            // samples, so the first sample is always accepted.
            if (mainActivity.mLastSample != null && lastSample.timestamp < mainActivity.mLastSample!!.timestamp) {
                Timber.d("Ignoring out-of-order sample: $lastSample")
                return
            }
            mainActivity.mLastSample = lastSample
            val currentFragment = mainActivity.mFragmentAdapter.currentFragment
            if (currentFragment is StatsListener) {
                currentFragment.newState(lastSample)
            }
        }

        private fun dispatchNewStats(
            mainActivity: MainActivity,
            dailyStats: DailyStats,
            totalStats: TotalStats
        ) {
            val currentFragment = mainActivity.mFragmentAdapter.currentFragment
            if (currentFragment is StatsListener) {
                currentFragment.newStats(dailyStats, totalStats)
            }
        }

        // Called by TabLayoutMediator for each page position. A position that matches none of the
        // four Screens tab indexes gets no icon, and the when yields Unit.
        fun applyTabIcon(
            mainActivity: MainActivity,
            tab: TabLayout.Tab,
            index: Int
        ) = when {
            index == MAP.tabIndex -> mainActivity.binding.tabLayout.with(tab)
                .icon(R.drawable.ic_tab_map).build()
            index == DETAILS.tabIndex -> mainActivity.binding.tabLayout.with(tab)
                .icon(R.drawable.ic_tab_details).build()
            index == BACKGROUND_DISCOVERY.tabIndex -> mainActivity.binding.tabLayout.with(tab)
                .icon(R.drawable.ic_tab_background_data).build()
            index == SETTINGS.tabIndex -> mainActivity.binding.tabLayout.with(tab)
                .icon(R.drawable.ic_tab_settings).build()
            else -> {
            }
        }

        // Launches the given intent. If the launch throws, for example because the target activity
        // is not present, it logs the error and shows an error dialog instead, so no exception
        // escapes.
        fun handleOptimizationResult(
            activity: MainActivity,
            intent: Intent,
            dialog: MaterialDialog,
            results: DialogAction
        ) {
            return try {
                activity.startActivity(intent)
            } catch (e: Exception) {

                Timber.e(e)
                MaterialStyledDialog.Builder(activity).run {
                    message = context.getString(R.string.samsung_optimization_error)
                    icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_error_black_24dp, null)
                    tint = ContextCompat.getColor(context, R.color.black)
                    cancelable = true
                    showCloseButton = true
                    positiveText = context.getString(android.R.string.ok)
                    MaterialStyledDialog(this).show()
                }

            }
        }
    }

    /**
     * Non-null view of _binding. It throws if read before onCreate inflates the layout or after
     * onDestroy clears it.
     */
    val binding: MainActivityBinding
        get() = _binding!!

    private var _binding: MainActivityBinding? = null

    private lateinit var mFragmentAdapter: FragmentAdapter

    private lateinit var mPref: SharedPreferences

    /**
     * Newest accepted sample; dispatchNewState uses it to reject out-of-order samples. It starts
     * as null.
     */
    private var mLastSample: Sample? = null

    /**
     * Kept so requestActivityUpdates can avoid reconnecting and onDestroy can disconnect it.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Shows a reminder dialog when background network discovery is off and the user has not opted
     * out; the feature's default comes from CoverageNotifier.legacyOs. The first qualifying call
     * only stamps the time, so the dialog first appears 2 days later. For example, with a stamp on
     * day 0, a launch on day 1 shows nothing and a launch on day 2 or later shows it.
     */
    private fun backgroundNetworkDiscoveryReminderCheck() {
        val isFeatureEnabled = mPref.getBoolean("enable_feature_background_network_discovery", CoverageNotifier.legacyOs)
        val isUserRemindable =
            mPref.getBoolean("remind_user_to_enable_background_network_discovery", true)
        val now = System.currentTimeMillis()
        val lastRemindedTime = mPref.getLong("last_reminded_about_background_network_discovery", 0)

        // Only proceed if the feature is disabled
        if (!isFeatureEnabled && isUserRemindable) {
            // If it's the first time (lastRemindedTime is 0), set the current time
            if (lastRemindedTime == 0L) {
                // Starts the 2-day window instead of reminding right away.
                mPref.edit().putLong("last_reminded_about_background_network_discovery", now)
                    .apply()
                return
            }

            if (now - lastRemindedTime >= BACKGROUND_NETWORK_DISCOVERY_REMINDER_INTERVAL) {
                val title = getString(R.string.background_network_discovery)
                val description = getString(R.string.bn_feature_disabled)
                val positiveText = getString(R.string.bn_go_to_settings)
                val neutralText = getString(R.string.bn_do_not_ask_again)
                val dialog = AppUtils.createAlertDialog(
                    this@MainActivity,
                    title, false, positiveText, null,
                    neutralText,
                    {
                        // The go-to-settings button selects the settings tab and restarts the
                        // 2-day window from the time this check ran.
                        val settingsTab = binding.tabLayout.getTabAt(SETTINGS.tabIndex)
                        settingsTab?.select()
                        mPref.edit().putLong("last_reminded_about_background_network_discovery", now)
                            .apply()
                    },
                    null,
                    {
                        // The neutral button stops all future reminders by clearing the remindable
                        // flag checked above.
                        mPref.edit()
                            .putBoolean("remind_user_to_enable_background_network_discovery", false)
                            .apply()
                    },
                )
                // Set the message text, also on an already created message view
                dialog.setMessage(description)
                dialog.show()
                // Called after show(), so AppUtils.setDialogWidth receives a dialog that is
                // already on screen.
                AppUtils.setDialogWidth(dialog, 0.9)
            }
        }
    }

    /**
     * Returns an explicit intent for the first listed package that has a launch intent. The intent
     * targets the mapped activity class rather than the package's launcher entry. It returns null
     * when none of the packages has a launch intent.
     */
    private fun getOptimizationIntent(): Intent? {
        var intent: Intent? = null
        for (packageName in samsungOptimizationApps.keys) {
            intent = packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                if (samsungOptimizationApps[packageName] != null) {
                    intent = Intent()
                    intent.component = samsungOptimizationApps[packageName]?.let {
                        ComponentName(
                            packageName,
                            it
                        )
                    }
                }
                break
            }
        }
        return intent
    }

    /**
     * Shows the optimization dialog at most once: the shown flag is written just before the dialog
     * is displayed. Any exception, such as a failed package lookup, is only logged.
     */
    private fun optimizationCheck() {
        try {
            if (!mPref.getBoolean("samsung_optimization_dialog_shown", false)) {
                val intent = getOptimizationIntent()
                if (intent != null) {
                    val pm: PackageManager = packageManager
                    val info: PackageInfo =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            // API 33 and later use the PackageInfoFlags overload; older versions
                            // use the int-flags overload.
                            pm.getPackageInfo(applicationInfo.packageName, PackageManager.PackageInfoFlags.of(0))
                        else
                            pm.getPackageInfo(applicationInfo.packageName, 0)
                    Timber.d("Firsttime " + info.firstInstallTime)
                    // Requires more than 24 h (86,400,000 ms) since first install. A younger
                    // install returns without setting the flag, so the check repeats on later
                    // launches.
                    if (System.currentTimeMillis() - info.firstInstallTime > TimeUnit.DAYS.toMillis(1)) {
                        mPref.edit().putBoolean("samsung_optimization_dialog_shown", true).apply()
                        showOptimizationDialog(intent)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds and connects a new client only when there is none, or the existing one is neither
     * connected nor connecting, so repeated calls do not start parallel connections. Updates are
     * requested later in onConnected; a connect() that throws is only logged.
     */
    private fun requestActivityUpdates() {
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected) {
                Timber.i("Activity recognition API is already connected")
                return
            }
            if (googleApiClient!!.isConnecting) {
                Timber.i("Activity recognition API is connecting")
                return
            }
        }
        val builder = GoogleApiClient.Builder(this)
            .addApi(ActivityRecognition.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
        googleApiClient = builder.build()
        try {
            googleApiClient!!.connect()
        } catch (e: Exception) {
            Timber.e("Error connecting to activity recognition $e")
        }
    }

    /**
     * Lets each of the three fragments set the alert state of its own tab. Called from onResume,
     * so the alerts refresh whenever the activity returns.
     */
    private fun setAlertOnTabs() {
        BackgroundNetworksFragment.setAlertValueOnTab(this@MainActivity)
        DetailsFragment.setAlertValueOnTab(this@MainActivity)
        SettingsFragment.setAlertValueOnTab(this@MainActivity)
    }

    private fun setupTabs() {
        binding.viewPager.also {
            it.adapter = mFragmentAdapter
            // Swiping is off, so pages change only through tab selection.
            it.isUserInputEnabled = false
        }

        // Attaching the mediator creates one tab per adapter page and sets each tab's icon through
        // applyTabIcon.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> applyTabIcon(this, tab, position) }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.tabLayout.with(tab).iconColor(R.color.colorAccent).build()
                // Keeps FragmentAdapter's current fragment in step with the selected tab. The
                // dispatch helpers send data only to that fragment.
                mFragmentAdapter.setCurrentFragment(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                binding.tabLayout.with(tab).iconColor(R.color.colorAccent).build()
                mFragmentAdapter.setCurrentFragment(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Passing null clears the accent color set on selection.
                binding.tabLayout.with(tab).iconColor(null).build()
            }
        })
        // The listener is added before this call. Whether select() fires onTabSelected or
        // onTabReselected, both set the map fragment as current.
        binding.tabLayout.getTabAt(MAP.tabIndex)?.select()
        binding.tabLayout.enableTabs(true)
    }

    /**
     * The positive button's listener is a MainActivityLaunch holding this activity and the intent.
     * An analytics event with an empty property map is recorded each time the dialog is shown.
     */
    private fun showOptimizationDialog(intent: Intent) {
        MaterialStyledDialog.Builder(this).run {
            title = getString(R.string.samsung_optimization_title)
            message = context.getString(R.string.samsung_optimization_description)
            tint = ContextCompat.getColor(context, R.color.black)
            cancelable = true
            icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_settings_black_48px, null)
            showCloseButton = true
            positiveText = context.getString(R.string.samsung_optimization_button)
            listener = MainActivityLaunch(this@MainActivity, intent)
            MaterialStyledDialog(this).show()
        }
        AppUtils.captureAnalyticsEvent(this, "Samsung Optimization Dialog", HashMap<Any, Any>())
    }

    /**
     * Returns null when the screen's tabIndex has no tab in the layout.
     */
    fun getTab(screen: Screens): TabLayout.Tab? = binding.tabLayout.getTabAt(screen.tabIndex)

    /**
     * Each listener callback goes through runOnUiThread, so fragments are touched only on the UI
     * thread. On the UI thread itself, the block runs immediately.
     */
    override fun newEvents(eventList: List<LocationEvent>?) = runOnUiThread {
        dispatchNewEvents(this@MainActivity, eventList)
    }

    override fun newState(sample: Sample) = runOnUiThread {
        dispatchNewState(this@MainActivity, sample)
    }

    override fun newStats(dailyStats: DailyStats, totalStats: TotalStats) = runOnUiThread {
        dispatchNewStats(this@MainActivity, dailyStats, totalStats)
    }

    override fun onConnected(bundle: Bundle?) {
        // From API 29, activity recognition is a platform runtime permission; earlier versions
        // check the Play services permission string.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACTIVITY_RECOGNITION
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        }
        val hasActivityRecognitionPermission = ContextCompat.checkSelfPermission(this, permission)
        // Without the permission, no updates are requested and nothing is reported, though the
        // client stays connected.
        if (hasActivityRecognitionPermission == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent()
            intent.component = ComponentName(this, ActivityRecognitionReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT means a later connection reuses the same
            // broadcast PendingIntent instead of adding another. FLAG_MUTABLE lets recognition
            // results be filled into it.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            } else {
                PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            if (pendingIntent != null) {
                // Results are delivered to ActivityRecognitionReceiver about every 4 minutes.
                ActivityRecognition.getClient(this).requestActivityUpdates(ACTIVITY_RECOGNITION_INTERVAL, pendingIntent)
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Timber.e("GoogleApiClient connection failed with error code: " + connectionResult.errorCode + ", error message: " + connectionResult.errorMessage)
    }

    override fun onConnectionSuspended(i: Int) {
        Timber.d(String.format("GoogleApiClient connection suspended with code: %d", i))
    }

    /**
     * Order matters: binding, mFragmentAdapter and mPref must exist before optimizationCheck, the
     * reminder check and setupTabs read them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.inflate<MainActivityBinding>(layoutInflater, R.layout.activity_main, null, false)
        setContentView(binding.root)

        mFragmentAdapter = FragmentAdapter(this)
        mPref = PreferenceManager.getDefaultSharedPreferences(this)

        val databaseHolder = DatabaseHolder(this)
        // The rating config comes from DatabaseHolder and is cast to RateThisApp.Config; a value
        // of any other type throws ClassCastException here.
        RateThisApp.config = databaseHolder.ratingConfig as RateThisApp.Config

        val preferences = getSharedPreferences("RateThisApp", MODE_PRIVATE)
        val editor = preferences.edit()

        // Store the install date if none is stored yet
        if (preferences.getLong("rta_install_date", 0) == 0L) {
            var now = Date()
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // Uses the package's first-install time. If the package lookup fails, it falls
                // back to the current time.
                now = Date(packageInfo.firstInstallTime)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            editor.putLong("rta_install_date", now.time)
            Timber.d("First install: $now")
        }

        // Increment launch times
        editor.putInt("rta_launch_times", preferences.getInt("rta_launch_times", 0) + 1)
        // Counted on every onCreate, so a configuration change that recreates the activity also
        // counts as a launch.
        editor.apply()

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write is asynchronous.
        RateThisApp.installDate = Date(preferences.getLong("rta_install_date", 0))
        RateThisApp.launchTimes = preferences.getInt("rta_launch_times", 0)
        RateThisApp.optOut = preferences.getBoolean("rta_opt_out", false)
        // A missing ask-later date reads as 0, the epoch, which always passes the interval check
        // below.
        RateThisApp.askLaterDate = Date(preferences.getLong("rta_ask_later_date", 0))

        // Read back the stored rating state
        val preferences2 = getSharedPreferences("RateThisApp", MODE_PRIVATE)
        val installDate = Date(preferences2.getLong("rta_install_date", 0))
        val installDate2 = installDate.toString()
        val launchTimes = preferences2.getInt("rta_launch_times", 0)
        val optOut = preferences2.getBoolean("rta_opt_out", false)
        // The rating prompt is considered only once intro_shown is set in DatabaseHolder's
        // preferences and the user has not opted out.
        if ((databaseHolder.preferences as SharedPreferences).getBoolean("intro_shown", false)) {
            val THEME_MATERIAL_DIALOG = R.style.DialogTheme
            if (!RateThisApp.optOut) {
                var showDialog = true
                // Below 10 launches, both the install date and the last ask-later date must be at
                // least dayToPrompt days old; with dayToPrompt 3, an install 2 days old shows
                // nothing. From the 10th launch on, the dates are not checked.
                if (RateThisApp.launchTimes < 10) {
                    // Check interval between install and first launch dialog
                    val dayMillis = TimeUnit.DAYS.toMillis(RateThisApp.config.dayToPrompt)
                    showDialog = Date().time - RateThisApp.installDate.time >= dayMillis
                        && Date().time - RateThisApp.askLaterDate.time >= dayMillis
                }
                if (showDialog) {
                    val ref = RateThisApp.dialogRef
                    // The weak reference lets this check skip a second dialog while one is still
                    // alive, without keeping a dismissed dialog from being collected.
                    if (ref == null || ref.get() == null) {
                        val builder = AlertDialog.Builder(this, THEME_MATERIAL_DIALOG)
                        builder.setTitle(R.string.rta_dialog_title)
                            .setMessage(R.string.rta_dialog_message)
                            .setCancelable(true)
                            .setPositiveButton(R.string.rta_dialog_ok, RateThisApp.ButtonListener(this, 0))
                            .setNeutralButton(R.string.rta_dialog_cancel, RateThisApp.ButtonListener(this, 1))
                            .setNegativeButton(R.string.rta_dialog_no, RateThisApp.ButtonListener(this, 2))
                            .setOnCancelListener(RateThisApp.CancelListener(this))
                            .setOnDismissListener(RateThisApp.DismissListener())
                        RateThisApp.dialogRef = WeakReference(builder.show())
                    }
                }
            }
        }

        // optimization check
        optimizationCheck()
        // background network discovery reminder check
        backgroundNetworkDiscoveryReminderCheck()

        // Access the application's lifecycle event handler
        val eventHandler = MainApplication.lifecycleEventHandler

        // This request is important so that we can record the user's activity (moving, jogging, in-vehicle, etc)
        requestActivityUpdates()

        // Preload the sound effects
        SoundEffectsTask(SoundEffects.getInstance(this)).execute()

        // Keep the screen on!
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupTabs()
        // Applies the system bar insets as top and bottom margins of the root, so content sits
        // between the status and navigation bars. The insets are returned unconsumed, so children
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<MarginLayoutParams> {
                topMargin = systemInsets.top
                bottomMargin = systemInsets.bottom
            }
            insets
        }
    }

    /**
     * Clears the binding, so nothing may read binding after this point, and disconnects the
     * client. It also deletes cached files whose names start with image_share_; listFiles returns
     * null if the cache directory cannot be listed, which skips the cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        googleApiClient?.disconnect()
        googleApiClient = null
        val files = cacheDir.listFiles()
        if (files != null) {
            for (file in files.toMutableList().filter { it.name.startsWith("image_share_") }) {
                file.delete()
            }
        }
    }

    /**
     * Selects the tab given by tab_index_key, or the map tab if the extra is absent. It then
     * cancels the notification whose id is in notification_id_key, defaulting to 0. An index with
     * no tab does nothing, not even the cancel.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (intent != null) {
            val tabIndex = intent.getIntExtra("tab_index_key", MAP.tabIndex)
            val notificationId = intent.getIntExtra("notification_id_key", 0)
            binding.tabLayout.getTabAt(tabIndex)?.let { tab ->
                when (tabIndex) {
                    else -> tab.select().also {
                        notificationManager.cancel(notificationId)
                    }
                }
            }
        }

    }

    /**
     * Stops receiving updates while not in the foreground. A survey in FOREGROUND mode is stopped
     * too; other modes keep running.
     */
    override fun onPause() {
        super.onPause()
        val surveyLocationManager = SurveyLocationManager.getInstance(applicationContext)
        surveyLocationManager.removeListener(this)
        if (surveyLocationManager.mode == SurveyMode.FOREGROUND) {
            surveyLocationManager.stopSurvey()
        }
    }

    /**
     * On leaving picture-in-picture, clears the flag that onUserLeaveHint set on entry.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (!isInPictureInPictureMode) {
            // User exited PiP
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("currently_in_picture_in_picture_mode", false).apply()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 7173 is the request code onResume uses. On its result,
        // PermissionHelper.ensurePermissions checks again, using the location justification text.
        if (requestCode == 7173) {
            PermissionHelper.ensurePermissions(
                this,
                7173,
                PermissionCallback(),
                getString(R.string.fine_coarse_location_permissions_justification)
            )
        }
    }

    /**
     * Runs on every return to the foreground. With KEEP, work named TAG8 is enqueued only when no
     * pending or running work of that name exists, so repeated resumes do not stack runs.
     */
    override fun onResume() {
        super.onResume()
        val surveyLocationManager = SurveyLocationManager.getInstance(applicationContext)
        surveyLocationManager.addListener(this)
        val workManager = WorkManager.getInstance(this)
        Timber.d("Scheduling periodic work")
        workManager.enqueueUniqueWork(
            "TAG8",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(WorkerA::class.java)
                .addTag("COMMON")
                .addTag("TAG8")
                .build()
        )
        val accessCoarseLocation = Manifest.permission.ACCESS_COARSE_LOCATION
        val accessFineLocation = Manifest.permission.ACCESS_FINE_LOCATION
        val permissionsFlags = listOf(accessCoarseLocation, accessFineLocation)
        // When PermissionHelper.checkPermissions reports the two location permissions as not
        // granted, the required permissions are requested with code 7173. The answer arrives in
        // onRequestPermissionsResult.
        if (!PermissionHelper.checkPermissions(
                this,
                permissionsFlags.toTypedArray(),
                true
            )
        ) {
            PermissionHelper.requestRequiredPermissions(
                this,
                7173,
                PermissionCallback()
            )
        }
        // Runs on every resume, after the permission check and before the tab alerts are
        // refreshed.
        AppUtils.disableBackgroundNetworkDiscovery(applicationContext)
        setAlertOnTabs()
    }

    /**
     * Enters picture-in-picture when the user leaves the app, but only if the device runs API 26
     * or later and supports the feature, the user has enabled it and canEnterPipMode is true. The
     * in-PiP flag is written and the map tab selected before entering, so the small window shows
     * the map.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val pipPref = prefs.getBoolean("enable_picture_in_picture_mode", false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            pipPref &&
            canEnterPipMode) {
            prefs.edit().putBoolean("currently_in_picture_in_picture_mode", true).apply()
            getTab(MAP)?.select()
            PictureInPictureHelper.enterPictureInPicture(this)
        }
    }
}
