/*
 * Routes a settings dialog click to a static handler of the fragment, chosen by index: 0 saves the
 * background discovery choice, and any other index saves the NR discovery choice. The dialog and
 * the clicked which value are passed through unchanged.
 */
package app.settings;

import android.content.DialogInterface;

import net.fenrolia.surveyapp.ui.settings.SettingsPreferenceFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.index) {
            case 0: {
                SettingsPreferenceFragment.saveBackgroundDiscoveryChoice(this.fragment, dialogInterface, which);
                return;
            }
            default: {
                SettingsPreferenceFragment.saveNrDiscoveryChoice(this.fragment, dialogInterface, which);
                return;
            }
        }
    }

    public final int index;
    public final SettingsPreferenceFragment fragment;

    public SettingsDialogClickListener(SettingsPreferenceFragment settingsPreferenceFragment, int i) {
        super();
        this.index = i;
        this.fragment = settingsPreferenceFragment;
    }
}
