/*
 * A no-argument Kotlin function object for permission flows whose action depends on mode: mode 0
 * opens this app's details page in system settings, and any other mode records that the rationale
 * was shown and closes the activity.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AppSettingsLauncher extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                PermissionHelper.requestInProgress = false;
                AppCompatActivity activity = this.activity;
                // The package: URI, built from the activity's own package name, makes the settings
                // screen show this app's entry.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                // Three flag bits are ORed into the intent, so the order of these calls does not
                // matter.
                intent.addFlags(0x10000000);
                intent.addFlags(0x40000000);
                intent.addFlags(0x800000);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                PermissionHelper.rationaleShown = true;
                this.activity.finish();
                return Unit.INSTANCE;
            }
        }
    }

    public final AppCompatActivity activity;
    public final int mode;

    public AppSettingsLauncher(AppCompatActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }
}
