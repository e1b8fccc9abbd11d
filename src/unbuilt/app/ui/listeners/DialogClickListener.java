/*
 * Dialog button listener whose kind picks the action. Kind 0 forwards to the map options dialog's
 * positive-button handler, and every other kind composes a feedback email. That email goes to the
 * support address, has a subject formatted with the app name and a body of device details, and
 * opens through a chooser, with a toast shown if no email app can take it.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Locale;

import globals.AppGlobals;
import net.fenrolia.surveyapp.R$string;
import net.fenrolia.surveyapp.ui.MapOptionsDialogFragment;

import common.DatabaseHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Its type depends on kind: a MapOptionsDialogFragment for 0 and a DatabaseHolder whose
     * context field is a Context otherwise. A mismatch fails with a ClassCastException in onClick.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MapOptionsDialogFragment.onPositiveClick((MapOptionsDialogFragment) obj, dialogInterface, i);
                return;
            default:
                Intent intent = new Intent("android.intent.action.SEND");
                String[] recipients = new String[1];
                DatabaseHolder databaseHolder = (DatabaseHolder) obj;
                recipients[0] = ((Context) databaseHolder.context).getString(R$string.support_email);
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                int feedbackRes = R$string.feedback;
                Context context = (Context) databaseHolder.context;
                String subjectFormat = context.getString(feedbackRes);
                Object[] subjectArgs = {context.getString(R$string.app_name)};
                // The feedback string's format slot receives the app name; Arrays.copyOf only
                // copies the one-element argument array.
                intent.putExtra("android.intent.extra.SUBJECT", String.format(subjectFormat, Arrays.copyOf(subjectArgs, subjectArgs.length)));
                String packageName = context.getPackageName();
                String versionName = null;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // From API 33 the PackageInfoFlags overload is used and older releases use the
                    // int-flags call. Any lookup failure leaves versionName null.
                    PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L)) : packageManager.getPackageInfo(packageName, 0);
                    versionName = packageInfo.versionName;
                } catch (Exception unused) {
                    AppGlobals.instance.getClass();
                }
                // The body opens with three newlines, followed by the version line only when a
                // version name was found. Each later detail string is appended directly, so any
                // separator between lines must come from the format strings themselves.
                String header = versionName != null ? "\n\n\n" + String.format(context.getString(R$string.app_version), versionName) : "\n\n\n";
                String localeFormat = context.getString(R$string.locale);
                Object[] localeArgs = {Locale.getDefault().toString()};
                String withLocale = header + String.format(localeFormat, Arrays.copyOf(localeArgs, localeArgs.length));
                String manufacturerFormat = context.getString(R$string.manufacturer);
                Object[] manufacturerArgs = {Build.MANUFACTURER};
                String withManufacturer = withLocale + String.format(manufacturerFormat, Arrays.copyOf(manufacturerArgs, manufacturerArgs.length));
                String modelFormat = context.getString(R$string.model);
                Object[] modelArgs = {Build.MODEL};
                String withModel = withManufacturer + String.format(modelFormat, Arrays.copyOf(modelArgs, modelArgs.length));
                String releaseFormat = context.getString(R$string.release);
                Object[] releaseArgs = {Build.VERSION.RELEASE};
                String withRelease = withModel + String.format(releaseFormat, Arrays.copyOf(releaseArgs, releaseArgs.length));
                String sdkFormat = context.getString(R$string.sdk);
                // SDK_INT is boxed so it can fill the sdk format's slot as an object argument.
                Object[] sdkArgs = {Integer.valueOf(Build.VERSION.SDK_INT)};
                String body = withRelease + String.format(sdkFormat, Arrays.copyOf(sdkArgs, sdkArgs.length));
                intent.putExtra("android.intent.extra.TEXT", body);
                // The message/rfc822 type makes the chooser offer apps that declare handling for
                // email messages.
                intent.setType("message/rfc822");
                try {
                    context.startActivity(Intent.createChooser(intent, context.getString(R$string.feedback_email_prompt)));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(context, context.getString(R$string.feedback_no_email_client), 0).show();
                    return;
                }
        }
    }
}
