/*
 * Shows a Google Map with a signal-strength heat overlay and live Wi-Fi and cell panels, driven by
 * a staged startup and by sensor callbacks. Startup runs onCreateView, then getMapAsync into
 * onMapReady, onMapLoaded, a second map-loaded callback, initialZoomDone and finally
 * onStartupComplete, which unlocks the floating-text animations. loadTasks reads stored points
 * from the database on the IO dispatcher and hands them back through the main-thread handler to
 * SignalOverlay. newEvents appends live points, while newState and newStats refresh the panel
 * text. The MapView must receive every fragment lifecycle call, and callbacks that can arrive
 * after the view is gone check the nullable _binding first.
 */
package net.fenrolia.surveyapp.ui

import androidx.preference.PreferenceManager
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cell.Sample
import app.coverage.AppUtils
import app.databinding.PickerPairBinding as DialogBackgroundRunBinding
import app.databinding.MapScreenBaseBinding
import exceptions.InvalidCellException
import app.sound.SoundEffects
import app.support.DurationPickerClickListener
import app.support.ScanLabelRunnable
import app.support.ScanStatusHolder
import app.support.ShareScreenshotTask
import app.support.SignalStrengthColors
import app.support.TransferStats
import app.survey.scheduling.SurveyLocationManager
import app.survey.scheduling.SurveyMode
import app.init.AppInitializer
import app.upload.SignalDataUploader
import app.ui.listeners.ConfirmDialogListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ufreedom.uikit.R as UikitR
import com.wang.avi.AVLoadingIndicatorView
import androidx.appcompat.app.AlertDialog
import java.text.NumberFormat
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Executors
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.Select
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent_Table
import net.fenrolia.surveyapp.data.models.events.CellTypeChangeEvent
import net.fenrolia.surveyapp.data.models.events.LocationEvent
import net.fenrolia.surveyapp.data.models.events.SignalStrengthEvent
import net.fenrolia.surveyapp.data.models.events.WifiChangeEvent
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent_Table
import net.fenrolia.surveyapp.data.models.stats.DailyStats
import net.fenrolia.surveyapp.data.models.stats.TotalStats
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import net.fenrolia.surveyapp.ui.custom.TranslateXYFloatingAnimator
import net.fenrolia.surveyapp.ui.signaloverlay.Gradient
import net.fenrolia.surveyapp.ui.signaloverlay.SignalLatLng
import net.fenrolia.surveyapp.ui.signaloverlay.SignalStrengthTileProvider
import sensors.StatsListener
import androidx.core.content.ContextCompat
import com.ufreedom.uikit.effect.FloatingAnimator
import com.ufreedom.uikit.FloatingText.FloatingTextBuilder

/**
 * Many fields are lateinit and set in onCreateView or setupAnimation, so any method that reads
 * them must not run before those.
 */
class MapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
        SharedPreferences.OnSharedPreferenceChangeListener, StatsListener {
    /**
     * Null until onMapReady and again after onDestroy, so every use goes through ?. and does
     * nothing in those windows.
     */
    internal var map: GoogleMap? = null
    private var floatingTextEnabled = true
    private lateinit var threadHandler: Handler
    /**
     * Counts loadTasks runs whose results have not yet been posted back; the options spinner is
     * hidden only when it returns to zero.
     */
    private var tasksRunning = 0
    /**
     * Gates FloatingTextRunnable.queueRunnable, so texts that arrive during startup wait in their
     * queues until onStartupComplete.
     */
    private var startupComplete = false
    private lateinit var tutorialViewer: TutorialViewer
    private lateinit var mapFrameLayout: FrameLayout
    private lateinit var mapView: MapView
    private lateinit var mapOptionsLayout: LinearLayout
    private lateinit var mapLoadingProgress: AVLoadingIndicatorView
    private lateinit var mapOptionsProgress: AVLoadingIndicatorView
    private lateinit var mapOptions: MapOptions
    private lateinit var mapLocationPing: ImageView
    private lateinit var tabLayout: BadgeTabLayout
    private lateinit var tabDivider: View
    private lateinit var mapBottomDivider: View
    private lateinit var preferences: SharedPreferences
    internal var _binding: MapScreenBaseBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroy throws, which
     * is why callbacks test _binding first.
     */
    internal val binding get() = _binding!!
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationManager: LocationManager

    /**
     * Moves the camera to each fused fix only while trackLocation is true; updates are requested
     * in initialZoomDone and removed in onDestroy.
     */
    private val locationCallback = object: LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            map?.let { map ->
                if (trackLocation) {
                    result.lastLocation?.let { location ->
                        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                    }
                }
            }
        }
    }

    private lateinit var locationAnimatorSet: AnimatorSet
    private lateinit var mapBottomPanel: ConstraintLayout
    /**
     * Last known GPS or network fix, read in onMapLoaded to centre the map at zoom 10 before a
     * fresh fix arrives.
     */
    private var lastLocation: Location? = null
    /**
     * True while the camera follows the user; a drag or pinch clears it and the my-location button
     * sets it again.
     */
    private var trackLocation = false
    private lateinit var signalOverlay: SignalOverlay
    private var signalGradient: IntArray? = null
    private lateinit var mapShareButton: FloatingActionButton
    /**
     * Latest sample from newState, read by the Wi-Fi and cell panel click handlers; while it is
     * null those clicks do nothing.
     */
    private var lastSample: Sample? = null
    private lateinit var continuousScannerUtil: ScanStatusHolder

    // Random interval between 300 and 750 ms
    private val floatingTextIntervalMs: Long
        get() {
            // nextInt(451) yields 0 to 450, and adding 300 gives 300 to 750; each read draws a
            // fresh value, so the spacing changes from text to text.
            return (Random.nextInt(451) + 300).toLong()
        }

    private lateinit var mWifiFloatingText: FloatingTextRunnable
    private lateinit var mCellFloatingText: FloatingTextRunnable
    /**
     * Uptime of the last tile-cache refresh, used with SIGNAL_REFRESH_INTERVAL so live points
     * redraw the overlay at most once a minute.
     */
    private var lastSignalRefreshTime: Long = 0L
    /**
     * Set when signalRefreshRunnable is posted, so further addPoints calls do not post it a second
     * time.
     */
    private var signalRefreshQueued = false

    /**
     * Clears the flag and stamps the time before refreshing, so the next batch schedules from this
     * refresh. Example: refreshed at 100000 ms uptime, new points at 130000 ms wait 100000 + 60000
     * − 130000 = 30000 ms.
     */
    private val signalRefreshRunnable = Runnable {
        signalRefreshQueued = false
        lastSignalRefreshTime = SystemClock.elapsedRealtime()
        signalOverlay.refresh()
    }

    /**
     * Builds the screen and wires its click handlers. Returns null, without requesting the map,
     * when Google Play services is unavailable.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MapScreenBaseBinding.inflate(layoutInflater)
        // The holder keeps this fragment and the scan button together, and the click handler below
        // reaches both through it.
        continuousScannerUtil = ScanStatusHolder(this, binding.continuousScanButton)

        // A timed survey that is already running when the view is built shows the stop label from
        // the start.
        if (SurveyLocationManager.getInstance(requireContext()).mode == SurveyMode.TIMED) {
            binding.continuousScanButton.text = getString(R.string.settings_stop_continuous_scanning)
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Handler on the main looper. Floating text, overlay refreshes and loadTasks results are
        // all posted through it, so they run on the UI thread.
        threadHandler = Handler(Looper.getMainLooper())
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Fetch references to views managed by the activity for later use
        val mainActivityBinding = (activity as MainActivity).binding
        tabLayout = mainActivityBinding.tabLayout
        tabDivider = mainActivityBinding.tabDivider
        mapBottomDivider = binding.bottomDivider
        mapBottomPanel = binding.mapBottomPanel
        mapOptionsProgress = binding.mapOptionsProgress
        mapLoadingProgress = binding.mapLoadingProgress

        mapOptionsLayout = binding.mapOptionsLayout
        mapLocationPing = binding.mapLocationPing
        mapShareButton = binding.mapShareButton
        mapFrameLayout = binding.mapFrameLayout

        val mainActivity = activity as MainActivity
        tutorialViewer = TutorialViewer(mainActivity.binding, binding, requireActivity() as MainActivity)

        mapView = binding.mapView
        // MapView needs each lifecycle call forwarded. This is the onCreate step, and the
        // overrides below forward the rest.
        mapView.onCreate(savedInstanceState)
        // Kept invisible until the map has loaded, then fadeViewIn brings it to full opacity over
        // 1000 ms.
        mapView.alpha = 0f

        // Show loading progress initially
        mapOptionsProgress.visibility = View.VISIBLE
        mapLoadingProgress.visibility = View.VISIBLE

        // Each runnable owns a queue of texts floated from its panel's signal icon in that
        // network's colour.
        mWifiFloatingText = FloatingTextRunnable(
                TranslateXYFloatingAnimator(-600f, -100f, 4000),
                binding.wifiSignalStrengthImage, ContextCompat.getColor(requireContext(), R.color.wifiColor))

        mCellFloatingText = FloatingTextRunnable(
                TranslateXYFloatingAnimator(-600f, 100f, 4000),
                binding.signalStrengthImage, ContextCompat.getColor(requireContext(), R.color.cellColor))

        // Stays transparent until initialZoomDone fades it in.
        mapOptionsLayout.alpha = 0f
        mapOptionsLayout.setOnClickListener {
            // The dialog is shown only while resumed, because a fragment transaction after state
            // is saved would throw.
            if (isResumed) {
                val dialogFragment = MapOptionsDialogFragment()
                dialogFragment.show(childFragmentManager, "map_options")
            }
        }

        // Five colours for levels 0 to 4, paired with start points 0, 0.25, 0.5, 0.75 and 1, so
        // level n sits at n/4 of the gradient.
        val colors = intArrayOf(
                SignalStrengthColors.getSignalColor(requireContext(), 0),
                SignalStrengthColors.getSignalColor(requireContext(), 1),
                SignalStrengthColors.getSignalColor(requireContext(), 2),
                SignalStrengthColors.getSignalColor(requireContext(), 3),
                SignalStrengthColors.getSignalColor(requireContext(), 4))
        signalGradient = colors
        val gradient = Gradient(colors, signalGradientStartPoints)
        // The overlay is drawn at z-index 0.5 with 0.65 opacity.
        signalOverlay = SignalOverlay(gradient, 0.5f, 0.65)

        binding.wifiPanel.setOnClickListener {
            // Wraps each visible network of the last sample with the sample's timestamp and opens
            // the visible Wi-Fi list.
            lastSample?.let { sample ->
                NodeListActivity.launch(requireActivity(), sample.connectedWifi,
                        sample.wifiNetworks.map { UniqueWifiAP(it, sample.timestamp) },
                        NodeListActivity.NodeListType.WIFI_VISIBLE)
            }
        }
        binding.cellPanel.setOnClickListener {
            lastSample?.let { sample ->
                val gsmCells = sample.gsmCells.mapNotNull {
                    try {
                        UniqueGsmCell(it, sample.carrier, sample.timestamp)
                    } catch (ex: InvalidCellException) {
                        null
                    }
                }
                val cdmaCells = sample.cdmaCells.mapNotNull {
                    try {
                        UniqueCdmaCell(it, sample.carrier, sample.timestamp)
                    } catch (ex: InvalidCellException) {
                        null
                    }
                }
                val wcdmaCells = sample.wcdmaCells.mapNotNull {
                    try {
                        UniqueWcdmaCell(it, sample.carrier, sample.timestamp)
                    } catch (ex: InvalidCellException) {
                        null
                    }
                }
                val lteCells = sample.lteCells.mapNotNull {
                    try {
                        UniqueLteCell(it, sample.carrier, sample.timestamp)
                    } catch (ex: InvalidCellException) {
                        null
                    }
                }
                val nrCells = sample.nrCells.mapNotNull {
                    try {
                        UniqueNrCell(it, sample.carrier, sample.timestamp)
                    } catch (ex: InvalidCellException) {
                        null
                    }
                }
                NodeListActivity.launch(requireActivity(), sample.servingCell, gsmCells, cdmaCells, wcdmaCells,
                        lteCells, nrCells, NodeListActivity.NodeListType.CELL_VISIBLE)
            }
        }

        // Without working Google Play services the error code is logged as an analytics event, and
        // any resolution dialog exits the process with status 1 once it is dismissed.
        val api = GoogleApiAvailability.getInstance()
        val code = api.isGooglePlayServicesAvailable(requireContext())
        if (code != ConnectionResult.SUCCESS) {
            AppUtils.captureAnalyticsEvent(requireContext(), "PLAY_SERVICES_ERROR",
                    hashMapOf("Error Code" to code))
            api.getErrorDialog(requireActivity(), code, REQUEST_RESOLVE_ERROR)?.let { dialog ->
                dialog.setOnDismissListener { exitProcess(1) }
                dialog.show()
            }
            // With a null view, getMapAsync, the animation and share setup, and the scan button
            // handler below never run.
            return null
        }

        // onMapReady is called back later. setupAnimation must run before the map callbacks,
        // because the gesture listener and initialZoomDone use locationAnimatorSet.
        mapView.getMapAsync(this)
        setupAnimation()
        setupShareButton()
        // Reads the floating-text preference. startupComplete is still false here, so nothing is
        // posted yet.
        resumeAnimations()
        binding.continuousScanButton.setOnClickListener {
            val holder = continuousScannerUtil
            val instance = SurveyLocationManager.getInstance(holder.fragment.requireContext())
            // In timed mode the button cancels the upload notification, stops the survey and
            // refreshes its label after 500 ms. In any other mode it stops the survey and opens a
            // duration picker.
            if (instance.mode == SurveyMode.TIMED) {
                SignalDataUploader.cancelNotification(holder.fragment.requireContext())
                instance.stopSurvey()
                holder.handler.postDelayed(ScanLabelRunnable(holder, 0), 500)
                return@setOnClickListener
            }

            instance.stopSurvey()

            val layout = DialogBackgroundRunBinding.inflate(holder.fragment.layoutInflater)
            // Hours run from 0 to 12 and do not wrap past either end.
            layout.hourPicker.run {
                minValue = 0
                maxValue = 12
                wrapSelectorWheel = false
            }
            // Minute indexes 0 to 3 show four entries from the resource array. Each entry is
            // parsed with toInt and formatted for the default locale, so the entries must be
            // numeric. NumberPicker needs at least four displayed values for this range.
            layout.minutePicker.run {
                minValue = 0
                maxValue = 3
                displayedValues = holder.fragment.resources.getStringArray(R.array.settings_background_run_minutes)
                        .map { NumberFormat.getInstance(Locale.getDefault()).format(it.toInt()) }
                        .toTypedArray()
                wrapSelectorWheel = false
            }

            AlertDialog.Builder(holder.fragment.requireContext(), R.style.DialogTheme).run {
                setTitle(R.string.settings_background_run_dialog_title)
                setMessage(R.string.settings_background_run_dialog_message)
                setView(layout.root)
                // The start button hands the picker layout and the scan holder to
                // DurationPickerClickListener.
                setPositiveButton(R.string.settings_background_run_dialog_start, DurationPickerClickListener(layout, holder))
                setNegativeButton(R.string.cancel, ConfirmDialogListener(4))
                show().also { dialog ->
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    AppUtils.setDialogWidth(dialog, 0.8)
                }
            }
        }
        return binding.root
    }

    /**
     * Stops fused location updates and destroys the MapView, then nulls _binding and map so that
     * late callbacks and posted runnables return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        mapView.onDestroy()
        _binding = null
        map = null
    }

    /**
     * Forwarded because MapView requires it.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Handles the first map load. It centres the map on the last known fix at zoom 10, then
     * registers a second loaded callback that finishes startup.
     */
    override fun onMapLoaded() {
        _binding ?: return
        try {
            // The GPS fix is preferred, and the network provider is asked only when GPS has none.
            // Without permission the SecurityException is ignored and lastLocation keeps its
            // previous value.
            var location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            lastLocation = location
        } catch (ex: SecurityException) {
        }

        lastLocation?.let { location ->
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 10f))
        }

        // Replaces this fragment as the loaded callback, so the lambda runs once the map has
        // loaded again after the camera move.
        map?.setOnMapLoadedCallback {
            mapLoadingProgress.visibility = View.INVISIBLE
            fadeViewIn(mapView)

            // After 1000 ms, a fresh fix zooms the camera to ZOOM_PREFERENCE (18). A null fix or
            // missing permission goes straight to initialZoomDone, so startup continues either
            // way.
            mapView.postDelayed({
                onCurrentLocation({ location ->
                    location?.let {
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), ZOOM_PREFERENCE))
                    }
                    initialZoomDone()
                }, { initialZoomDone() })
                // Like the preference-change path, this runs loadTasks' queries on IO.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        loadTasks()
                    }
                }
            }, 1000)
        }
    }

    /**
     * Configures the map once it exists and hooks onMapLoaded, which drives the rest of startup.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.setOnMapLoadedCallback(this)

        // Saved options are read here, so newEvents can filter live events even before loadTasks
        // runs.
        mapOptions = MapOptions(requireActivity())
        mapOptions.load()

        // When today is the saved selection, selectToday is reapplied and saved every time the map
        // becomes ready.
        if (mapOptions.todaySelected) {
            mapOptions.selectToday()
            mapOptions.save()
        }

        // The my-location layer needs either fine or coarse location permission; with neither it
        // stays off.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map?.isMyLocationEnabled = true
        }

        map?.isBuildingsEnabled = true

        // The built-in my-location button stays hidden while tracking and appears only after the
        // user moves the map.
        map?.uiSettings?.run {
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            setAllGesturesEnabled(true)
        }

        // Manually track location until the user pans/zooms the map.
        trackLocation = true
        // Only gesture moves stop tracking. Camera moves made by this code leave tracking on.
        map?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                map?.uiSettings?.isMyLocationButtonEnabled = true
                trackLocation = false
                mapLocationPing.visibility = View.INVISIBLE
                locationAnimatorSet.cancel()
            }
        }
        // Resumes tracking, animates to a fresh fix and restarts the ping after 3000 ms. Returning
        // true consumes the click, so the map's own centring does not also run.
        map?.setOnMyLocationButtonClickListener {
            map?.uiSettings?.isMyLocationButtonEnabled = false
            trackLocation = true
            onCurrentLocation({ location ->
                location?.let {
                    map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude)))
                }
            }, null)
            threadHandler.postDelayed({
                mapLocationPing.visibility = View.VISIBLE
                locationAnimatorSet.start()
            }, 3000)
            true
        }

        // SignalOverlay invalidates tiles from the map's minimum zoom up to this maximum.
        map?.setMaxZoomPreference(30f)

        // If the style resource is missing, the map keeps its default style.
        try {
            // Set the map style from the bundled raw resource
            map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_json))
        } catch (ex: Resources.NotFoundException) {
        }
    }

    /**
     * Unregisters first, so option changes made elsewhere while paused start no reload. Pending
     * floating text is cancelled but stays queued.
     */
    override fun onPause() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        mapView.onPause()
        pauseAnimations()
        // Hides the panels only when the picture-in-picture flag is set.
        togglePiPModeUiChangesIfNeeded(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        preferences.registerOnSharedPreferenceChangeListener(this)
        togglePiPModeUiChangesIfNeeded(false)
        // Double.MAX_VALUE in both coordinates means there is no pending target. Once another
        // screen sets both, the next resume animates there at zoom 18 and resets them, so the move
        // happens once.
        if (goToLatitude != Double.MAX_VALUE && goToLongitude != Double.MAX_VALUE) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(goToLatitude, goToLongitude), ZOOM_PREFERENCE)
            map?.animateCamera(cameraUpdate)
            goToLatitude = Double.MAX_VALUE
            goToLongitude = Double.MAX_VALUE
        }
        // Rereads the floating-text preference and restarts any queues left behind by
        // pauseAnimations.
        resumeAnimations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Only keys that MapOptions marks as affecting the map matter. The overlay reloads on the IO
     * dispatcher only when load() returns true.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null && MapOptions.reloadRequiredForPrefChange(key)) {
            if (mapOptions.load()) {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        loadTasks()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    /**
     * Receives live events from StatsListener. Once mapOptions is loaded, events it would not
     * display are skipped; before onMapReady every event passes.
     */
    override fun newEvents(events: List<LocationEvent>) {
        _binding ?: return

        val signalEvents = ArrayList<SignalStrengthEvent>()
        val wifiEvents = ArrayList<LocationEvent>()
        val cellEvents = ArrayList<LocationEvent>()

        for (locationEvent in events) {
            if (this::mapOptions.isInitialized) {
                if (!mapOptions.shouldDisplayEvent(locationEvent)) {
                    continue
                }
            }
            // Only signal strength events reach the overlay here, appended without clearing the
            // points already loaded.
            when (locationEvent) {
                is WifiChangeEvent -> wifiEvents.add(locationEvent)
                is CellTypeChangeEvent -> cellEvents.add(locationEvent)
                is CellSignalStrengthEvent, is WifiSignalStrengthEvent -> {
                    signalEvents.add(locationEvent as SignalStrengthEvent)
                }
            }
        }
        addSignalStrengthEvents(signalEvents, false)
    }

    /**
     * Turns events into weighted points and either appends them or, when replace is true, swaps
     * out the overlay's whole point set.
     */
    private fun addSignalStrengthEvents(events: List<SignalStrengthEvent>, replace: Boolean) {
        val signalPoints = ArrayList<SignalLatLng>()
        for (signalEvent in events) {
            // Skip events without a sample location
            val location = signalEvent.sampleLocation ?: continue

            // Give events without a computed weight minimal weight
            if (signalEvent.weight == 0) signalEvent.weight = 1

            // Add signal point to array of points to send to overlay
            val latLng = LatLng(location.latitude, location.longitude)
            // levelPercentage becomes the point's intensity as a Double. The weight raised from 0
            // to 1 above is also written back into the event object itself.
            signalPoints.add(SignalLatLng(latLng, signalEvent.levelPercentage.toDouble(), signalEvent.weight))
        }

        // Add the new points to the overlay
        if (replace) {
            signalOverlay.replacePoints(signalPoints)
        } else {
            signalOverlay.addPoints(signalPoints)
        }
    }

    /**
     * Updates the Wi-Fi and cell panels from a sample and queues floating labels for networks
     * first seen in it.
     */
    override fun newState(newSample: Sample) {
        // Stored before the binding check, so the sample is kept even while the view is gone.
        lastSample = newSample
        _binding ?: return

        if (this::mWifiFloatingText.isInitialized &&
                this::mCellFloatingText.isInitialized) {
            // Example: ssid "Lab" at linkSpeed 72 reads "Lab | 72 Mbps". A null connection reads
            // "Not connected", and a null or empty ssid shows the no_ssid string.
            binding.wifiConnectedApAndSpeed.text = StringBuilder().let {
                val connectedWifi = newSample.connectedWifi
                if (connectedWifi == null) {
                    it.append("Not connected")
                } else if (connectedWifi.ssid?.isNotEmpty() == true) {
                    it.append(connectedWifi.ssid)
                    it.append(" | ")
                    it.append(connectedWifi.linkSpeed)
                    it.append(" Mbps")
                } else {
                    it.append(getString(R.string.no_ssid))
                }
                it.toString()
            }

            SignalStrengthColors.applyWifiSignal(resources, binding.wifiSignalStrengthImage, newSample.connectedWifi)
            binding.wifiVisibleCount.text = resources.getQuantityString(R.plurals.visible_wifi_count_connected,
                    newSample.wifiNetworks.size, newSample.wifiNetworks.size)
            // Example: carrier name "Net" with a serving cell whose generationName is "LTE" reads
            // "Net | LTE". No carrier gives "Unknown", and no serving cell drops the suffix.
            binding.carrierAndType.text = StringBuilder().run {
                val carrier = newSample.carrier
                append(if (carrier != null) carrier.carrierName else "Unknown")
                newSample.servingCell?.let { status ->
                    append(" | ")
                    append(status.generationName)
                }
                toString()
            }
            SignalStrengthColors.applyCellSignal(resources, binding.signalStrengthImage, newSample.servingCell)
            binding.cellVisibleCount.text = newSample.cellCount.let {
                resources.getQuantityString(R.plurals.visible_cell_count, it, it)
            }

            // Floating text for Wi-Fi SSIDs
            val wifiTexts = ArrayList<String>()
            // Only Wi-Fi networks that are new in this sample get floating text, and blank SSIDs
            // use the no_ssid string.
            for (wifiNetwork in newSample.newWifiAPs) {
                var ssid = wifiNetwork.ssid
                if (ssid.isNullOrEmpty()) ssid = getString(R.string.no_ssid)
                wifiTexts.add(ssid!!)
            }
            mWifiFloatingText.add(wifiTexts)

            // Floating text for cell IDs
            val cellTexts = ArrayList<String>()

            // Adds one label per newly seen cell, in the order GSM, CDMA, WCDMA, LTE, NR. CDMA
            // base station IDs and LTE cell IDs go through toLong before formatting.
            for (gsmCell in newSample.newGsmCells) {
                cellTexts.add(getString(R.string.map_floating_text_gsm, gsmCell.cid.toString()))
            }

            for (cdmaCell in newSample.newCdmaCells) {
                cellTexts.add(getString(R.string.map_floating_text_cdma, cdmaCell.basestationId.toLong().toString()))
            }

            for (wcdmaCell in newSample.newWcdmaCells) {
                cellTexts.add(getString(R.string.map_floating_text_wcdma, wcdmaCell.cid.toString()))
            }

            for (lteCell in newSample.newLteCells) {
                cellTexts.add(getString(R.string.map_floating_text_lte, lteCell.cellId.toLong().toString()))
            }

            for (nrCell in newSample.newNrCells) {
                cellTexts.add(getString(R.string.map_floating_text_nr, nrCell.nci.toString()))
            }

            // add starts playback only if this queue was empty; otherwise the run already posted
            // picks up the new texts.
            mCellFloatingText.add(cellTexts)
        }
    }

    /**
     * Writes today's unique and new counts into the panels, formatted with the default locale.
     */
    override fun newStats(dailyStats: DailyStats, totalStats: TotalStats?) {
        _binding ?: return

        val seenToday = getString(R.string.map_seen_today)
        val seenTodayNew = getString(R.string.map_seen_today_new)
        // The cell totals add the GSM, CDMA, WCDMA and LTE counts, for example 3 + 0 + 2 + 5 = 10
        // unique cells.
        val cellCount = dailyStats.uniqueGsmCells + dailyStats.uniqueCdmaCells + dailyStats.uniqueWcdmaCells + dailyStats.uniqueLteCells
        val cellNewCount = dailyStats.newGsmCells + dailyStats.newCdmaCells + dailyStats.newWcdmaCells + dailyStats.newLteCells
        binding.cellTodayCount.text = String.format(Locale.getDefault(), seenToday, cellCount)
        binding.cellTodayCountNew.text = String.format(Locale.getDefault(), seenTodayNew, cellNewCount)
        binding.wifiTodayCount.text = String.format(Locale.getDefault(), seenToday, dailyStats.uniqueWifiAPs)
        binding.wifiTodayCountNew.text = String.format(Locale.getDefault(), seenTodayNew, dailyStats.newWifiAPs)
    }

    /**
     * Final startup step, reached from every branch of initialZoomDone. It reveals the share
     * button, starts any queued floating text now that startupComplete is true, and enables the
     * tabs.
     */
    private fun onStartupComplete() {
        startupComplete = true
        mapShareButton.visibility = View.VISIBLE
        fadeViewIn(mapShareButton)
        queueFloatingTextIfNeeded()
        tabLayout.enableTabs(true)
    }

    /**
     * Removes pending runs only; queued texts stay for resumeAnimations.
     */
    private fun pauseAnimations() {
        threadHandler.removeCallbacks(mCellFloatingText)
        threadHandler.removeCallbacks(mWifiFloatingText)
    }

    /**
     * Needed after pauses and after startup, because add starts a queue only when it was empty.
     */
    private fun queueFloatingTextIfNeeded() {
        if (mCellFloatingText.queueSize > 0) mCellFloatingText.queueRunnable()
        if (mWifiFloatingText.queueSize > 0) mWifiFloatingText.queueRunnable()
    }

    private fun resumeAnimations() {
        // Read on every resume. With the option off, nothing new is posted, but texts keep
        // accumulating in the queues.
        floatingTextEnabled = preferences.getBoolean(PREF_KEY_FLOATING_TEXT_ENABLED, true)
        queueFloatingTextIfNeeded()
    }

    /**
     * The ping grows to 5 times its size while its alpha fades from 0.5 to 0 over 3000 ms. It
     * repeats until a map gesture cancels the set.
     */
    private fun setupAnimation() {
        val scaleX = ObjectAnimator.ofFloat(mapLocationPing, "scaleX", 5f)
        val scaleY = ObjectAnimator.ofFloat(mapLocationPing, "scaleY", 5f)
        val alpha = ObjectAnimator.ofFloat(mapLocationPing, "alpha", 0.5f, 0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        alpha.repeatCount = ValueAnimator.INFINITE
        locationAnimatorSet = AnimatorSet()
        locationAnimatorSet.play(scaleX).with(scaleY).with(alpha)
        locationAnimatorSet.duration = 3000
    }

    /**
     * Shown only after startup. A click snapshots the map and shares it with a caption built from
     * the current options.
     */
    private fun setupShareButton() {
        mapShareButton.visibility = View.INVISIBLE
        mapShareButton.alpha = 0f
        mapShareButton.setOnClickListener {
            try {
                // Snapshots only while the activity window has focus. requireActivity throws
                // IllegalStateException when the fragment is detached, and the catch below absorbs
                // it.
                if (requireActivity().hasWindowFocus()) {
                    // The snapshot arrives later, so attachment is checked again before resources
                    // and the activity are used.
                    map?.snapshot { bitmap ->
                        if (isAdded && activity != null) {
                            // The carrier name prefix appears only for cell maps with a chosen
                            // carrier; selectedCarrier 0 means all carriers.
                            val carrierName = if (mapOptions.isCellSignalStrengthEnabled && mapOptions.selectedCarrier != 0L) {
                                "${mapOptions.selectedCarrierDisplayName} "
                            } else {
                                ""
                            }
                            // Mode 0 names cell, 1 Wi-Fi, and 2 to 5 the 5G, 4G, 3G and 2G
                            // strings; any other mode adds nothing. Example: mode 3 with a chosen
                            // carrier gives the carrier name and a space, then the network_type_4g
                            // string and a space.
                            val networkType = when (mapOptions.signalStrengthMode) {
                                0 -> "${getString(R.string.network_type_cell)} "
                                1 -> "${getString(R.string.network_type_wifi)} "
                                2 -> "${getString(R.string.network_type_5g)} "
                                3 -> "${getString(R.string.network_type_4g)} "
                                4 -> "${getString(R.string.network_type_3g)} "
                                5 -> "${getString(R.string.network_type_2g)} "
                                else -> ""
                            }
                            val mapDescription = carrierName + networkType
                            val shareUrl = getString(R.string.store_share_url_map)
                            val shareActivity = requireActivity()
                            val shareText = getString(R.string.share_map, mapDescription)
                            val sharePlug = getString(R.string.share_map_plug, shareUrl)
                            val shareTiming = TransferStats()
                            shareTiming.start()
                            // Each share builds its screenshot on a new single-thread executor,
                            // off the main thread; it shuts down once the task ends.
                            Executors.newSingleThreadExecutor().apply {
                                execute(ShareScreenshotTask(mapFrameLayout, shareTiming,
                                        bitmap, shareActivity, shareText, sharePlug))
                            }.shutdown()
                        }
                    }
                }
            } catch (ex: IllegalStateException) {
            }
        }
    }

    /**
     * When pausing with the picture-in-picture flag set, every panel is hidden and the map takes
     * the full weight. On resume the panels and the 0.75 weight always return.
     */
    private fun togglePiPModeUiChangesIfNeeded(isPausing: Boolean) {
        if (isPausing) {
            if (activity != null) {
                if (android.preference.PreferenceManager.getDefaultSharedPreferences(activity as MainActivity)
                                .getBoolean("currently_in_picture_in_picture_mode", false)) {
                    mapBottomPanel.visibility = View.GONE
                    mapBottomDivider.visibility = View.GONE
                    tabLayout.visibility = View.GONE
                    tabDivider.visibility = View.GONE
                    mapOptionsLayout.visibility = View.GONE
                    mapShareButton.hide()
                    // Height 0 with weight 1.0 lets the map fill the parent LinearLayout while the
                    // other children are gone.
                    mapFrameLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)
                }
            }
        } else {
            mapBottomPanel.visibility = View.VISIBLE
            mapBottomDivider.visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            tabDivider.visibility = View.VISIBLE
            mapOptionsLayout.visibility = View.VISIBLE
            mapShareButton.show()
            mapFrameLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.75f)
        }
    }

    /**
     * Animates alpha from 0 to 1 over 1000 ms, starting from 0 whatever the view's current alpha.
     */
    private fun fadeViewIn(view: View) {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(fadeIn)
        animatorSet.setDuration(1000).start()
    }

    /**
     * Runs after the first zoom attempt. It reveals the options bar, starts the ping if tracking
     * is still on, requests location updates, and then shows the intro, the data notice or nothing
     * before onStartupComplete.
     */
    @SuppressLint("MissingPermission")
    internal fun initialZoomDone() {
        fadeViewIn(mapOptionsLayout)
        if (trackLocation) {
            mapLocationPing.visibility = View.VISIBLE
            locationAnimatorSet.start()
        }
        // High-accuracy updates at a 10000 ms interval, delivered on the current looper. That is
        // the main looper, because this runs from map and location callbacks.
        val request = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10000).build()
        if (locationPermissionCheck()) {
            fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.myLooper())
        }
        // Only the path without the intro shows the tab bar, the dividers and the bottom panel
        // here.
        if (tutorialViewer.needToShowIntro()) {
            tutorialViewer.showIntro { onStartupComplete() }
        } else {
            tabLayout.visibility = View.VISIBLE
            tabDivider.visibility = View.VISIBLE
            mapBottomDivider.visibility = View.VISIBLE
            mapBottomPanel.visibility = View.VISIBLE
            if (tutorialViewer.needToShowDataNotice()) {
                tutorialViewer.showTutorial(true) { onStartupComplete() }
            } else {
                onStartupComplete()
            }
        }
    }

    /**
     * Reads stored signal events for the current options and replaces the overlay with them. It is
     * called on the IO dispatcher, so view work hops to Main or to threadHandler.
     */
    private suspend fun loadTasks() {
        _binding ?: return

        var events: List<SignalStrengthEvent> = ArrayList()
        val totalTiming = TransferStats()
        val queryTiming = TransferStats()
        totalTiming.start()

        // View changes run on Main because loadTasks is called on the IO dispatcher.
        withContext(Dispatchers.Main) {
            binding.mapOptionsText1.setText(R.string.map_loading)
            binding.mapOptionsText2.visibility = View.GONE
            binding.mapOptionsText3.visibility = View.GONE
            mapOptionsProgress.visibility = View.VISIBLE
            // Clearing the map also removes the previous tile overlay while the query runs.
            map?.clear()
        }

        // Options are reloaded so that the query uses the latest saved window, carrier and mode.
        mapOptions.load()

        if (mapOptions.todaySelected) {
            mapOptions.selectToday()
            mapOptions.save()
        }

        // Pairs with the decrement in the posted block. With two overlapping loads the counter
        // reaches 2; the first result drops it to 1 and keeps the spinner, and only the second
        // restores the window text.
        tasksRunning++

        if (mapOptions.isCellSignalStrengthEnabled) {
            // Mode 0 reads every cell event with a timestamp between startTime and endTime, both
            // ends included. It is limited to one carrier unless selectedCarrier is 0.
            if (mapOptions.signalStrengthMode == 0) {
                // Load all cell signal strengths
                queryTiming.start()
                events = Select()
                        .from(CellSignalStrengthEvent::class.java)
                        .where(CellSignalStrengthEvent_Table.timestamp.greaterThanOrEq(mapOptions.startTime))
                        .and(CellSignalStrengthEvent_Table.timestamp.lessThanOrEq(mapOptions.endTime))
                        .run {
                            if (mapOptions.selectedCarrier != 0L) {
                                this.and(CellSignalStrengthEvent_Table.cellCarrier_uniqueId.eq(mapOptions.selectedCarrier))
                            } else this
                        }
                        .queryList()
                        .toMutableList()

                queryTiming.end()
            } else {
                // Load cell signal strengths of one network type
                val query = Select()
                        .from(CellSignalStrengthEvent::class.java)
                        .where(OperatorGroup.clause()
                                .and(CellSignalStrengthEvent_Table.timestamp.greaterThanOrEq(mapOptions.startTime))
                                .and(CellSignalStrengthEvent_Table.timestamp.lessThanOrEq(mapOptions.endTime)))
                // Mode 2 filters on generalNetworkType 5, mode 3 on 4 and mode 4 on 3, as
                // MapOptions.shouldDisplayEvent does. Mode 5 matches type 1 or type 2. Any other mode
                // adds no type clause.
                when (mapOptions.signalStrengthMode) {
                    2 -> query.and(CellSignalStrengthEvent_Table.generalNetworkType.eq(5))
                    3 -> query.and(CellSignalStrengthEvent_Table.generalNetworkType.eq(4))
                    4 -> query.and(CellSignalStrengthEvent_Table.generalNetworkType.eq(3))
                    5 -> {
                        query.and(OperatorGroup.clause()
                                .and(CellSignalStrengthEvent_Table.generalNetworkType.eq(1))
                                .or(CellSignalStrengthEvent_Table.generalNetworkType.eq(2)))
                    }
                }
                if (mapOptions.selectedCarrier != 0L) {
                    query.and(CellSignalStrengthEvent_Table.cellCarrier_uniqueId.eq(mapOptions.selectedCarrier))
                }
                queryTiming.start()
                events = query.queryList().toMutableList()

                queryTiming.end()
            }
        } else if (mapOptions.signalStrengthMode == 1) {
            // Load Wi-Fi
            queryTiming.start()
            // Wi-Fi events load only when cell maps are off and the mode is 1, limited to one
            // access point unless selectedWifiAP is 0. In every other case events stays empty.
            events = Select()
                    .from(WifiSignalStrengthEvent::class.java)
                    .where(WifiSignalStrengthEvent_Table.timestamp.greaterThanOrEq(mapOptions.startTime))
                    .and(WifiSignalStrengthEvent_Table.timestamp.lessThanOrEq(mapOptions.endTime))
                    .run {
                        if (mapOptions.selectedWifiAP != 0L) {
                            this.and(WifiSignalStrengthEvent_Table.wifiAP_uniqueId.eq(mapOptions.selectedWifiAP))
                        } else this
                    }
                    .queryList()
                    .toMutableList()

            queryTiming.end()
        }

        // Results come back on the main thread. Replacing with an empty list leaves no overlay,
        // because replacePoints drops it and addPoints returns early with no points.
        threadHandler.post {
            if (_binding == null) return@post
            addSignalStrengthEvents(events, true)
            if (--tasksRunning == 0) {
                mapOptionsProgress.visibility = View.GONE
                binding.mapOptionsText1.visibility = View.VISIBLE
                binding.mapOptionsText2.visibility = View.VISIBLE
                binding.mapOptionsText3.visibility = View.VISIBLE
                // windowText supplies the three lines shown in the options bar.
                val windowText = mapOptions.windowText
                binding.mapOptionsText1.text = windowText[0]
                binding.mapOptionsText2.text = windowText[1]
                binding.mapOptionsText3.text = windowText[2]
            }
            totalTiming.end()
            // Analytics report the event count, totalTiming.elapsed divided by 1000, and memory
            // figures. If activityManager is null, the default MemoryInfo values are sent.
            val properties = hashMapOf<String, Any>(
                    "Number of Events" to events.size.toLong(),
                    "Elapsed Seconds" to totalTiming.elapsed / 1000f)
            val memoryInfo = ActivityManager.MemoryInfo()
            AppInitializer.activityManager?.getMemoryInfo(memoryInfo)
            properties["Total Memory"] = memoryInfo.totalMem
            properties["Available Memory"] = memoryInfo.availMem
            properties["Memory Threshold"] = memoryInfo.threshold
            properties["Low Memory"] = memoryInfo.lowMemory
            AppUtils.captureAnalyticsEvent(requireContext(), "Map Signal Strength Loaded", properties)
        }
    }

    /**
     * False whenever the fragment is detached; otherwise true when either fine or coarse
     * permission is granted.
     */
    private fun locationPermissionCheck(): Boolean {
        val context = context
        return if (context != null) {
            val coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            coarseLocation || fineLocation
        } else {
            false
        }
    }

    /**
     * Requests one high-accuracy fix. callback receives a non-null location. failureCallback runs
     * for a null fix or missing permission, and when it is null those cases do nothing.
     */
    @SuppressLint("MissingPermission")
    private fun onCurrentLocation(callback: (location: Location?) -> Unit, failureCallback: (() -> Unit)?) {
        if (locationPermissionCheck()) {
            fusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
                    object : CancellationToken() {
                        override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                                CancellationTokenSource().token

                        override fun isCancellationRequested() = false
                    })
                    .addOnSuccessListener { location: Location? ->
                        if (location == null) {
                            failureCallback?.invoke()
                        } else {
                            callback(location)
                        }
                    }
        } else if (failureCallback != null) {
            failureCallback.invoke()
        }
    }

    /**
     * Keeps every displayed point and a single tile provider and tile overlay built over them,
     * adding the overlay to the map lazily.
     */
    inner class SignalOverlay(private val gradient: Gradient, private val zIndex: Float, private val opacity: Double) {
        private val points = ArrayList<SignalLatLng>()
        private var tileOverlay: TileOverlay? = null
        private var tileProvider: SignalStrengthTileProvider? = null

        /**
         * Appends points. The first non-empty call builds the provider and the overlay; later
         * calls invalidate affected tiles and schedule a throttled cache refresh.
         */
        fun addPoints(newPoints: ArrayList<SignalLatLng>) {
            // Add new points to the large set of previously added points
            points.addAll(newPoints)
            // With no points at all nothing is built, which is how an empty replace leaves no
            // overlay.
            if (points.size == 0) return

            // Determine whether we already have a tile provider
            val provider = tileProvider
            if (provider != null) {
                // Each new point invalidates its cached tiles at every zoom from the map's minimum
                // to its maximum. The provider then receives the whole list, not only the new
                // points.
                for (signalLatLng in newPoints) {
                    map?.let {
                        provider.invalidateCatch(signalLatLng, it.minZoomLevel.toInt(), it.maxZoomLevel.toInt())
                    }
                }

                // Notify the tile provider that new data points were added
                provider.setWeightedData(points)
            } else {
                // Create new tile provider
                tileProvider = SignalStrengthTileProvider.Builder()
                        .weightedData(points)
                        .gradient(gradient)
                        .opacity(opacity)
                        .build()
            }

            // Only add tile overlay once
            if (tileOverlay == null) {
                // When map is null the overlay is not added and stays null, so a later call tries
                // again.
                map?.run {
                    tileOverlay = addTileOverlay(TileOverlayOptions()
                            .tileProvider(tileProvider)
                            .zIndex(zIndex))
                }
            } else if (!signalRefreshQueued && newPoints.size > 0) {
                // Example: last refresh at 200000 ms and now 270000 ms gives 200000 + 60000 −
                // 270000, which is negative and clamped to 0, so the refresh posts at once.
                var timeUntilNextRefresh = lastSignalRefreshTime + SIGNAL_REFRESH_INTERVAL - SystemClock.elapsedRealtime()
                if (timeUntilNextRefresh < 0) timeUntilNextRefresh = 0
                threadHandler.postDelayed(signalRefreshRunnable, timeUntilNextRefresh)
                signalRefreshQueued = true
            }
        }

        /**
         * Drops the points only; the overlay stays on the map until remove.
         */
        fun clear() {
            points.clear()
        }

        /**
         * Clearing the tile cache makes the map request its tiles from the provider again.
         */
        fun refresh() {
            val overlay = tileOverlay
            overlay?.clearTileCache()
        }

        fun remove() {
            tileOverlay?.remove()
            tileOverlay = null
            tileProvider = null
        }

        /**
         * Order matters here. The points are emptied and the old overlay and provider dropped, so
         * addPoints finds no provider and builds a fresh one over newPoints alone.
         */
        fun replacePoints(newPoints: ArrayList<SignalLatLng>) {
            // Replace all points for the signal overlay
            clear()
            remove()
            addPoints(newPoints)
        }
    }

    /**
     * Shows queued texts one at a time as floating labels from mAnchor, spaced by
     * floatingTextIntervalMs and posted on threadHandler.
     */
    inner class FloatingTextRunnable(private val mAnimator: FloatingAnimator, private val mAnchor: View, private val mTextColor: Int) : Runnable {
        private val mQueue: Queue<String>
        /**
         * Uptime of the last shown text. It is 0 until the first text, so the first delay clamps
         * to 0.
         */
        private var mLastShown: Long = 0

        val queueSize: Int
            get() = mQueue.size

        /**
         * A run is posted only when the queue goes from empty to non-empty. A queue that is
         * already non-empty either has a run pending or is paused.
         */
        fun add(texts: List<String>) {
            val queueWasEmpty = mQueue.size.toLong()
            mQueue.addAll(texts)

            // Start playing if the queue was empty
            if (mQueue.size > 0 && queueWasEmpty == 0L) {
                queueRunnable()
            }
        }

        /**
         * Waits out the rest of the interval since the last text. Example: a draw of 500 ms with
         * the last text 200 ms ago posts in 300 ms. Nothing is posted before startup or while
         * floating text is off.
         */
        fun queueRunnable() {
            if (startupComplete && floatingTextEnabled) {
                val timeSinceLastText = SystemClock.elapsedRealtime() - mLastShown
                var nextTextInMs = floatingTextIntervalMs - timeSinceLastText
                if (nextTextInMs < 0) nextTextInMs = 0
                threadHandler.postDelayed(this, nextTextInMs)
            }
        }

        /**
         * Shows one text and posts itself again while texts remain. If the fragment is not added,
         * nothing is removed and nothing is posted again.
         */
        override fun run() {
            if (mQueue.size > 0 && this@MapFragment.isAdded) {
                val text = mQueue.remove()

                val floatingText = FloatingTextBuilder(activity)
                        .textColor(mTextColor)
                        .textSize(25 * 3)
                        .textContent(text)
                        .offsetY(-100) // Align all floating text to the same vertical position
                        .floatingAnimator(mAnimator)
                        .build()
                floatingText.attach2Window()

                // Reset to LayoutDirection.LTR so that nested FrameLayout wrapper follow this
                val wrapperHack = activity?.findViewById<View>(UikitR.id.FloatingText_wrapper) as FrameLayout
                wrapperHack.layoutDirection = View.LAYOUT_DIRECTION_LTR

                floatingText.startFloating(mAnchor)

                // Plays the loaded sound at 0.75 on both channels, priority 1, no loop, normal
                // rate, and only when sound is enabled and loaded.
                val soundEffects = SoundEffects.getInstance(requireActivity())
                val sound = soundEffects.soundId
                if (soundEffects.isEnabled && soundEffects.isLoaded) {
                    soundEffects.soundPool.play(sound, 0.75f, 0.75f, 1, 0, 1f)
                }

                // Stamped after the text starts, so queueRunnable measures the interval from this
                // moment.
                mLastShown = SystemClock.elapsedRealtime()
                if (mQueue.size > 0) {
                    threadHandler.postDelayed(this, floatingTextIntervalMs)
                }
            }
        }

        init {
            mQueue = LinkedList()
        }
    }

    companion object {
        private const val FLOATING_TEXT_INTERVAL_JITTER_MS = 225L
        private const val FLOATING_TEXT_INTERVAL_MS = 525L
        const val PREF_KEY_DATA_NOTICE_SHOWN = "data_notice_shown"
        const val PREF_KEY_DATA_NOTICE_ACCEPTED = "data_notice_accepted"
        const val PREF_KEY_INTRO_SHOWN = "intro_shown"
        const val PREF_KEY_FLOATING_TEXT_ENABLED = "floating_text"
        private const val REQUEST_RESOLVE_ERROR = 1001
        /**
         * Minimum spacing, in milliseconds, between tile-cache refreshes triggered by live points.
         */
        private const val SIGNAL_REFRESH_INTERVAL = 60000L
        private val signalGradientStartPoints = floatArrayOf(0.0f, 0.25f, 0.5f, 0.75f, 1.0f)

        /**
         * Zoom used for the first fresh fix and for go-to targets.
         */
        private const val ZOOM_PREFERENCE = 18.0f
        /**
         * Held in the companion, so another screen can set a target before this fragment resumes.
         */
        var goToLatitude = Double.MAX_VALUE
        var goToLongitude = Double.MAX_VALUE
    }
}
