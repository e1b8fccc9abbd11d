/*
 * Dialog click listener that runs a stored Kotlin no-argument function when its button is pressed.
 */
package app.support;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses a switch branch in onClick, but every branch, default included, does the same thing,
     * so any value behaves alike.
     */
    public final int actionId;

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialog, int idx) {
        switch (actionId) {
            case 0: {
                // A null action makes the click a no-op.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            case 1: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            default: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
        }
    }

    /**
     * The action comes first and the id second.
     */
    public ButtonClickListener(Function0 action, int actionId) {
        this.actionId = actionId;
        this.action = action;
    }
}
