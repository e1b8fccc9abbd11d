/*
 * Sends named survey events with their property maps through AppUtils.captureAnalyticsEvent. The
 * public captureAnalyticsEvent takes the caller's Context. The log methods, and the
 * package-private capture that AnalyticsHelper also uses, take the Context held by DBFlow's
 * FlowManager, so FlowManager must be initialised before any of them runs.
 */
package net.fenrolia.surveyapp.analytics;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;

import app.coverage.AppUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Analytics of the surveys: each event is captured through the app's PostHog client. The reasons say why a survey
 * started.
 */
public final class Analytics {
    /**
     * These are the reason codes sent as the Reason property of Survey Start. AnalyticsHelper
     * continues the numbering from 5, so a new code here must not reuse 0 to 7.
     */
    public static final int REASON_DEFAULT = 0;
    public static final int REASON_ALARM = 1;
    public static final int REASON_LOCATION = 2;
    public static final int REASON_BACKGROUND = 3;
    public static final int REASON_DRIVING = 4;

    private Analytics() {
    }

    public static void captureAnalyticsEvent(Context context, String event, HashMap properties) {
        AppUtils.captureAnalyticsEvent(context, event, properties);
    }

    static void capture(String event, HashMap properties) {
        AppUtils.captureAnalyticsEvent(FlowManager.getContext(), event, properties);
    }

    public static void logSurveyStart(int reason) {
        capture("Survey Start", MapsKt.hashMapOf(new Pair("Reason", reason)));
    }

    public static void logKeepAlive(long sinceSystem, long sinceElapsed) {
        capture("Keep Alive", MapsKt.hashMapOf(new Pair("Since", sinceSystem), new Pair("Since Elapsed", sinceElapsed)));
    }

    public static void logDaysInstalled(int days) {
        capture("Days Installed", MapsKt.hashMapOf(new Pair("Days", days)));
    }

    public static void logConnectionFailed(int errorCode) {
        capture("Connection Failed", MapsKt.hashMapOf(new Pair("Error Code", errorCode)));
    }
}
