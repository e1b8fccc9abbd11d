/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: a network test set up with options and callbacks; there is no measurement engine or test server here, so start() reports on a background thread, through the log, progress, entry and complete callbacks, that no test server could be reached. */
package org.openobservatory.measurement_kit.nettests;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.openobservatory.measurement_kit.common.LogCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Order of the callbacks after start(): log and progress (start), log (warning: no server),
 * progress (end), the entry (a report whose test_keys.failure says no test server could be
 * reached, with no speeds), then the complete callback. No event is sent: no measurement runs.
 */
public abstract class BaseTest {

    /** Log verbosity levels passed to the LogCallback. */
    private static final long LOG_WARNING = 1;
    private static final long LOG_INFO = 2;
    private static final String TAG = "measurement_kit";

    /** The failure reported in the entry's test_keys. */
    public static final String FAILURE_NO_SERVER = "no test server could be reached";

    private final String testName;
    private final String testVersion;
    private final Map<String, String> options = new LinkedHashMap<>();
    private boolean useLogcat;
    private EntryCallback entryCallback;
    private EventCallback eventCallback;
    private LogCallback logCallback;
    private ProgressCallback progressCallback;

    protected BaseTest(String testName, String testVersion) {
        this.testName = testName;
        this.testVersion = testVersion;
    }

    /** Also writes the test's log lines to logcat. */
    public BaseTest use_logcat() {
        useLogcat = true;
        return this;
    }

    public BaseTest set_options(String key, String value) {
        options.put(key, value);
        return this;
    }

    public BaseTest on_entry(EntryCallback cb) {
        entryCallback = cb;
        return this;
    }

    public BaseTest on_event(EventCallback cb) {
        eventCallback = cb;
        return this;
    }

    public BaseTest on_log(LogCallback cb) {
        logCallback = cb;
        return this;
    }

    public BaseTest on_progress(ProgressCallback cb) {
        progressCallback = cb;
        return this;
    }

    /** Runs the test on a new background thread; complete is called last (may be null). */
    public void start(final TestCompleteCallback complete) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runTest(complete);
            }
        }, "measurement_kit-" + testName);
        t.setDaemon(true);
        t.start();
    }

    private void runTest(TestCompleteCallback complete) {
        Date start = new Date();
        long t0 = System.nanoTime();
        log(LOG_INFO, testName + ": starting test");
        progress(0.0, "starting " + testName);
        log(LOG_INFO, testName + ": looking for a test server");
        log(LOG_WARNING, testName + ": " + FAILURE_NO_SERVER
                + " (this build has no measurement engine and no test server)");
        progress(1.0, testName + ": test complete");
        if (entryCallback != null) {
            entryCallback.callback(entry(start, (System.nanoTime() - t0) / 1e9));
        }
        log(LOG_INFO, testName + ": test complete");
        if (complete != null) complete.callback();
    }

    private String entry(Date start, double runtime) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            JSONObject opts = new JSONObject();
            for (Map.Entry<String, String> e : options.entrySet()) opts.put(e.getKey(), e.getValue());
            JSONObject keys = new JSONObject();
            keys.put("failure", FAILURE_NO_SERVER);
            JSONObject root = new JSONObject();
            root.put("test_name", testName);
            root.put("test_version", testVersion);
            root.put("test_start_time", utc.format(start));
            root.put("measurement_start_time", utc.format(start));
            root.put("test_runtime", runtime);
            root.put("options", opts);
            root.put("test_keys", keys);
            return root.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(long verbosity, String message) {
        if (useLogcat) {
            if (verbosity <= LOG_WARNING) Log.w(TAG, message); else Log.i(TAG, message);
        }
        if (logCallback != null) logCallback.callback(verbosity, message);
    }

    private void progress(double percent, String message) {
        if (progressCallback != null) progressCallback.callback(percent, message);
    }
}
