/* Stand-in for RateThisApp (com.kobakei.ratethisapp), which no registry here serves: counts launches and install days, and shows a rate / later / no-thanks dialog whose rate button opens the store page. */
package com.kobakei.ratethisapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * The state that the app's launcher activity reads and fills (install date, launch count, opt-out, ask-later date,
 * the dialog on show), and the dialog's listeners. Choices are kept in the SharedPreferences file "RateThisApp":
 * Rate opens the store page (ACTION_VIEW) and opts out (rta_opt_out); No thanks opts out; Later, or cancelling,
 * records the ask-later date (rta_ask_later_date, ms) so the days count again from now.
 */
public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_OPT_OUT = "rta_opt_out";
    private static final String KEY_ASK_LATER_DATE = "rta_ask_later_date";

    public static Config config = new Config(7);
    public static Date installDate = new Date();
    public static int launchTimes;
    public static boolean optOut;
    public static Date askLaterDate = new Date(0);
    public static WeakReference<AlertDialog> dialogRef;

    private RateThisApp() {
    }

    /** The rate (0), later (1) and no-thanks (2) buttons. */
    public static final class ButtonListener implements DialogInterface.OnClickListener {
        private final Context context;
        private final int button;

        public ButtonListener(Context context, int button) {
            this.context = context;
            this.button = button;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (button == 0) {
                openStore(context);
            }
            if (button == 1) {
                storeAskLaterDate(context);
            } else {
                setOptOut(context, true);
            }
        }
    }

    /** Cancelling the dialog counts as Later. */
    public static final class CancelListener implements DialogInterface.OnCancelListener {
        private final Context context;

        public CancelListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            storeAskLaterDate(context);
        }
    }

    /** Forgets the dialog once it is gone. */
    public static final class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialogRef != null) dialogRef.clear();
        }
    }

    private static void openStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: open the store's web page instead.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            if (!(context instanceof android.app.Activity)) web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser: nothing to open
            }
        }
    }

    private static void setOptOut(Context context, boolean value) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, value).apply();
        optOut = value;
    }

    private static void storeAskLaterDate(Context context) {
        long now = System.currentTimeMillis();
        prefs(context).edit().putLong(KEY_ASK_LATER_DATE, now).apply();
        askLaterDate = new Date(now);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** After how many days from install, or from the last Later, the dialog is due. */
    public static class Config {
        public final long dayToPrompt;

        public Config(long dayToPrompt) {
            this.dayToPrompt = dayToPrompt;
        }
    }
}
