package app.upload

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.fenrolia.surveyapp.R

/**
 * The notification of a timed survey; it shows while the survey runs and is cancelled when the survey stops or the
 * user ends it.
 */
object SignalDataUploader {
    const val NOTIFICATION_ID = 111112

    @JvmStatic
    fun showNotification(context: Context) {
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, NotificationCompat.Builder(context, "Coverage Notifications")
            .setContentTitle(context.getString(R.string.notification_title)).setContentText(context.getString(R.string.timed_survey_service_text))
            .setSmallIcon(R.drawable.ic_notifcation).setOngoing(true).build())
    }

    @JvmStatic
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
