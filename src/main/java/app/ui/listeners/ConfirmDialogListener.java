/*
 * A dialog click listener whose behaviour is fixed by the integer kind given at construction.
 * onClick ignores which button was pressed and switches only on that kind.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Chosen once in the constructor and final, so one instance always takes the same branch in
     * onClick.
     */
    public final int kind;

    public ConfirmDialogListener(int i) {
        this.kind = i;
    }

    private final void handleDialog(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 to 3 dismiss the dialog. Any other value does nothing, leaving
        // the dialog's own button handling.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;

            case 1:
                dialogInterface.dismiss();
                return;

            case 2:
                dialogInterface.dismiss();
                return;

            case 3:
                dialogInterface.dismiss();
                return;

            default:
                return;
        }

    }
}
