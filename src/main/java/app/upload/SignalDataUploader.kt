package app.upload

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The notification of a timed survey; it is cancelled when the survey stops or the user ends it.
 */
object SignalDataUploader {
    const val NOTIFICATION_ID = 111112

    @JvmStatic
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
