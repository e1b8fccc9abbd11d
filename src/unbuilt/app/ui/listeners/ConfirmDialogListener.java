package app.ui.listeners;

import android.content.DialogInterface;

import net.fenrolia.surveyapp.ui.MapOptionsDialogFragment;
import net.fenrolia.surveyapp.ui.settings.SettingsPreferenceFragment;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public ConfirmDialogListener(int i) {
        this.kind = i;
    }

    private final void handleDialog(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 to 2 delegate and kind 3 only dismisses. Any other value does nothing, leaving
        // the dialog's own button handling.
        switch (this.kind) {
            case 0:
                MapOptionsDialogFragment.onNegativeClick(dialogInterface, i);
                return;

            case 1:
                SettingsPreferenceFragment.dismissBackgroundDialog(dialogInterface, i);
                return;

            case 2:
                SettingsPreferenceFragment.dismissNrDialog(dialogInterface, i);
                return;

            case 3:
                dialogInterface.dismiss();
                return;

            default:
                return;
        }

    }
}
