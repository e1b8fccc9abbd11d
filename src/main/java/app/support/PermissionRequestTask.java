/*
 * A no-argument Kotlin function object for permission flows; its single argument field holds
 * either a PermissionCallback or a permission set, depending on which constructor ran. Mode 0
 * clears the shared in-progress flag and restarts the required-permissions request with the
 * callback. Mode 1 sets the flag and asks the system only for the permissions in the set that are
 * still denied.
 */
package app.support;

import app.permissions.PermissionCallback;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PermissionRequestTask extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                PermissionHelper.requestInProgress = false;
                // This cast holds because only the callback constructor sets mode 0.
                PermissionHelper.requestRequiredPermissions(this.activity, this.requestCode, ((PermissionCallback)this.argument));
                return Unit.INSTANCE;
            }
            default: {
                HashSet permissionSet = (HashSet)this.argument;
                AppCompatActivity activity = this.activity;
                PermissionHelper.requestInProgress = true;
                // The system answers through the activity's permission result callback, with this
                // same requestCode.
                ActivityCompat.requestPermissions(activity, (String[]) PermissionHelper.getDeniedPermissions(activity, permissionSet).toArray(new String[0]), this.requestCode);
                return Unit.INSTANCE;
            }
        }
    }

    public final Object argument;
    public final AppCompatActivity activity;
    public final int mode;

    public final int requestCode;

    // This constructor takes a AppCompatActivity, a requestCode, and a PermissionCallback instance
    public PermissionRequestTask(AppCompatActivity activity, int requestCode, PermissionCallback permissionCallback) {
        super(0);
        this.mode = 0;
        this.activity = activity;
        this.requestCode = requestCode;
        this.argument = permissionCallback;
    }

    // This constructor takes a AppCompatActivity, a set of permissions, and a requestCode
    public PermissionRequestTask(AppCompatActivity activity, HashSet permissionSet, int requestCode) {
        super(0);
        // Mode 1 pairs with the set constructor, which matches the HashSet cast in invoke.
        this.mode = 1;
        this.activity = activity;
        this.argument = permissionSet;
        this.requestCode = requestCode;
    }
}
