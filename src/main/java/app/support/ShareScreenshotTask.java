/*
 * Captures a view as a PNG, optionally layered over a given bitmap, and offers it through the
 * system share sheet. run renders the view off screen, writes the image to the cache directory and
 * turns the file into a content URI through FileProvider. Any exception on that path leaves the
 * URI null. It then stores the elapsed time in the timer and logs one analytics event, tagged as
 * shared content on success or as an error otherwise.
 */
package app.support;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import app.coverage.AppUtils;

import net.fenrolia.surveyapp.R;

public final class ShareScreenshotTask implements Runnable {
    public final View view;
    /**
     * startTime must come from SystemClock.elapsedRealtime, because elapsed is measured against
     * that clock.
     */
    public final TransferStats timer;
    public final Bitmap bitmap;
    public final FragmentActivity activity;
    public final String subject;
    public final String shareText;

    public ShareScreenshotTask(View view, TransferStats timer, Bitmap bitmap, FragmentActivity activity, String subject, String shareText) {
        this.view = view;
        this.timer = timer;
        this.bitmap = bitmap;
        this.activity = activity;
        this.subject = subject;
        this.shareText = shareText;
    }

    @Override
    public final void run() {
        View view = this.view;
        FragmentActivity activity = this.activity;
        // Stays non-null on success and becomes null when no URI was made, which selects the error
        // event below.
        Unit outcome = Unit.INSTANCE;
        Uri uri;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // A view with zero width or height makes createBitmap throw, which ends in the error
            // path.
            Bitmap bmpx = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bmpx);
            Drawable bgDrawable = view.getBackground();
            Unit drawn;
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
                drawn = outcome;
            } else {
                drawn = null;
            }

            if (drawn == null) {
                // Without a background, the canvas is cleared to fully transparent (color 0).
                canvas.drawColor(0);
            }

            view.draw(canvas);

            Bitmap overlay = this.bitmap;
            if (overlay != null) {
                int bmWidth = overlay.getWidth();
                int bmHeight = overlay.getHeight();
                Bitmap.Config configx = overlay.getConfig();
                // The composite takes the overlay's size and config, with ARGB_8888 if the config
                // is null. The view is drawn on top at the origin, so anything beyond the
                // overlay's bounds is cut off.
                Bitmap combo = Bitmap.createBitmap(bmWidth, bmHeight, configx != null ? configx : config);
                Canvas comboCanvas = new Canvas(combo);
                comboCanvas.drawBitmap(overlay, new Matrix(), null);
                comboCanvas.drawBitmap(bmpx, 0.0F, 0.0F, null);
                bmpx = combo;
            }

            String fileName = "image_share_" + System.currentTimeMillis();
            File file = new File(activity.getCacheDir(), fileName + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bmpx.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable t) {
                // closeFinally closes the stream, recording any close failure as suppressed,
                // before the error propagates.
                CloseableKt.closeFinally(stream, t);
                throw t;
            }
            CloseableKt.closeFinally(stream, null);
            // The package name is the FileProvider authority, so a provider with that authority
            // must cover the cache directory, or this call throws.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
        } catch (Exception e) {
            uri = null;
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        if (stackTrace != null && stackTrace.length >= 4) {
            StackTraceElement callerElement = stackTrace[3];
            callerElement.getClassName();
            callerElement.getMethodName();
        }
        // A startTime of 1000 and a current time of 3500 give 2500 ms, which is logged as 2.5
        // seconds.
        this.timer.elapsed = SystemClock.elapsedRealtime() - this.timer.startTime;
        if (uri != null) {
            Intent share = new Intent("android.intent.action.SEND");
            share.setFlags(0);
            share.putExtra("android.intent.extra.TEXT", this.subject + " " + this.shareText);
            share.putExtra("android.intent.extra.SUBJECT", this.subject);
            share.putExtra("android.intent.extra.STREAM", uri);
            share.setType("image/png");

            Float elapsedSeconds = this.timer.elapsed / 1000.0F;
            AppUtils.captureAnalyticsEvent(activity, "Share Results", MapsKt.hashMapOf(
                    new Pair("Elapsed Seconds", elapsedSeconds), new Pair("Share Content", "Share Content")));

            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_chooser)));
        } else {
            outcome = null;
        }

        if (outcome == null) {
            Float elapsedSeconds = this.timer.elapsed / 1000.0F;
            AppUtils.captureAnalyticsEvent(activity, "Share Results", MapsKt.hashMapOf(
                    new Pair("Elapsed Seconds", elapsedSeconds), new Pair("Share Content", "Share Error")));
        }

    }
}
