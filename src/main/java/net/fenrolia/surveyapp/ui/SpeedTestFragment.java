/*
 * Runs a network speed test from this screen and shows its progress and outcome. The launch button
 * resets the views and starts StartTestTask, which copies the geoip data files off the UI thread
 * and then starts the measurement_kit test that make_test builds. The test's callbacks are posted
 * to a main-looper Handler: speed events move the speedometer, and the final entry goes to
 * testComplete. testComplete parses that entry with parseTestResults, adds the network type and
 * name, reports to analytics and passes the results to updateUITestResults. The cancel button, a
 * 180-second timeout and a test that ends without an entry all finish through cancel, and the
 * mTestCancelled and mTestComplete flags let whichever of cancel and testComplete runs first
 * decide the outcome.
 */
package net.fenrolia.surveyapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;

import java.util.Locale;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.util.Logger;
import net.fenrolia.surveyapp.util.ShareUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.openobservatory.measurement_kit.nettests.TestCompleteCallback;

/**
 * Ui fragment for the speed test portion of the app
 *
 */
public class SpeedTestFragment extends Fragment {

    private static SpeedTestFragment instance;
    public static final String FRAGMENT_TAG = "SPEEDTEST_FRAGMENT";

    /**
     * 180000 ms is three minutes. onPreExecute schedules mTimeoutRunnable with this delay, and
     * testComplete or cancel removes it.
     */
    private static final long TIMEOUT_MS = 180000L; // timeout in ms

    /**
     * Codes are stored in SpeedTestResults.errorCode and sent to analytics. updateUITestResults
     * shows its own message for cancelled and timeout, an empty detail for failed-to-get-server,
     * and failureText for unknown.
     */
    private static final int ERROR_CODE_UNKNOWN = 0;
    private static final int ERROR_CODE_TIMEOUT = 1;
    private static final int ERROR_CODE_CANCELLED = 2;
    private static final int ERROR_CODE_FAILED_TO_GET_SERVER = 3;

    private SharedPreferences mPref;

    private Button mLaunchbutton;
    private AwesomeSpeedometer mSpeedometer;
    private Button mCancelButton;

    private ImageView mErrorImage;
    private TextView mErrorStatusTextView;
    private TextView mErrorTextView;
    private TextView mStatusText;

    private TextView mNetworkTypeText;
    private TextView mNetworkNameText;
    private TextView mServerTextView;
    private Button mDetailsButton;
    private Button mShareButton;

    private TextView mUploadHeaderText;
    private TextView mUploadText;
    private TextView mDownloadHeaderText;
    private TextView mDownloadText;

    /**
     * Network type string of the last completed test. testComplete sets it and the share button
     * reads it. When the network changed during the run it holds the analytics_unknown string
     * instead.
     */
    private String mLastSpeedTestNetwork;

    /**
     * Task from the most recent launch, replaced on each click. The cancel button calls its
     * cancel(int). It is null until the first launch.
     */
    private StartTestTask mCurrentTest;

    // data from last speed test
    private SpeedTestResults mLastResults;

    /**
     * Holder filled either by parseTestResults and testComplete or by cancel. Unset fields keep
     * Java defaults (false, 0, 0.0, null), and updateUITestResults hides the type, name and server
     * lines when their strings are null. Speeds are the kbit/s figures divided by 1000, matching
     * the mb/s label in formatSpeed.
     */
    public static class SpeedTestResults {
        public boolean error;
        public int errorCode;
        public String networkType;
        /**
         * Kept apart from networkType because a network change during the run shows the
         * unknown-network-type string to the user but sends the analytics_unknown string to
         * analytics.
         */
        public String analyticsNetworkType;
        public String networkName;
        public boolean wifi;
        public String failureText;

        public double uploadSpeed;
        public double downloadSpeed;

        public String server;

        /**
         * Entry text exactly as received, shown by the details dialog. It is null for results
         * built by cancel or by the exception path in testComplete.
         */
        public String rawJson;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracked once per fragment creation, not each time the view is recreated.
        AnalyticsHelper.trackSpeedTestScreen(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_speedtest, container, false);

        // base stuff
        mPref = PreferenceManager.getDefaultSharedPreferences(getContext());

        // launch test button
        mLaunchbutton = v.findViewById(R.id.speedtest_launch);
        mLaunchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity a = getActivity();
                // Ignores clicks while the fragment is detached, because the task is built from
                // the activity's application context.
                if (isAdded() == false || a == null) return;

                // The task's onPreExecute repeats this reset when it starts. Calling it here hides
                // the launch button at once.
                updateUITestStart();

                // The application context is used because the task keeps reading system services
                // when the test ends, which may be after this activity has gone.
                mCurrentTest = new StartTestTask(getActivity().getApplicationContext());
                // THREAD_POOL_EXECUTOR runs doInBackground in parallel instead of queueing it
                // behind other AsyncTasks on the default serial executor.
                mCurrentTest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        mSpeedometer = v.findViewById(R.id.speedtest_speedometer);
        mStatusText = v.findViewById(R.id.speedtest_status);
        mErrorImage = v.findViewById(R.id.speedtest_error_image);
        mErrorStatusTextView = v.findViewById(R.id.speedtest_error_status);
        mErrorTextView = v.findViewById(R.id.speedtest_error_text);
        mNetworkTypeText = v.findViewById(R.id.speedtest_network_type);
        mNetworkNameText = v.findViewById(R.id.speedtest_network_name);
        mUploadHeaderText = v.findViewById(R.id.speedtest_uploadspeed_header);
        mUploadText = v.findViewById(R.id.speedtest_uploadspeed_value);
        mDownloadHeaderText = v.findViewById(R.id.speedtest_downloadspeed_header);
        mDownloadText = v.findViewById(R.id.speedtest_downloadspeed_value);
        mServerTextView = v.findViewById(R.id.speedtest_server);

        mDetailsButton = v.findViewById(R.id.speedtest_details);
        mDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLastResults is set only in testComplete, so the dialog shows the last run that
                // delivered an entry. Before any such run the click does nothing.
                if (mLastResults == null || getActivity() == null) return;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Raw Results");

                // rawJson is null for the blank results built when parsing throws, so the generic
                // error string is shown instead.
                String message = mLastResults.rawJson != null ? mLastResults.rawJson : getString(R.string.speedtest_error);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setMessage(message);
                AlertDialog dialog = builder.show();

                // The message TextView is looked up after show(), so its text size is set only
                // once the dialog is on screen.
                TextView messageView = dialog.findViewById(android.R.id.message);
                messageView.setTextSize(12);
            }
        });

        // share
        mShareButton = v.findViewById(R.id.speedtest_share);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;

                // share
                String networkStr = "";
                if (mLastSpeedTestNetwork != null && mLastSpeedTestNetwork.length() != 0 ) {
                    networkStr = mLastSpeedTestNetwork + " ";
                }

                // Example: mLastSpeedTestNetwork "LTE" gives networkStr "LTE ", title "Speed Test
                // LTE" and subject "speed_test_lte". With no network, trim removes the trailing
                // space and the title is "Speed Test".
                String shareTitle = ("Speed Test " + networkStr).trim();
                String shareSubject = shareTitle.toLowerCase(Locale.US).replace(' ', '_');
                String shareUrl = getString(R.string.store_share_url_speedtest);
                String baseShareText = getString(R.string.share_speedtest, networkStr);

                // v is the root view captured from onCreateView, not the clicked button, which is
                // the parameter named view.
                ShareUtil.share(getActivity(),
                        baseShareText,
                        getString(R.string.share_speedtest_plug, shareUrl),
                        v,
                        shareTitle,
                        shareSubject,
                        "SpeedTest");
            }
        });

        mCancelButton = v.findViewById(R.id.speedtest_cancel);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the task's own cancel(int), not AsyncTask.cancel(boolean), so the
                // background copy is not interrupted. The flag it sets makes later test callbacks
                // return early.
                if (mCurrentTest != null) {
                    mCurrentTest.cancel(ERROR_CODE_CANCELLED);
                }
            }
        });

        // load measurement kit
        System.loadLibrary("measurement_kit");

        return v;
    }

    /**
     * Runs one speed test. The background step copies data files, then onPostExecute starts the
     * test on the main thread. Every later callback is funnelled through mHandler so that the
     * flags and views are touched only on the UI thread.
     */
    class StartTestTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        /**
         * Bound to the main looper, so the timeout and every posted library callback run on the
         * same thread as cancel and testComplete.
         */
        private Handler mHandler;
        private org.openobservatory.measurement_kit.nettests.BaseTest mTest;
        /**
         * Network type when the test starts. testComplete compares it with the type at the end to
         * detect a change during the run.
         */
        private String mStartingNetworkType;

        /**
         * Each flag is set once and never cleared. mTestCancelled is set by cancel and
         * mTestComplete by testComplete, and each method and callback checks them to ignore work
         * after the outcome is decided.
         */
        private boolean mTestCancelled = false;
        private boolean mTestComplete = false;

        private long mStartTime;

        private Runnable mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper, like cancel and testComplete, so the flags cannot
                // change while this check runs.
                if (mTestComplete == false && mTestCancelled == false) {
                    cancel(ERROR_CODE_TIMEOUT);
                }
            }
        };

        public StartTestTask(Context context) {
            mContext = context;
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mStartTime = System.currentTimeMillis();

            updateUITestStart();

            // Example: a launch at time T times out at T + 180000 ms unless testComplete or cancel
            // removes this runnable first.
            mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_MS);
        }

        /**
         * Complete and terminate the test. Will have no effect if already completed
         *
         * @param errorCode the error code for the cancellation
         */
        public void cancel(int errorCode) {
            // Set before the completed check, so even a cancel that arrives after completion makes
            // later callbacks return early.
            mTestCancelled = true;

            mHandler.removeCallbacks(mTimeoutRunnable); // cleanup

            if (mTestComplete) return; // ignore if already completed

            Logger.v("Test canceled: " + errorCode);

            // Only error and errorCode are filled. Analytics receives null failure text, server
            // and network type, and updateUITestResults chooses its message from errorCode alone.
            // mLastResults is left unchanged.
            SpeedTestResults results = new SpeedTestResults();
            results.error = true;
            results.errorCode = errorCode;

            AnalyticsHelper.trackSpeedTestError(results.errorCode, results.failureText, results.server, results.analyticsNetworkType);

            updateUITestResults(results);
        }

        @Override
        protected Boolean doInBackground(Void... nothing) {
            // Copies the raw geoip databases into files whose names startTest later resolves with
            // ResourceUtils.get_path. This is file I/O, so it runs off the main thread.
            org.openobservatory.measurement_kit.android.ResourceUtils.copy_resource(mContext, R.raw.geoip, "geoip.dat");
            org.openobservatory.measurement_kit.android.ResourceUtils.copy_resource(mContext, R.raw.geoipasnum, "geoipasnum.dat");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            FragmentActivity activity = getActivity();
            // The activity must be present because startTest resolves the geoip file paths through
            // getActivity().
            if (success && activity != null && mTestCancelled == false) {
                // Recorded just before the test starts, so testComplete can tell whether the
                // connection changed while it ran.
                mStartingNetworkType = getNetworkTypeString(mContext);

                mTest = startTest();
            }
            else if (mTestCancelled == false) {
                // Any failure to start, including a detached activity, is reported with this code,
                // which shows no detail text; a cancel during the background step was already reported.
                cancel(ERROR_CODE_FAILED_TO_GET_SERVER);
            }
        }

        private void testComplete(String rawJson) {
            // Removed first so the timeout cannot turn a delivered result into a timeout error.
            mHandler.removeCallbacks(mTimeoutRunnable);

            // Marked complete before the isAdded check. A late cancel or the completion callback
            // then does nothing, even when the fragment is detached and no result is shown.
            mTestComplete = true;
            if (SpeedTestFragment.this.isAdded() == false) return;

            SpeedTestResults results;
            try {
                // get network information
                String unknownNetworkType = getString(R.string.speedtest_unknown_networktype);
                String networkType = getNetworkTypeString(mContext);

                mLastSpeedTestNetwork = networkType;

                results = parseTestResults(rawJson);
                results.analyticsNetworkType = networkType;

                // check if network type as changed mid test
                if (networkType.equals(mStartingNetworkType) == false) {
                    networkType = unknownNetworkType;

                    mLastSpeedTestNetwork = getString(R.string.analytics_unknown);
                    results.analyticsNetworkType = getString(R.string.analytics_unknown);
                }

                results.networkType = networkType;

                // Also skipped when no network is active at the end, because getNetworkTypeString
                // then returns this same unknown string.
                if (networkType.equals(unknownNetworkType) == false) {
                    // onWifi is true for any active connection that is not mobile, so such
                    // connections also take this WifiManager branch.
                    if (onWifi(mContext)) {
                        // get SSID
                        String networkName = unknownNetworkType;

                        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        if (info != null) {
                            // Uses the BSSID when the SSID is null or empty. If getConnectionInfo
                            // returns null, the name stays the unknown string.
                            if (info.getSSID() == null || info.getSSID().length() == 0) {
                                networkName = info.getBSSID();
                            }
                            else {
                                networkName = info.getSSID();
                            }
                        }

                        results.wifi = true;
                        results.networkName = networkName;
                    }
                    else {
                        String networkName = unknownNetworkType;

                        TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        String networkOperator = manager.getNetworkOperatorName();
                        // A null or empty operator name keeps the unknown string.
                        if (networkOperator != null && networkOperator.length() != 0) {
                            networkName = networkOperator;
                        }

                        results.wifi = false;
                        results.networkName = networkName;
                    }
                }
            }
            catch (Exception e) {
                // something is wrong, show error
                Logger.e(e);

                // generate a blank error
                results = new SpeedTestResults();
                // failureText is the empty string, so updateUITestResults shows an empty detail
                // line for this unknown code.
                results.error = true;
                results.errorCode = ERROR_CODE_UNKNOWN;
                results.failureText = "";
            }

            // Stored for the details dialog even when the results are an error.
            mLastResults = results;

            // Errors and successes go to different analytics calls. For parsed failures,
            // failureText and server come from the entry JSON.
            if (results.error) {
                AnalyticsHelper.trackSpeedTestError(results.errorCode, results.failureText, results.server, results.analyticsNetworkType);
            }
            else {
                AnalyticsHelper.trackSpeedTestResult(results.server, results.analyticsNetworkType, results.uploadSpeed, results.downloadSpeed);
            }

            updateUITestResults(results);
        }

        private double getSpeedFromJSON(JSONObject json) throws JSONException {
            //  {"log_level": "WARNING", "verbosity": "INFO", "type": "download-speed",
            //  "idx": 8, "message": "", "speed": [199920.0, "kbit/s"], "delta": 0.9237230000000001}
            JSONArray array = json.getJSONArray("speed");
            // Example: for "speed": [199920.0, "kbit/s"], the value is 199920.0 and the unit is
            // "kbit/s".
            double speed = array.getDouble(0);

            String units = array.getString(1);

            // Any unit other than kbit/s yields 0 instead of a converted value.
            if (units.equals("kbit/s") == false) {
                Logger.e("Unexepected speed test speed unit: " + units);
                return 0;
            }

            // Example: 199920.0 kbit/s returns 199.92. Zero or negative speeds return 0.
            if (speed > 0) {
                // UI is setup to display in mb/s
                return speed / 1000;
            }

            return 0;
        }
        private org.openobservatory.measurement_kit.nettests.BaseTest startTest() {
            // make_test supplies a new test object, and the options are string key-value pairs.
            // The geoip paths point at the files copied in doInBackground.
            org.openobservatory.measurement_kit.nettests.BaseTest test = make_test().use_logcat()
                    .set_options("geoip_country_path",
                            org.openobservatory.measurement_kit.android.ResourceUtils.get_path(getActivity(), "geoip.dat"))
                    .set_options("geoip_asn_path",
                            org.openobservatory.measurement_kit.android.ResourceUtils.get_path(getActivity(), "geoipasnum.dat"))
                    .set_options("no_file_report", "1")
                    .on_entry(
                            new org.openobservatory.measurement_kit.nettests.EntryCallback() {
                                @Override
                                public void callback(final String entry) {
                                    // Posted to the main-looper handler, so testComplete and the
                                    // view updates run on the UI thread, in the order the
                                    // callbacks were posted.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger.v("entry: " + entry);

                                            // If a cancel ran before this runnable, the entry is
                                            // only logged and never reaches testComplete.
                                            if (mTestCancelled) return;

                                            testComplete(entry);
                                        }
                                    });
                                }
                            })
                    .on_event(
                            new org.openobservatory.measurement_kit.nettests.EventCallback() {
                                @Override
                                public void callback(final String message) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            Logger.v("event message: " + message);

                                            if (mTestCancelled) return;

                                            try {
                                                // Each event is a JSON string. One that fails to
                                                // parse or lacks "type" is logged and ignored, as
                                                // are types other than the two speed types.
                                                JSONObject json = new JSONObject(message);
                                                String type = json.getString("type");

                                                //  {"log_level": "WARNING", "verbosity": "INFO", "type": "upload-speed", "idx": 16, "message": "", "speed": [30624.0, "kbit/s"], "delta": 0.5547210000000001}

                                                if (type.equals("upload-speed")) {
                                                    // The speedometer and status text change before the
                                                    // speed is parsed, so a malformed speed still
                                                    // updates the phase shown.
                                                    mSpeedometer.setVisibility(View.VISIBLE);
                                                    mStatusText.setText(R.string.speedtest_uploading);
                                                    // Stops the pulsing started in updateUITestStart
                                                    // once speed events arrive.
                                                    mStatusText.clearAnimation();

                                                    // Upload speed errors are caught here. For downloads
                                                    // the outer catch logs them instead, with the same
                                                    // effect on the screen.
                                                    try {
                                                        double speed = getSpeedFromJSON(json);
                                                        mSpeedometer.speedTo((float) speed);
                                                    }
                                                    catch (JSONException e) {
                                                        Logger.e(e);
                                                    }
                                                }
                                                else if (type.equals("download-speed")) {
                                                    mSpeedometer.setVisibility(View.VISIBLE);
                                                    mStatusText.setText(R.string.speedtest_downloading);
                                                    mStatusText.clearAnimation();

                                                    double speed = getSpeedFromJSON(json);
                                                    mSpeedometer.speedTo((float) speed);
                                                }
                                            } catch (JSONException e) {
                                                Logger.e(e);
                                            }
                                        }
                                    });
                                }
                            })
                    .on_log(
                            new org.openobservatory.measurement_kit.common.LogCallback() {
                                @Override
                                public void callback(long verbosity, final String logLine) {
                                    // Log lines are only logged and do not change the views.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger.v("log message: " + logLine);

                                            if (mTestCancelled) return;
                                        }
                                    });
                                }
                            }
                    )
                    .on_progress(
                            new org.openobservatory.measurement_kit.nettests.ProgressCallback() {


                                @Override
                                public void callback(final double percentage, final String message) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Example: a percentage of 0.42 with message "x" is
                                            // logged as "42.0% x".
                                            Logger.v("progress message: " + percentage * 100.0 + "% " + message);

                                            if (mTestCancelled) return;
                                        }
                                    });
                                }
                            });

            test.start(new TestCompleteCallback() {
                       @Override
                       public void callback() {
                           // All posts go through the same main-looper handler in order, so an
                           // entry posted before this runnable has already run testComplete.
                           mHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   Logger.v("ON_TEST_COMPLETE_ID");

                                   // test finished without delivering an entry
                                   if (mTestCancelled == false && mTestComplete == false) {
                                       // A test that ends without a delivered entry is reported as
                                       // unknown with no failure text, so the error detail line is
                                       // empty.
                                       cancel(ERROR_CODE_UNKNOWN);
                                   }
                               }
                           });
                       }
                   }
            );

            return test;
        }
    }

    /**
     * Parses the results from measurement kit
     *
     * @param rawJson the raw json returned from measurement kit
     * @return a SpeedTestResults object containing the parsed results from the test
     * @throws JSONException thrown if the measurement kit json data is invalid
     */
    private SpeedTestResults parseTestResults(String rawJson) throws JSONException {
        // Throws on malformed JSON or when "test_keys" is missing. testComplete turns that into a
        // blank unknown error.
        SpeedTestResults results = new SpeedTestResults();

        results.rawJson = rawJson;

        // parse json to extract information
        JSONObject rootJson = new JSONObject(rawJson);
        JSONObject test_keys = rootJson.getJSONObject("test_keys");
        // get throws JSONException when "failure" is absent. A JSON null value counts as success.
        Object failureValue = test_keys.get("failure");
        if (failureValue != null && failureValue != JSONObject.NULL) {
            // failed
            results.error = true;
            // Failed runs keep upload and download at 0.0, and the screen shows them only as an
            // error.
            results.failureText = test_keys.getString("failure");
        }
        else {
            results.error = false;
        }

        if (results.error == false) {
            // parse speeds
            // {"test_keys": {"vertical_messages": {}, "failure": null, "simple": {"upload": 6925.27, "download": 15392.29},
            JSONObject simpleJson = test_keys.getJSONObject("simple");
            // A missing "simple" object or speed field throws and fails the whole parse. Example:
            // an upload of 6925.27 becomes 6.92527 after the division below.
            results.uploadSpeed = simpleJson.getDouble("upload");
            results.downloadSpeed = simpleJson.getDouble("download");

            // convert to mb/s
            results.uploadSpeed = results.uploadSpeed / 1000;
            results.downloadSpeed = results.downloadSpeed / 1000;
        }

        try {
            // server_address is optional. When it is absent, the exception is logged and server
            // stays null, which hides the server line and sends null to analytics.
            results.server = test_keys.getString("server_address");
        }
        catch (JSONException e ) {
            Logger.e(e);

            // guard against this test field not being present
        }

        return results;
    }

    /**
     * Creates the test run by the speed test
     *
     * @return a new test needed by the SpeedTest
     */
    private org.openobservatory.measurement_kit.nettests.BaseTest make_test() {
        // Returns a new instance on each call, because startTest configures and starts each test
        // once.
        return new org.openobservatory.measurement_kit.nettests.NdtTest();
    }

    /**
     * Updates the ui for when the test has starting
     */
    public void updateUITestStart() {
        // Called from the launch click and again from onPreExecute. It hides every result and
        // error view and shows the speedometer, the cancel button and a pulsing status line.
        mLaunchbutton.setVisibility(View.INVISIBLE);
        mSpeedometer.setVisibility(View.VISIBLE);

        mNetworkTypeText.setVisibility(View.INVISIBLE);
        mNetworkNameText.setVisibility(View.INVISIBLE);
        mUploadHeaderText.setVisibility(View.INVISIBLE);
        mUploadText.setVisibility(View.INVISIBLE);
        mDownloadHeaderText.setVisibility(View.INVISIBLE);
        mDownloadText.setVisibility(View.INVISIBLE);
        mDetailsButton.setVisibility(View.INVISIBLE);
        mShareButton.setVisibility(View.INVISIBLE);

        mErrorImage.setVisibility(View.INVISIBLE);
        mErrorTextView.setVisibility(View.INVISIBLE);
        mErrorStatusTextView.setVisibility(View.INVISIBLE);

        mServerTextView.setVisibility(View.INVISIBLE);

        mCancelButton.setVisibility(View.VISIBLE);

        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(R.string.speedtest_preparing);

        // Alpha goes from 1.0 to 0.5 in 750 ms and back, repeating forever, so one full pulse
        // takes 1500 ms. It stops on clearAnimation in a speed event or in updateUITestResults.
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(750);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        mStatusText.startAnimation(animation);

        // Resets the needle to 0 so the new run does not start from the previous run's reading.
        mSpeedometer.setSpeedAt(0);
    }

    /**
     * Updates the ui for the test details
     *
     * @param results the results of the test
     */
    public void updateUITestResults(SpeedTestResults results) {
        // Results can arrive after the fragment is detached. getString below needs an attached
        // fragment, so nothing is updated then.
        if (isAdded() == false) return;

        mLaunchbutton.setVisibility(View.VISIBLE);
        mSpeedometer.setVisibility(View.GONE);
        mCancelButton.setVisibility(View.INVISIBLE);
        mStatusText.setVisibility(View.INVISIBLE);
        // Hidden here and shown again only in the error branch below.
        mErrorStatusTextView.setVisibility(View.INVISIBLE);
        mStatusText.clearAnimation();

        if (results.error) {
            mErrorImage.setVisibility(View.VISIBLE);
            mErrorStatusTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setVisibility(View.VISIBLE);

            mErrorStatusTextView.setText(R.string.speedtest_error);

            String errorText;
            // Example: a timeout has errorCode 1 and shows the timeout string. Code 3, or an
            // unknown code with null or empty failureText, gives an empty detail line. A parsed
            // failure shows its failure text.
            if (results.errorCode == ERROR_CODE_CANCELLED) {
                errorText = getString(R.string.speedtest_cancelled);
            }
            else if (results.errorCode == ERROR_CODE_TIMEOUT) {
                errorText = getString(R.string.speedtest_timeout);
            }
            else  if (results.errorCode == ERROR_CODE_FAILED_TO_GET_SERVER) {
                errorText = "";
            }
            else {
                if (results.failureText == null || results.failureText.length() <= 0)  {
                    errorText = "";
                }
                else {
                    errorText = results.failureText;
                }
            }
            mErrorTextView.setText(errorText);
        }
        else {
            // add the network information
            if (results.networkType != null) {
                // networkType is always set on the success path of testComplete, so this line is
                // shown after every successful parse.
                mNetworkTypeText.setVisibility(View.VISIBLE);
                mNetworkTypeText.setText(getString(R.string.speedtest_networktype, results.networkType));
            }

            // networkName is null when the network changed during the run or no network was active
            // at the end. The line then stays hidden from updateUITestStart.
            if (results.networkName != null) {
                mNetworkNameText.setVisibility(View.VISIBLE);
                String networkNameText;
                if (results.wifi) {
                    networkNameText = getString(R.string.speedtest_network_wifi_ap, results.networkName);
                }
                else {
                    networkNameText = getString(R.string.speedtest_network_carrier, results.networkName);
                }
                mNetworkNameText.setText(networkNameText);
            }

            // add speeds
            mUploadHeaderText.setVisibility(View.VISIBLE);
            mUploadText.setVisibility(View.VISIBLE);
            // Speeds were already divided by 1000 in parseTestResults, so formatSpeed only rounds
            // them.
            mUploadText.setText(formatSpeed(results.uploadSpeed));

            mDownloadHeaderText.setVisibility(View.VISIBLE);
            mDownloadText.setVisibility(View.VISIBLE);
            mDownloadText.setText(formatSpeed(results.downloadSpeed));

            // Shown only when the entry held server_address.
            if (results.server != null) {
                mServerTextView.setVisibility(View.VISIBLE);
                mServerTextView.setText(getString(R.string.speedtest_server, results.server));
            }
        }

        // Details and share are shown for both outcomes. After a cancel, the dialog still shows
        // mLastResults from the last completed run.
        mDetailsButton.setVisibility(View.VISIBLE);
        mShareButton.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the speed in mb/s
     *
     * @param speed the speed as a Double
     * @return a String ready to UI display
     */
    public static final String formatSpeed(final Double speed) {
        // Rounds to two decimals in the device locale. Example: 6.92527 becomes "6.93 mb/s", or
        // "6,93 mb/s" in a locale that uses a decimal comma.
        return String.format(Locale.getDefault(), "%.2f mb/s", speed);
    }

    /**
     * Returns whether or not the current network is wifi
     *
     * @param context interfacing android context
     * @return true if the current network connection is wifi
     */
    public static boolean onWifi(Context context) {
        // get type
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network counts as not being on wifi.
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null) return false;

        // Any type other than TYPE_MOBILE counts as wifi, not only TYPE_WIFI.
        return (network.getType() != ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Formats and returns the network type of the active connection
     *
     * @param context interfacing android context
     * @return a string with the type of network (i.e.: wifi, 4g, lte) of the active connection
     */
    public static String getNetworkTypeString(Context context) {
        // get type
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // This is the same unknown string that testComplete compares against, so a run that ends
        // without a network shows no network name.
        if (network == null) return context.getString(R.string.speedtest_unknown_networktype);

        // Mobile connections report their subtype name, for example "LTE". Other connections
        // report their type name, for example "WIFI".
        if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            // get mobile type
            return network.getSubtypeName();
        }

        return network.getTypeName();
    }
}
