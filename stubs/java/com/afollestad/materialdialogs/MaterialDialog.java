/* Stand-in for afollestad material-dialogs 0.9 (com.afollestad.materialdialogs), whose served build is pre-AndroidX: the dialog type and button callback that MaterialStyledDialogs hands to the app. */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/** A plain {@link Dialog}; the dialogs the app sees (MaterialStyledDialog) extend it and call its callbacks. */
public class MaterialDialog extends Dialog {
    protected MaterialDialog(Context context) {
        super(context);
    }

    /** Told which button of which dialog was pressed. */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }
}
