/*
 * Wraps android.util.Log so that every app line shares one tag, with an optional file copy for
 * verbose lines. The folder path is fixed once, when the class loads, under external storage. Each
 * file write opens log.txt in append mode, adds one line prefixed with the current Date, and
 * closes it again.
 */
package net.fenrolia.surveyapp.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * The app's log: lines go to the Android log under the tag "Survey"; a verbose line flagged for the file is also
 * appended to log.txt in DISASTER_LOG_FOLDER.
 */
public final class Logger {
    private static final String TAG = "Survey";
    public static final String DISASTER_LOG_FOLDER = new File(Environment.getExternalStorageDirectory(), "survey-logs").getPath();

    private Logger() {
    }

    public static String getLogPath(String name) {
        return DISASTER_LOG_FOLDER + File.separator + name;
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void v(String message, boolean toFile) {
        Log.v(TAG, message);
        if (toFile) {
            File file = new File(getLogPath("log.txt"));
            // Creates the log folder on first use and leaves an existing one as it is. An
            // IOException while opening or writing the file, for example without storage access,
            // is caught and logged as a warning.
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(new Date() + " " + message + "\n");
            } catch (IOException e) {
                Log.w(TAG, "Cannot write the log file", e);
            }
        }
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        // getMessage can be null; String.valueOf turns that into "null" so that a message string
        // is always passed.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
