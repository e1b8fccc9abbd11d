package app.support;

import android.content.DialogInterface;

import functions.BooleanAction;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int actionId;

    public final BooleanAction action;

    @Override
    public final void onClick(DialogInterface dialog, int idx) {
        switch (actionId) {
            case 0: {
                BooleanAction action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            case 1: {
                BooleanAction action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            default: {
                BooleanAction action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
        }
    }

    public ButtonClickListener(BooleanAction action, int actionId) {
        this.actionId = actionId;
        this.action = action;
    }
}
