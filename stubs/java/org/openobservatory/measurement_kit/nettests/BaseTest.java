/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): a network test set up with options and callbacks. A plain stand-in: no measurement runs and no speed is made up; start() reports on a background thread, through the log, progress, entry and complete callbacks, that no test server can be reached. */
package org.openobservatory.measurement_kit.nettests;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.openobservatory.measurement_kit.common.LogCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Order of the callbacks after start(): log and progress (start), log (warning: no server),
 * progress (end), the entry (a report whose test_keys.failure says no test server can be
 * reached, with no speeds), then the complete callback. No event is sent: no measurement runs.
 */
public abstract class BaseTest {

    private static final long LOG_WARNING = 1;
    private static final long LOG_INFO = 2;
    private static final String FAILURE_NO_SERVER = "no test server can be reached";

    private final String testName;
    private final Map<String, String> options = new LinkedHashMap<>();
    private boolean useLogcat;
    private EntryCallback entryCallback;
    private EventCallback eventCallback;
    private LogCallback logCallback;
    private ProgressCallback progressCallback;

    protected BaseTest(String testName) {
        this.testName = testName;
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

    /** Runs the test on a new background thread; complete is called last. */
    public void start(final TestCompleteCallback complete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                log(LOG_INFO, testName + ": starting test");
                if (progressCallback != null) progressCallback.callback(0.0, "starting " + testName);
                log(LOG_WARNING, testName + ": " + FAILURE_NO_SERVER + " (this build has no measurement engine)");
                if (progressCallback != null) progressCallback.callback(1.0, testName + ": test complete");
                if (entryCallback != null) entryCallback.callback(entry());
                complete.callback();
            }
        }, "measurement_kit-" + testName).start();
    }

    private String entry() {
        try {
            JSONObject keys = new JSONObject().put("failure", FAILURE_NO_SERVER);
            return new JSONObject().put("test_name", testName).put("options", new JSONObject(options))
                    .put("test_keys", keys).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(long verbosity, String message) {
        if (useLogcat) Log.println(verbosity <= LOG_WARNING ? Log.WARN : Log.INFO, "measurement_kit", message);
        if (logCallback != null) logCallback.callback(verbosity, message);
    }
}
