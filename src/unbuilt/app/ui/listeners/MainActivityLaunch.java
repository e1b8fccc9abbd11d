package app.ui.listeners;

import android.content.Intent;

import net.fenrolia.surveyapp.ui.MainActivity;

/**
 * Pairs an activity with an intent. It has no behaviour of its own.
 */
public final class MainActivityLaunch {

    public final MainActivity activity;
    public final Intent intent;

    public MainActivityLaunch(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }
}
