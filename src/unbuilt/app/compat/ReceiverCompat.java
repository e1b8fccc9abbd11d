/*
 * Registers broadcast receivers and starts foreground services through a Context. When the
 * not-exported flag is set and no permission is given, receiver registration swaps in a
 * package-specific permission and drops the flags. Otherwise the caller's permission is used, with
 * the flags reduced to the instant-app visibility bit.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class ReceiverCompat {

    @DoNotInline
    public static Intent registerReceiverCompat(Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // For a package named p, the permission built below is
        // p.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && permission == null) {
            String notExportedPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // A required permission that prevents non permission holders from sending intents to the receiver.
            if (ContextPermissions.checkSelfPermission(context, notExportedPermission) != PackageManager.PERMISSION_GRANTED) {
                // Registration stops with an unchecked exception when the app itself does not hold
                // that permission, so a missing manifest entry shows up at once.
                throw new RuntimeException(android.support.v4.media.a_2.c("Permission ", notExportedPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
            } else {
                return context.registerReceiver(receiver, filter, notExportedPermission, handler);
            }
        } else {
            // Masking keeps only RECEIVER_VISIBLE_TO_INSTANT_APPS; every other bit, including any
            // exported flag, is cleared before the call.
            return context.registerReceiver(receiver, filter, permission, handler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
    }

    @DoNotInline
    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
