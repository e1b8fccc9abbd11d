/*
 * Hosts the settings screen as two child fragments and keeps the settings tab's badge in step with
 * whether the screen has been seen. onResume marks the screen as seen in the default shared
 * preferences and then redraws the badge. The static setAlertValueOnTab reads that same flag, so
 * it can run without an instance of this fragment. showAboutScreen opens the About screen with a
 * handler for its privacy button.
 */
package net.fenrolia.surveyapp.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.LibsConfiguration
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.ui.MainActivity
import net.fenrolia.surveyapp.ui.Screens

/**
 * The settings tab: the preference screen above the extra preferences. The tab carries a badge
 * until the screen has been seen once.
 */
class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores both children itself. Replacing them
        // again would throw away their restored state, so they are added only on a first creation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsPreferenceFragment())
                .replace(R.id.extra_settings, SettingsExtraPreferencesFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // apply() updates the in-memory preferences at once, so setAlertValueOnTab below already
        // reads false and removes the badge before the write reaches disk.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putBoolean("settings_fragment_has_not_been_seen", false).apply()
        (activity as? MainActivity)?.let { setAlertValueOnTab(it) }
    }

    companion object {

        /** Badge "1" on the settings tab while the screen has not been seen. */
        @JvmStatic
        fun setAlertValueOnTab(activity: MainActivity) {
            // A missing key counts as not seen, so a fresh install shows the badge until onResume
            // first runs.
            val notSeen = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("settings_fragment_has_not_been_seen", true)
            val tab = activity.binding.tabLayout.with(Screens.SETTINGS)
            (if (notSeen) tab.hasBadge(1) else tab.noBadge()).build()
        }

        /**
         * The About screen: the app, its terms of use (first button), its privacy policy (second
         * button, opened in a browser) and the libraries it is built with.
         */
        @JvmStatic
        fun showAboutScreen(context: Context) {
            // Each call builds a fresh configuration and starts the library's activity from the
            // given context.
            LibsBuilder()
                .withAboutSpecial1(context.getString(R.string.about_eula))
                .withAboutSpecial1Description(context.getString(R.string.eula_text))
                .withAboutSpecial2(context.getString(R.string.about_privacy_policy))
                .withActivityTheme(R.style.AboutLibrariesCustomTheme)
                .withActivityTitle(context.getString(R.string.about_title))
                .withAboutIconShown(true)
                .withAboutVersionShown(true)
                .withLicenseShown(true)
                .withLicenseDialog(true)
                .withLibraries("DBFlow", "FloatingText", "AVLoadingIndicatorView", "BitBuffer", "MaterialShowcaseView", "RateThisApp", "MaterialStyledDialogs", "TrueTime")
                .withAboutAppName(context.getString(R.string.app_name))
                .withAboutDescription(context.getString(R.string.about_libraries))
                .withListener(object : LibsConfiguration.LibsListenerImpl() {
                    // Buttons other than the second return false, which leaves them to the
                    // library's own handling.
                    override fun onExtraClicked(v: View, specialButton: Libs.SpecialButton): Boolean {
                        if (specialButton != Libs.SpecialButton.SPECIAL2) {
                            return false
                        }
                        try {
                            // With no app to open the link, startActivity throws
                            // ActivityNotFoundException; it is caught here and shown as a toast
                            // instead of crashing.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url))))
                        } catch (e: Exception) {
                            Toast.makeText(context, R.string.about_no_browser, Toast.LENGTH_LONG).show()
                        }
                        // Returning true tells the library the click is handled.
                        return true
                    }
                })
                .start(context)
        }
    }
}
