/*
 * Gives code holding a context the default shared preferences, a rating-prompt configuration and a
 * feedback e-mail launcher. Both properties are computed anew on each read rather than stored.
 */
package app.data

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.widget.Toast
import com.kobakei.ratethisapp.RateThisApp
import net.fenrolia.surveyapp.R
import java.util.Locale

/**
 * What the screens reach through their context: the default preferences, the rating prompt's
 * criteria and the feedback e-mail.
 */
class DatabaseHolder(@JvmField val context: Context) {

    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each read builds a new Config, so changes made to a returned instance are not kept.
     */
    val ratingConfig: RateThisApp.Config
        get() = RateThisApp.Config(7)

    /**
     * Offers the e-mail apps a message to the support address that describes this device; with
     * none installed, a short toast says so.
     */
    fun openFeedback() {
        // Any failure of the package lookup leaves version null, and the version line is then left
        // out of the body.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        // Three empty lines come first, leaving room for the user's message above the device
        // details: version, locale, manufacturer, model, release and SDK level.
        val body = "\n\n\n" + (version?.let { context.getString(R.string.app_version, it) } ?: "") +
            context.getString(R.string.locale, Locale.getDefault().toString()) +
            context.getString(R.string.manufacturer, Build.MANUFACTURER) +
            context.getString(R.string.model, Build.MODEL) +
            context.getString(R.string.release, Build.VERSION.RELEASE) +
            context.getString(R.string.sdk, Build.VERSION.SDK_INT)
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback, context.getString(R.string.app_name)))
            putExtra(Intent.EXTRA_TEXT, body)
            // The message/rfc822 type narrows the chooser to apps that handle e-mail.
            type = "message/rfc822"
        }
        // If no app can take the intent, startActivity throws, and a short toast reports that no
        // e-mail client was found.
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_email_prompt)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.feedback_no_email_client), Toast.LENGTH_SHORT).show()
        }
    }
}
