package app.support;

import callbacks.PermissionCallback;

import functions.BooleanAction;

import host.HostActivity;

import java.util.HashSet;

import permissions.PermissionRequester;

import kotlin.runtime.LambdaBase;

import values.NoneValue;

/**
 * The constructor chosen sets the mode. Mode 0 retries the required-permission request with its
 * callback. Mode 1 requests only the still-denied permissions from a set.
 */
public final class PermissionRequestTask extends LambdaBase implements BooleanAction {
    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                // The flag is reset first, so requestRequiredPermissions runs with
                // requestInProgress false.
                PermissionHelper.requestInProgress = false;
                PermissionHelper.requestRequiredPermissions(this.activity, this.requestCode, ((PermissionCallback)this.argument));
                return NoneValue.INSTANCE;
            }
            default: {
                // In mode 1, argument is always the HashSet from the second constructor.
                HashSet permissionSet = (HashSet)this.argument;
                HostActivity activity = this.activity;
                // The flag is set before the request goes out. Only permissions still denied are
                // asked for.
                PermissionHelper.requestInProgress = true;
                PermissionRequester.requestPermissions(activity, (String[]) PermissionHelper.getDeniedPermissions(activity, permissionSet).toArray(new String[0]), this.requestCode);
                return NoneValue.INSTANCE;
            }
        }
    }

    public final Object argument;
    public final HostActivity activity;
    public final int mode;

    public final int requestCode;

    // This constructor takes a HostActivity, a requestCode, and a PermissionCallback instance
    public PermissionRequestTask(HostActivity activity, int requestCode, PermissionCallback permissionCallback) {
        // Arity 0, since invoke() takes no arguments.
        super(0);
        this.mode = 0;
        this.activity = activity;
        this.requestCode = requestCode;
        this.argument = permissionCallback;
    }

    // This constructor takes a HostActivity, a set of permissions, and a requestCode
    public PermissionRequestTask(HostActivity activity, HashSet permissionSet, int requestCode) {
        super(0);
        this.mode = 1;
        this.activity = activity;
        this.argument = permissionSet;
        this.requestCode = requestCode;
    }
}
