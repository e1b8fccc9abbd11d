package net.fenrolia.surveyapp.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.ShareScreenshotTask;
import app.support.TransferStats;

/**
 * Shares a screenshot of a view with a text, through the app's screenshot sharing (as the map and
 * details screens do). ShareScreenshotTask names the chooser and the analytics event itself, so
 * title, subject and contentName are not used.
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    public static void share(FragmentActivity activity, String text, String plug, View view,
                             String title, String subject, String contentName) {
        TransferStats timing = new TransferStats();
        timing.start();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ShareScreenshotTask(view, timing, null, activity, text, plug));
        executor.shutdown();
    }
}
