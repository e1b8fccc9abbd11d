/*
 * A preference screen that inflates no preferences, so it shows nothing.
 */
package net.fenrolia.surveyapp.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

class SettingsExtraPreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }
}
