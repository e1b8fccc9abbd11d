/*
 * Adapts a material-dialogs button callback to a static handler on MainActivity's companion. The
 * activity and intent captured at construction are passed to that handler together with the
 * clicked dialog and action.
 */
package app.ui.listeners;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.fenrolia.surveyapp.ui.MainActivity;

/**
 * The dialog button that opens the intent from the activity (the battery optimisation screen).
 */
public final class MainActivityLaunch implements MaterialDialog.SingleButtonCallback {

    public final MainActivity activity;
    public final Intent intent;

    public MainActivityLaunch(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // The pressed action is not checked here; the handler receives it and decides.
        MainActivity.Companion.handleOptimizationResult(this.activity, this.intent, dialog, which);
    }
}
