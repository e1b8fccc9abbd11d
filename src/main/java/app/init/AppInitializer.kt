/*
 * Sets up Joda-Time zone data and analytics/system services for the application. initTimeZone runs
 * once per process: the flag short-circuits later calls, it installs a provider that reads zone
 * data from app resources, then registers a receiver for device time zone changes. initServices
 * builds and installs the PostHog singleton and stores the ActivityManager in a shared field,
 * which must not be read before initServices has run.
 */
package app.init

import org.joda.time.JodaTimePermission
import org.joda.time.DateTimeZone
import com.posthog.android.PostHog
import net.danlew.android.joda.TimeZoneChangedReceiver
import net.danlew.android.joda.ResourceZoneInfoProvider

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager

import java.io.IOException

import net.fenrolia.surveyapp.MainApplication
import net.fenrolia.surveyapp.R

public object AppInitializer {
    /**
     * Assigned only in initServices; reading it first throws UninitializedPropertyAccessException.
     */
    public lateinit var activityManager: ActivityManager

    @JvmField
    public var initialized = false

    @JvmStatic
    public fun initTimeZone(context: MainApplication) {
        if (initialized) return
        // The flag is set before the provider is installed, so if installation throws, later calls
        // return immediately without retrying.
        initialized = true

        try {
            val provider = ResourceZoneInfoProvider(context)
            val securityManager = System.getSecurityManager()
            if (securityManager != null) {
                // A denied permission throws SecurityException, which passes through because only
                // IOException is caught below.
                securityManager.checkPermission(JodaTimePermission("DateTimeZone.setProvider"))
            }
            DateTimeZone.setProvider(provider)
        } catch (e: IOException) {
            // Failing to read the zone data is turned into an unchecked exception, so startup
            // fails instead of running without zone data.
            throw RuntimeException(
                "Could not read ZoneInfoMap. You are probably using Proguard wrong.", e
            )
        }


        // Registered on the application context, so the receiver is not tied to any single
        // component's lifetime.
        context.applicationContext.registerReceiver(
            TimeZoneChangedReceiver(), IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
        )

    }

    @JvmStatic
    public fun initServices(context: MainApplication) {
        val builder = PostHog.Builder(
            context,
            context.getString(R.string.posthog_api_key),
            context.getString(R.string.posthog_host)
        )
        builder.captureApplicationLifecycleEvents()
        builder.captureDeepLinks()
        val posthog = builder.build()
        // A second call still builds an instance but then throws IllegalStateException.
        PostHog.setSingletonInstance(posthog)
        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telMgr.networkCountryIso
        telMgr.networkOperatorName
    }
}
