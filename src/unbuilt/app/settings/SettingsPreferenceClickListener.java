/*
 * Routes a preference click to a fragment handler chosen by index, 0 for feedback and any other
 * index for about. It returns that handler's result as the click's handled flag.
 */
package app.settings;

import androidx.preference.Preference;

import net.fenrolia.surveyapp.ui.settings.SettingsPreferenceFragment;

import prefs.PreferenceClickCallback;

public final class SettingsPreferenceClickListener implements PreferenceClickCallback {
    @Override  // prefs.PreferenceClickCallback
    public final boolean onPreferenceClick(Preference preference) {
        switch(this.index) {
            case 0: {
                return SettingsPreferenceFragment.onFeedbackClick(this.fragment, preference);
            }
            default: {
                return SettingsPreferenceFragment.onAboutClick(this.fragment, preference);
            }
        }
    }

    public final int index;
    public final SettingsPreferenceFragment fragment;

    public SettingsPreferenceClickListener(SettingsPreferenceFragment settingsPreferenceFragment, int i) {
        super();
        this.index = i;
        this.fragment = settingsPreferenceFragment;
    }
}
