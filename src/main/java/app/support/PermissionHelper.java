/*
 * Works out which runtime permissions are missing and drives the prompts for them. A static block
 * builds a required set and a version-dependent optional set. getDeniedPermissions filters any set
 * to its ungranted members, and the other methods build on it. requestRequiredPermissions asks for
 * the required set, plus the optional set on its first run. ensurePermissions shows a
 * retry/settings dialog while any required permission is missing. The static flags are shared
 * between these calls and keep them from overlapping or repeating.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.coverage.AppUtils;
import app.permissions.PermissionCallback;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fenrolia.surveyapp.R;

public abstract class PermissionHelper {

    public static final HashSet requiredPermissions;
    /**
     * Its contents depend on the OS version at class load.
     */
    public static final HashSet optionalPermissions;

    /**
     * While false, requestRequiredPermissions shows an explanation dialog instead of calling the
     * system request.
     */
    public static boolean rationaleShown = false;
    /**
     * Set just before the system request and cleared by ensurePermissions once everything is
     * granted. While true, requestRequiredPermissions returns at once.
     */
    public static boolean requestInProgress = false;
    /**
     * Set once all required permissions are granted, so the next requestRequiredPermissions call
     * only clears it and returns.
     */
    public static boolean skipNextCheck = false;

    static {
        String[] required = new String[] { "android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE" };
        HashSet requiredSet = new HashSet(MapsKt.mapCapacity(6));

        for (int i = 0; i < required.length; ++i) {
            requiredSet.add(required[i]);
        }

        requiredPermissions = requiredSet;
        String[] optional = new String[]{"android.permission.CHANGE_WIFI_MULTICAST_STATE"};
        HashSet optionalSet = new HashSet(MapsKt.mapCapacity(1));

        for (int i = 0; i < optional.length; ++i) {
            optionalSet.add(optional[i]);
        }

        // BLUETOOTH is added only below Android 12 (S).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            optionalSet.add("android.permission.BLUETOOTH");
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            optionalSet.add("android.permission.POST_NOTIFICATIONS");
        }

        optionalPermissions = optionalSet;
    }

    /**
     * Keeps the set's iteration order and gives an empty list for an empty set. Every element must
     * be a String, or the cast fails.
     */
    public static ArrayList getDeniedPermissions(Context context, Set set) {
        ArrayList dPerms = new ArrayList();

        for (final Object element : set) {
            String perm = (String)element;
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                dPerms.add(perm);
            }
        }

        return dPerms;
    }

    /**
     * Without requireAll, duplicates count toward the array length but not toward the set: [A, A]
     * with A denied gives 1 < 2, which is true. An empty array gives true with requireAll and
     * false without it (0 < 0).
     */
    public static boolean checkPermissions(Context context, String[] permissions, boolean requireAll) {
        return requireAll ? getDeniedPermissions(context, ArraysKt.toSet(permissions)).isEmpty()
                : getDeniedPermissions(context, ArraysKt.toSet(permissions)).size() < permissions.length;
    }

    /**
     * Checks only the required set. If everything is granted, it reports success at once and sets
     * the flags; otherwise it shows a dialog.
     */
    public static void ensurePermissions(AppCompatActivity activity, int requestCode, PermissionCallback callback, String msgOverride) {
        ArrayList deniedPermissions = getDeniedPermissions(activity, requiredPermissions);
        if (deniedPermissions.isEmpty()) {
            callback.onPermissionsGranted();
            skipNextCheck = true;
            requestInProgress = false;
        } else {
            deniedPermissions.toString();

            // A null override falls back to the prompt string, with $appName replaced by the app's
            // name.
            String alertMsg = msgOverride;
            if (msgOverride == null) {
                alertMsg = activity.getString(R.string.permissions_prompt_message).replace("$appName", activity.getString(R.string.app_name));
            }

            AppUtils.createDialogWithMessage(
                    activity,
                    activity.getString(R.string.permissions_prompt_title),
                    alertMsg,
                    true,
                    activity.getString(R.string.retry),
                    activity.getString(R.string.settings),
                    null,
                    new PermissionRequestTask(activity, requestCode, callback),
                    new AppSettingsLauncher(activity, 0),
                    null,
                    576).show();
        }

    }

    /** Whether the app may read the location in the background: granted, or not needed before Android 10. */
    public static boolean isBackgroundAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns while a request is in progress, consumes skipNextCheck once, and otherwise decides
     * which permissions to ask for.
     */
    public static void requestRequiredPermissions(AppCompatActivity activity, int requestCode, PermissionCallback callback) {
        if (requestInProgress) {
        } else if (skipNextCheck) {
            skipNextCheck = false;
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            HashSet requestedPermissions = new HashSet();

            if (preferences.getBoolean("has_requested_optional_new_key", false)) {
                requestedPermissions.addAll(requiredPermissions);
            } else {
                // first request also asks for the optional permissions
                AbstractCollection allPermissions = new LinkedHashSet(MapsKt.mapCapacity(requiredPermissions.size() + optionalPermissions.size()));
                allPermissions.addAll(requiredPermissions);
                CollectionsKt.addAll(allPermissions, optionalPermissions);
                requestedPermissions.addAll(allPermissions);
                // The flag is stored before any prompt, so later calls ask only for the required
                // set even if the user declines now.
                editor.putBoolean("has_requested_optional_new_key", true);
                editor.apply();
            }

            // Below Android 6 (M), permissions are granted at install time, so no runtime check is
            // made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                callback.onPermissionsGranted();
            } else {
                if (getDeniedPermissions(activity, requestedPermissions).isEmpty()) {
                    callback.onPermissionsGranted();
                } else {
                    if (!rationaleShown) {
                        PermissionRequestTask requestTask = new PermissionRequestTask(activity, requestedPermissions, requestCode);
                        AlertDialog dialog = AppUtils.createDialogWithMessage(
                                activity,
                                activity.getString(R.string.permissions_needed),
                                activity.getString(R.string.all_permission_justification),
                                true,
                                activity.getString(R.string.continue_str),
                                null,
                                activity.getString(R.string.cancel),
                                requestTask,
                                null,
                                new AppSettingsLauncher(activity, 1),
                                288);
                        dialog.show();
                        AppUtils.setDialogWidth(dialog, 0.9);
                    } else {
                        requestInProgress = true;
                        // Only the still-denied subset goes to the system request.
                        ActivityCompat.requestPermissions(activity, (String[])getDeniedPermissions(activity, requestedPermissions).toArray(new String[0]), requestCode);
                    }
                }
            }

        }
    }

}
