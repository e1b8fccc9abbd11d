/*
 * Runs the main settings screen: it builds the screen from the basic settings XML, wires the
 * feedback and about rows, hides the picture-in-picture switch where it is unsupported, and reacts
 * to two discovery switches through a shared-preferences listener. Turning on background discovery
 * without background location permission shows a justification dialog, unchecks the switch and
 * sets a flag. onResume checks the switch again once permission is granted, and that re-enters the
 * listener. With permission in place, and for the 5G switch, a single-choice dialog stores a
 * notification option as an int.
 */
package net.fenrolia.surveyapp.ui.settings

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.support.PermissionHelper
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.data.DatabaseHolder
import dialogs.DialogShowListener
import net.fenrolia.surveyapp.R
import app.coverage.AppUtils

class SettingsPreferenceFragment : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener {

    /**
     * Set when the background switch was turned on without background location permission.
     * onResume clears it and checks the permission once.
     */
    private var waitingForBackgroundLocationPerm = false
    private lateinit var mPref: SharedPreferences
    private lateinit var mHandler: Handler
    private var sendFeedbackButton : Preference? = null
    private var aboutKeyButton : Preference? = null
    private var backgroundNetworkDiscoverySwitch: SwitchPreferenceCompat? = null
    private var nrNetworkDiscoverySwitch: SwitchPreferenceCompat? = null
    private var pipModeSwitch: SwitchPreferenceCompat? = null
    private var featuresCategory : PreferenceCategory? = null

    /**
     * Only inflates the XML. Views and listeners are wired in onViewCreated, when the screen
     * exists.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.basic_settings_preferences, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, which must have run so that the lateinit
        // mPref is set. Without this the listener would keep firing on a fragment whose view is
        // gone.
        mPref.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so each permission request is handled on one
        // resume only, granted or not.
        if (waitingForBackgroundLocationPerm) {
            waitingForBackgroundLocationPerm = false
            if (PermissionHelper.isBackgroundAllowed(requireContext())) {
                // Checking the switch fires onSharedPreferenceChanged again; isBackgroundAllowed now returns
                // true, so the notification choice dialog opens.
                backgroundNetworkDiscoverySwitch?.isChecked = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mPref.registerOnSharedPreferenceChangeListener(this)
        mHandler = Handler(Looper.getMainLooper())
        // These keys must match those in basic_settings_preferences. findPreference returns null
        // for an unknown key, and the ?. calls below then skip that row.
        backgroundNetworkDiscoverySwitch = preferenceScreen.findPreference("enable_feature_background_network_discovery")
        nrNetworkDiscoverySwitch = preferenceScreen.findPreference("enable_feature_nr_5g_network_discovery")
        sendFeedbackButton = preferenceScreen.findPreference("send_feedback_key")
        aboutKeyButton = preferenceScreen.findPreference("about_key")
        featuresCategory = preferenceScreen.findPreference("features_key")
        pipModeSwitch = preferenceScreen.findPreference("enable_picture_in_picture_mode")

        // Picture-in-picture needs API 26 (O) and the device feature. If either is missing, the
        // switch is hidden and disabled so it can't be toggled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ! requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipModeSwitch?.isVisible = false
            pipModeSwitch?.isEnabled = false
        }

        // Returning true tells the preference library that the click was handled.
        sendFeedbackButton?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            DatabaseHolder(requireContext()).openFeedback()
            true
        }
        aboutKeyButton?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            SettingsFragment.showAboutScreen(requireContext())
            true
        }
    }

    /**
     * Fires for every changed key, including this fragment's own isChecked writes, so each branch
     * acts only when its switch is on. Turning a switch off does nothing here.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "enable_feature_background_network_discovery" -> backgroundNetworkDiscoverySwitch?.run {
                if (isChecked) {
                    // The last expression of the run block becomes the flag: true when the
                    // justification dialog was shown, false when background location is already
                    // allowed.
                    waitingForBackgroundLocationPerm = this@SettingsPreferenceFragment.requireContext().run ctx2@{
                        if (!PermissionHelper.isBackgroundAllowed(this)) {
                            var backgroundLocPermString: CharSequence = ""
                            // From Android 11 (R) the system supplies the label of its "allow all
                            // the time" option. Older versions use the app's own string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                backgroundLocPermString = packageManager.backgroundPermissionOptionLabel
                            } else {
                                backgroundLocPermString = getString(R.string.allow_all_the_time)
                            }
                            val ok = kotlin.jvm.internal.Ref.BooleanRef()
                            AppUtils.createDialogWithMessage(this@ctx2,
                                getString(R.string.background_location_permission_needed),
                                getString(R.string.background_location_permission_justification_1),
                                true, getString(R.string.next))
                            .apply {
                                setOnShowListener(DialogShowListener(this, ok, this@ctx2, backgroundLocPermString))
                                show()
                                // The width is set after show(), the same order used for every
                                // dialog in this fragment.
                                AppUtils.setDialogWidth(this, 0.9)
                            }
                            true
                        } else {
                            false
                        }
                    }
                    // If permission is already granted, the notification choice opens at once.
                    // Otherwise the switch is unchecked below, and that write re-enters this
                    // listener, which ignores it because isChecked is false.
                    if (!waitingForBackgroundLocationPerm) {
                        AlertDialog.Builder(this@SettingsPreferenceFragment.requireContext(), R.style.DialogTheme)
                        .run {
                            // The stored choice is preselected, or item 0 if none is stored.
                            // Tapping an item saves its index at once with apply(), so tapping the
                            // second item stores 1, and OK only dismisses the dialog.
                            setSingleChoiceItems(R.array.settings_background_network_discovery_options,
                                mPref.getInt("show_notification_background_network_discovery", 0)) { _, choice ->
                                mPref.edit().putInt("show_notification_background_network_discovery", choice).apply()
                            }
                            setNegativeButton(R.string.okay) { di, _ -> di.dismiss() }
                            AppUtils.setDialogWidth(show(), 0.9)
                        }
                    } else {
                        // Switched back on in onResume once the permission has been granted
                        this@SettingsPreferenceFragment.backgroundNetworkDiscoverySwitch?.isChecked = false
                    }
                }
            }
            "enable_feature_nr_5g_network_discovery" -> nrNetworkDiscoverySwitch?.run {
                // 5G discovery has no permission check, so turning it on always opens its
                // notification choice dialog. That dialog works the same way, under its own key.
                if (isChecked) {
                    AlertDialog.Builder(this@SettingsPreferenceFragment.requireContext(), R.style.DialogTheme)
                    .run {
                        setSingleChoiceItems(R.array.settings_nr_5g_network_discovery_options,
                            mPref.getInt("show_notification_nr_5g_network_discovery", 0)) { _, choice ->
                            mPref.edit().putInt("show_notification_nr_5g_network_discovery", choice).apply()
                        }
                        setNegativeButton(R.string.okay) { di, _ -> di.dismiss() }
                        AppUtils.setDialogWidth(show(), 0.9)
                    }
                }
            }
            else -> {}
        }
    }

}
