/*
 * Builds the settings screen. It binds checkboxes and spinners to keys in the default
 * SharedPreferences and wires buttons that run maintenance tasks, scheduled work and a process
 * restart. onCreateView inflates the layout, stores mPref and then calls the configure methods and
 * click handlers, which all read and write through that shared mPref. The background discovery
 * checkbox and onResume share waitingForBackgroundPermissionGrant: a click may defer the change,
 * and the next resume finishes it. relaunch sets an alarm that restarts MainActivity and then ends
 * the process, so the alarm must be set first.
 */
package net.fenrolia.surveyapp.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.b_2;

import c1.n_2;
import c1.s_2;
import c1.t_2;

import com.busybusy.analyticskit_android.AnalyticsEvent;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.entity.Library;
import com.raizlabs.android.dbflow.config.FlowManager;

import d1.k_2;

import j4.m_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n4.a_2;

import net.fenrolia.surveyapp.R;
import net.fenrolia.surveyapp.data.db.SurveyDatabase;
import net.fenrolia.surveyapp.data.models.events.LocationEvent;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.util.Logger;
import net.fenrolia.surveyapp.workers.WorkerA;

import org.apache.commons.io.FileUtils;

import s2.p_2;

public class SettingsFragment extends BaseFragment {
    /**
     * Default preferences of the application context, assigned in onCreateView; every configure
     * method and listener reads and writes through it, so it must be set before any of them runs.
     */
    private SharedPreferences mPref;
    private Button mExportDbButton;
    private Button mImportDbButton;
    private Button mSendNowButton;
    private Button mSurveyNowButton;
    private Button mFeedbackButton;
    private Button mAboutButton;
    private Button mForceCrashButton;
    private Button mViewLogButton;
    private Button mArchiveLogButton;
    private Button mDeleteDbButton;
    private Button mDeleteUniquesButton;
    private Button mDeleteStatsButton;
    private Button mDeleteTotalStatsButton;
    private Button mVacuumDbButton;
    private Button mRelaunchButton;
    private CheckedTextView mEnableSoundsCheckbox;
    private CheckedTextView mEnableNewDiscoveryText;
    private Button mDbTest;
    private Button mResetOptimizeTime;
    private Button mResetSamsungOptimizationDialog;
    private Button mResetRateAppOptOut;
    private CheckedTextView mIntroShownCheckbox;
    private CheckedTextView mDataNoticeAcceptedCheckbox;
    private CheckedTextView mDataNoticeShownCheckbox;
    /**
     * Created in onCreateView with no explicit looper, so it posts to the thread that built the
     * view; the timed-run dialog uses it to schedule a refresh of the button text.
     */
    private Handler mHandler;
    private Button continuousScanningButton;

    private CheckedTextView nrNetworkDiscoveryCheckbox;
    private Spinner nrNetworkDiscoverySpinner;

    private CheckedTextView backgroundNetworkDiscoveryCheckbox;
    private Spinner backgroundNetworkDiscoverySpinner;

    private CheckedTextView pipModeCheckbox;
    private TextView pipModeDescription;

    /**
     * Set by the background discovery click to the result of m4.f_2.b; onResume reads it and
     * clears it, so a true value carries a pending enable across the trip away from and back to
     * this screen.
     */
    private boolean waitingForBackgroundPermissionGrant;

    /**
     * Called from onCreateView and again from every onResume, so each call re-reads the stored
     * flag and replaces the click listener, adapter and selection listener rather than adding more
     * of them.
     */
    private void configureBackgroundNetworkDiscoverySection() {
        boolean bgNetworkDiscoveryChecked = mPref.getBoolean("enable_feature_background_network_discovery", a_2.g);
        backgroundNetworkDiscoveryCheckbox.setChecked(bgNetworkDiscoveryChecked);
        backgroundNetworkDiscoveryCheckbox.setOnClickListener(view -> {
            // When this returns true the click leaves the checkbox and the preference untouched
            // and the change is finished in onResume; when it returns false the state toggles at
            // once below.
            waitingForBackgroundPermissionGrant = m4.f_2.b(requireActivity());
            if (!waitingForBackgroundPermissionGrant) {
                boolean newState = !backgroundNetworkDiscoveryCheckbox.isChecked();
                backgroundNetworkDiscoveryCheckbox.setChecked(newState);
                mPref.edit().putBoolean("enable_feature_background_network_discovery", newState).apply();
                // The notification spinner is usable only while the feature is enabled.
                enableView(backgroundNetworkDiscoverySpinner, newState);
            }
        });

        ArrayAdapter<CharSequence> bgNetworkDiscoveryAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.show_notification_array, R.layout.small_spinner_prompt);
        bgNetworkDiscoveryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        backgroundNetworkDiscoverySpinner.setAdapter(bgNetworkDiscoveryAdapter);
        // The stored value is the spinner position, with 0 (the first array entry) as default;
        // Spinner may report this initial selection once laid out, which writes the same position
        // back.
        backgroundNetworkDiscoverySpinner.setSelection(mPref.getInt("show_notification_background_network_discovery", 0));
        backgroundNetworkDiscoverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                mPref.edit().putInt("show_notification_background_network_discovery", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Right after loading, the checkbox state equals the stored flag, so the spinner starts
        // enabled or greyed to match.
        enableView(backgroundNetworkDiscoverySpinner, backgroundNetworkDiscoveryCheckbox.isChecked());
    }

    /**
     * Same pattern as the background section but with no permission step: the feature defaults to
     * enabled and the notification choice defaults to position 1, the second entry of its array.
     */
    private void configureNrNetworkDiscoverySection() {
        boolean nrNetworkDiscoveryChecked = mPref.getBoolean("enable_feature_nr_5g_network_discovery", true);
        nrNetworkDiscoveryCheckbox.setChecked(nrNetworkDiscoveryChecked);
        nrNetworkDiscoveryCheckbox.setOnClickListener(view -> {
            boolean newState = !nrNetworkDiscoveryCheckbox.isChecked();
            nrNetworkDiscoveryCheckbox.setChecked(newState);
            mPref.edit().putBoolean("enable_feature_nr_5g_network_discovery", newState).apply();
            enableView(nrNetworkDiscoverySpinner, newState);
        });

        ArrayAdapter<CharSequence> nrNetworkDiscoveryAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.show_notification_array_nr_app, R.layout.small_spinner_prompt);
        nrNetworkDiscoveryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nrNetworkDiscoverySpinner.setAdapter(nrNetworkDiscoveryAdapter);
        nrNetworkDiscoverySpinner.setSelection(mPref.getInt("show_notification_nr_5g_network_discovery", 1));
        nrNetworkDiscoverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                mPref.edit().putInt("show_notification_nr_5g_network_discovery", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        enableView(nrNetworkDiscoverySpinner, nrNetworkDiscoveryChecked);
    }

    /**
     * Only runs when o4.a_2.a returns true; otherwise onCreateView hides both views and this
     * section is never wired.
     */
    private void configurePipModeSection() {
        boolean pipModeChecked = mPref.getBoolean("enable_picture_in_picture_mode", false);
        pipModeCheckbox.setChecked(pipModeChecked);
        pipModeCheckbox.setOnClickListener(view -> {
            boolean newState = !pipModeCheckbox.isChecked();
            pipModeCheckbox.setChecked(newState);
            mPref.edit().putBoolean("enable_picture_in_picture_mode", newState).apply();
            enableView(pipModeDescription, newState);
        });
        enableView(pipModeDescription, pipModeChecked);
    }

    /**
     * Disabled views are drawn at half opacity, for example false gives alpha 0.5 and true gives
     * 1.0, so the greyed state is visible as well as inert.
     */
    private void enableView(View view, boolean b) {
        view.setEnabled(b);
        view.setAlpha(b ? 1 : 0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f4.a_2.e(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        mHandler = new Handler();

        // getActivity() must be non-null here; the application context keeps the preferences
        // independent of this activity instance.
        mPref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        pipModeCheckbox = view.findViewById(R.id.pip_checkbox);
        pipModeDescription = view.findViewById(R.id.pip_description);
        if (o4.a_2.a(requireContext())) {
            configurePipModeSection();
        } else{
            pipModeCheckbox.setVisibility(View.GONE);
            pipModeDescription.setVisibility(View.GONE);
        }

        backgroundNetworkDiscoveryCheckbox = view.findViewById(R.id.background_network_discovery_checkbox);
        backgroundNetworkDiscoverySpinner = view.findViewById(R.id.background_network_discovery_spinner);
        configureBackgroundNetworkDiscoverySection();

        nrNetworkDiscoveryCheckbox = view.findViewById(R.id.nr_5g_network_discovery_checkbox);
        nrNetworkDiscoverySpinner = view.findViewById(R.id.nr_5g_network_discovery_spinner);
        configureNrNetworkDiscoverySection();

        continuousScanningButton = view.findViewById(R.id.continuous_scanning);
        continuousScanningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                // Both branches call d() on the same instance; they differ only in what happens
                // around it, based on whether k equals 5.
                e4.d_2 surveyer = e4.d_2.l.a(context.getApplicationContext());
                if (surveyer.k == 5) {
                    // When k equals 5, w4.e_2.a runs before d() and the label is refreshed, with
                    // no dialog.
                    w4.e_2.a(context);
                    surveyer.d();
                    refreshBackgroundRunButtonText();
                } else {
                    surveyer.d();
                    // Otherwise the duration dialog opens, which schedules the timed run only if
                    // the user confirms a non-zero duration.
                    showContinuousScanningPrompt();
                }
            }
        });
        // refreshBackgroundRunButtonText posts its update 500 ms later, by which time
        // continuousScanningButton has been assigned above.
        refreshBackgroundRunButtonText();

        mEnableSoundsCheckbox = view.findViewById(R.id.settings_screen_enable_sounds);
        mEnableSoundsCheckbox.setChecked(mPref.getBoolean("sound_enabled", true));
        mEnableSoundsCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so the handler flips the state
                // and then persists the new value; the later checkboxes follow the same pattern.
                mEnableSoundsCheckbox.setChecked(!mEnableSoundsCheckbox.isChecked());
                mPref.edit().putBoolean("sound_enabled", mEnableSoundsCheckbox.isChecked()).apply();
            }
        });

        mEnableNewDiscoveryText = view.findViewById(R.id.settings_screen_enable_floating_text);
        mEnableNewDiscoveryText.setChecked(mPref.getBoolean("floating_text", true));
        mEnableNewDiscoveryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEnableNewDiscoveryText.setChecked(!mEnableNewDiscoveryText.isChecked());
                mPref.edit().putBoolean("floating_text", mEnableNewDiscoveryText.isChecked()).apply();
            }
        });

        mFeedbackButton = view.findViewById(R.id.settings_screen_feedback_button);
        mFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v4.b_2.b(getActivity());
                AnalyticsEvent event = new AnalyticsEvent("Feedback Button Click", "feedback_button_click");
                f4.a_2.b(event);
                event.send();
            }
        });

        mAboutButton = view.findViewById(R.id.settings_screen_about_button);
        mAboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAboutScreen(getActivity());
            }
        });

        mViewLogButton = view.findViewById(R.id.settings_screen_view_log_button);
        mViewLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), LogViewActivity.class);
                startActivity(i);
            }
        });

        mArchiveLogButton = view.findViewById(R.id.settings_screen_archive_log_button);
        mArchiveLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Renames log.txt to the same path with the suffix .archived_ plus a
                    // timestamp; the hh pattern is a 12-hour clock with no AM/PM marker. If the
                    // source is missing or the target already exists, moveFile throws an
                    // IOException and its text is shown as a toast.
                    FileUtils.moveFile(new File(Logger.getLogPath("log.txt")), new File(Logger.getLogPath("log.txt") + ".archived_" + DateFormat.format("yyyy-MM-dd_hh-mm-ss", new Date())));
                } catch (IOException e) {
                    Toast.makeText(view.getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        mSurveyNowButton = view.findViewById(R.id.settings_screen_survey_now_button);
        mSurveyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a request for WorkerA carrying the tags COMMON and TAG10 and passes it
                // under the name TAG10 with the value 2 to the object returned by k_2.c.
                k_2.c(requireContext())
                        .a(
                                "TAG10",
                                2,
                                (n_2) ((n_2.a_2) ((n_2.a_2) new n_2.a_2(WorkerA.class)
                                        .a("COMMON"))
                                        .a("TAG10"))
                                        .b()
                        );
            }
        });

        mExportDbButton = view.findViewById(R.id.settings_screen_export_db_button);
        mExportDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Copies the app's databases directory into a pinpoint folder on external
                    // storage; the result of mkdirs is ignored and copyDirectory creates the
                    // target itself if needed.
                    final File toDir = new File(Environment.getExternalStorageDirectory() + "//pinpoint//");
                    toDir.mkdirs();
                    FileUtils.copyDirectory(new File(Environment.getDataDirectory() + "//data//" + getActivity().getPackageName() + "//databases"), toDir);
                } catch (IOException e) {
                    Toast.makeText(view.getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        mImportDbButton = view.findViewById(R.id.settings_screen_import_db_button);
        mImportDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Copies the pinpoint folder back over the databases directory; relaunch is
                    // reached only when the copy did not throw, so the restart opens the copied
                    // files.
                    final File toDir = new File(Environment.getDataDirectory() + "//data//" + getActivity().getPackageName() + "//databases//");
                    FileUtils.copyDirectory(new File(Environment.getExternalStorageDirectory() + "//pinpoint"), toDir);
                    relaunch();
                } catch (IOException e) {
                    Toast.makeText(view.getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        mDeleteDbButton = view.findViewById(R.id.settings_screen_delete_db_button);
        mDeleteDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the static flag before deleteIfNeeded runs, then restarts the process.
                SurveyDatabase.DELETE = true;
                SurveyDatabase.deleteIfNeeded(getContext());
                relaunch();
            }
        });

        mDeleteUniquesButton = view.findViewById(R.id.settings_screen_delete_uniques_button);
        mDeleteUniquesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deletes run on an AsyncTask background thread, one table per class through
                // p_2.a(...).e(), and nothing reports completion back to the UI.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        p_2.a(UniqueWifiAP.class).e();
                        p_2.a(UniqueGsmCell.class).e();
                        p_2.a(UniqueCdmaCell.class).e();
                        p_2.a(UniqueWcdmaCell.class).e();
                        p_2.a(UniqueLteCell.class).e();
                        return null;
                    }
                }.execute();
            }
        });

        mDeleteStatsButton = view.findViewById(R.id.settings_screen_delete_stats_button);
        mDeleteStatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Clears both daily and total statistics, whereas the next button clears
                        // only TotalStats.
                        p_2.a(DailyStats.class).e();
                        p_2.a(TotalStats.class).e();
                        return null;
                    }
                }.execute();
            }
        });

        mDeleteTotalStatsButton = view.findViewById(R.id.settings_screen_delete_totalstats_button);
        mDeleteTotalStatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        p_2.a(TotalStats.class).e();
                        return null;
                    }
                }.execute();
            }
        });

        mVacuumDbButton = view.findViewById(R.id.settings_screen_db_vacuum_button);
        mVacuumDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Looks up the database registered as survey and throws if it is absent,
                        // then runs the SQL VACUUM statement through db.k() on the background
                        // thread.
                        FlowManager.a();
                        com.raizlabs.android.dbflow.config.b_2 db = FlowManager.b.getDatabase("survey");
                        if (db == null) {
                            throw new x2.e_2("The specified database" + "survey" + " was not found. Did you forget the @Database annotation?");
                        }
                        ((z2.a_2) db.k()).d("VACUUM");
                        return null;
                    }
                }.execute();
            }
        });

        mForceCrashButton = view.findViewById(R.id.settings_screen_force_crash_button);
        mForceCrashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws from the click handler and nothing in this class catches it.
                throw new RuntimeException("Foreground test crash 1.");
            }
        });

        mRelaunchButton = view.findViewById(R.id.settings_screen_relaunch_button);
        mRelaunchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relaunch();
            }
        });

        mSendNowButton = view.findViewById(R.id.settings_screen_send_now_button);
        mSendNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                w4.d_2.a(getActivity());
            }
        });

        mDbTest = view.findViewById(R.id.settings_screen_db_test);
        mDbTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                w4.a_2.b(getContext());
            }
        });

        mResetOptimizeTime = view.findViewById(R.id.settings_screen_optimization_latest_time_reset_button);
        mResetOptimizeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing 0 replaces the stored time with the epoch value.
                mPref.edit().putLong("latest_optimized_time", 0).apply();
            }
        });

        mResetRateAppOptOut = view.findViewById(R.id.settings_screen_rate_app_opt_out_reset_button);
        mResetRateAppOptOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.fragment.app.f_2 activity = getActivity();
                try {
                    // Looks up the declared method setOptOut(Context, boolean) on c2.f_2 by
                    // reflection and invokes it with a null receiver, which works only for a
                    // static method; any exception is swallowed, so the button then does nothing
                    // visible.
                    Method setOptOut = c2.f_2.class.getDeclaredMethod("setOptOut", Context.class, boolean.class);
                    setOptOut.setAccessible(true);
                    setOptOut.invoke(null, activity, false);
                } catch (Exception e) {
                }
            }
        });

        mResetSamsungOptimizationDialog = view.findViewById(R.id.settings_screen_samsung_optimization_dialog_reset_button);
        mResetSamsungOptimizationDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPref.edit().putBoolean("samsung_optimization_dialog_shown", false).apply();
            }
        });

        mIntroShownCheckbox = view.findViewById(R.id.settings_screen_intro_shown_checkbox);
        mIntroShownCheckbox.setChecked(mPref.getBoolean("intro_shown", false));
        mIntroShownCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntroShownCheckbox.setChecked(!mIntroShownCheckbox.isChecked());
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("intro_shown", mIntroShownCheckbox.isChecked());
                editor.apply();
            }
        });

        mDataNoticeShownCheckbox = view.findViewById(R.id.settings_screen_data_notice_shown_checkbox);
        mDataNoticeShownCheckbox.setChecked(mPref.getBoolean("data_notice_shown", false));
        mDataNoticeShownCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataNoticeShownCheckbox.setChecked(!mDataNoticeShownCheckbox.isChecked());
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("data_notice_shown", mDataNoticeShownCheckbox.isChecked());
                editor.apply();
            }
        });

        mDataNoticeAcceptedCheckbox = view.findViewById(R.id.settings_screen_data_notice_accepted_checkbox);
        mDataNoticeAcceptedCheckbox.setChecked(mPref.getBoolean("data_notice_accepted", false));
        mDataNoticeAcceptedCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataNoticeAcceptedCheckbox.setChecked(!mDataNoticeAcceptedCheckbox.isChecked());
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("data_notice_accepted", mDataNoticeAcceptedCheckbox.isChecked());
                editor.apply();
            }
        });

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            removeAlert();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBackgroundRunButtonText();
        if (waitingForBackgroundPermissionGrant) {
            waitingForBackgroundPermissionGrant = false;
            Context context = requireContext();
            boolean requirementsFulfilled = m4.f_2.a(context);
            if (requirementsFulfilled) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("enable_feature_background_network_discovery", true).apply();
            }
        }
        configureBackgroundNetworkDiscoverySection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records that settings were seen; setAlertValueOnTab reads this key with a default of
        // true, so from now on the tab badge stays empty.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putBoolean("settings_fragment_has_not_been_seen", false)
                .apply();
        removeAlert();
    }

    /**
     * Acts only when hosted in MainActivity and expects the settings tab and its custom view to
     * exist; it hides the unread badge without changing its text.
     */
    private void removeAlert() {
        androidx.fragment.app.f_2 activity = getActivity();
        if (activity instanceof MainActivity) {
            TextView textView = ((MainActivity) activity).getTabLayout().getTabAt(Screens.SETTINGS.getTabIndex()).getCustomView().findViewById(R.id.tab_layout_item_unread_count);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The BaseFragment data callbacks are left empty, so this screen does not react to state,
     * events or statistics.
     */
    @Override
    public void newState(m_2 state) {
    }

    @Override
    public void newEvents(List<LocationEvent> events) {
    }

    @Override
    public void newStats(DailyStats todaysStats, TotalStats totalStats) {
    }

    @Override
    public void onSelected() {
        // Re-reading k each time the tab is selected keeps the label in step with changes made
        // elsewhere.
        refreshBackgroundRunButtonText();
    }

    @Override
    public void onDeselected() {
    }

    /**
     * Each call posts a separate runnable to the main looper 500 ms later; isAdded and getActivity
     * are checked because the fragment may detach during that delay. It sets the cancel text when
     * k equals 5 and the run text otherwise.
     */
    private void refreshBackgroundRunButtonText() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    if (e4.d_2.l.a(getActivity().getApplicationContext()).k == 5) {
                        continuousScanningButton.setText(R.string.continuous_scanning_cancel);
                    } else {
                        continuousScanningButton.setText(R.string.continuous_scanning_run);
                    }
                }
            }
        }, 500);
    }

    /**
     * Schedules MainActivity to start 100 ms of elapsed realtime from now and then ends the
     * process with System.exit; the alarm must be set before the exit call or nothing restarts the
     * app.
     */
    private void relaunch() {
        Intent i = new Intent(getContext(), MainActivity.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is added only on API 23 (M) and above; FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with request code 123456.
        final int PENDING_INTENT_FLAGS_COMPAT = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        if (PENDING_INTENT_FLAGS_COMPAT != 0) {
            pendingIntent = PendingIntent.getActivity(getContext(), 123456, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getContext(), 123456, i, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP lets the alarm fire even if the device sleeps during the 100 ms
        // gap.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 100, pendingIntent);
        System.exit(0);
    }

    /**
     * Shows "1" on the settings tab while the seen flag is true or absent and hides the badge
     * otherwise; for example, a key that was never written gives "1" and the badge is visible,
     * while false after onViewCreated gives an empty string and GONE.
     */
    public static void setAlertValueOnTab(MainActivity activity) {
        String alertValue = "";

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPref.getBoolean("settings_fragment_has_not_been_seen", true)) {
            alertValue = "1";
        }

        TextView tabTextView = activity.getTabLayout().getTabAt(Screens.SETTINGS.getTabIndex()).getCustomView().findViewById(R.id.tab_layout_item_unread_count);
        tabTextView.setText(alertValue);
        tabTextView.setVisibility(alertValue.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the AboutLibraries screen with two special buttons, a fixed list of library names and
     * a listener. Returning false from a callback leaves the click to the library's default
     * handling, and returning true marks it handled.
     */
    public static void showAboutScreen(final Context context) {
        f4.a_2.f("about", "AboutScreen", "app_screen");
        new LibsBuilder()
                .withAboutSpecial1(context.getString(R.string.settings_screen_eula_link))
                .withAboutSpecial1Description(context.getString(R.string.settings_screen_license_checkbox_label))
                .withAboutSpecial2(context.getString(R.string.settings_screen_privacy_policy_link))
                .withActivityTheme(R.style.AboutLibrariesTheme_Custom)
                .withActivityTitle(context.getString(R.string.settings_screen_about_button))
                .withAboutIconShown(true)
                .withAboutVersionShown(true)
                .withLicenseShown(true)
                .withLicenseDialog(true)
                .withLibraries("DBFlow", "FloatingText", "AVLoadingIndicatorView", "BitBuffer", "MaterialShowcaseView", "AnalyticsKit", "RateThisApp", "MaterialStyledDialogs", "MeasurementKit", "SpeedView")
                .withAboutAppName(context.getString(R.string.app_name))
                .withAboutDescription(context.getString(R.string.settings_screen_about_description))
                .withListener(new LibsConfiguration.LibsListener() {
                    @Override
                    public void onIconClicked(View v) {
                    }

                    @Override
                    public boolean onIconLongClicked(View v) {
                        return false;
                    }

                    @Override
                    public boolean onLibraryAuthorClicked(View v, Library library) {
                        return false;
                    }

                    @Override
                    public boolean onLibraryAuthorLongClicked(View v, Library library) {
                        return false;
                    }

                    @Override
                    public boolean onLibraryBottomClicked(View v, Library library) {
                        return false;
                    }

                    @Override
                    public boolean onLibraryBottomLongClicked(View v, Library library) {
                        return false;
                    }

                    @Override
                    public boolean onExtraClicked(View v, Libs.SpecialButton specialButton) {
                        // SPECIAL1 returns false, so the library handles it with its own default
                        // behaviour.
                        if (specialButton == Libs.SpecialButton.SPECIAL1) {
                            f4.a_2.f("eula", "EULA", "dialog");
                            return false;
                        } else if (specialButton == Libs.SpecialButton.SPECIAL2) {
                            f4.a_2.f("privacy_policy", "PrivacyPolicy", "external_link");
                            // SPECIAL2 opens the privacy policy URL with ACTION_VIEW; if no
                            // activity can handle it, the exception becomes a toast, and the
                            // method returns true so the library does nothing more.
                            String url = context.getText(R.string.pinpoint_privacy_policy_url).toString();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            try {
                                context.startActivity(i);
                            } catch (Exception e) {
                                Toast.makeText(context, R.string.settings_screen_no_suitable_activity_error, Toast.LENGTH_LONG).show();
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLibraryContentClicked(View v, Library library) {
                        f4.a_2.f("library_content", "LibraryContent", "external_link");
                        return false;
                    }

                    @Override
                    public boolean onLibraryContentLongClicked(View v, Library library) {
                        f4.a_2.f("library_content", "LibraryContent", "external_link");
                        return false;
                    }
                })
                .start(context);
    }

    /**
     * Asks for a duration in hours plus quarter hours and schedules a timed WorkerA run of that
     * length. Cancelling the dialog, or confirming with zero hours and zero minutes, schedules
     * nothing.
     */
    private void showContinuousScanningPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_continuous_scanning, null);

        final NumberPicker hourPicker = (NumberPicker) v.findViewById(R.id.hour_picker);
        final NumberPicker minutePicker = (NumberPicker) v.findViewById(R.id.minute_picker);

        hourPicker.setMinValue(0);
        // The hour picker runs from 0 to 12 without wrapping, so the longest duration is 12 h 45
        // min.
        hourPicker.setMaxValue(12);
        hourPicker.setWrapSelectorWheel(false);

        final String[] values = getResources().getStringArray(R.array.minutes_from_fifteen_array);
        minutePicker.setMinValue(0);
        // The minute picker holds indices 0 to 3 with labels taken from the string array, which
        // needs at least four entries because NumberPicker rejects a shorter array for this range.
        minutePicker.setMaxValue(3);
        minutePicker.setDisplayedValues(values);
        minutePicker.setWrapSelectorWheel(false);
        builder.setTitle(R.string.background_run_prompt_title);
        builder.setMessage(R.string.background_run_prompt_quanity_description);
        builder.setView(v)
                .setPositiveButton(R.string.background_run_prompt_run_positive_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Context context = getActivity();
                        // The dialog can outlive the fragment's attachment, so a detached fragment
                        // skips scheduling.
                        if (context == null) {
                            return;
                        }
                        int hours = hourPicker.getValue();
                        // Converts the index to minutes: index 2 gives 30, and with 1 hour the
                        // total below is 3,600,000 + 1,800,000 = 5,400,000 ms.
                        int minutes = minutePicker.getValue() * 15;

                        long backgroundedWorkExecutionTime = TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);

                        if (backgroundedWorkExecutionTime == 0) {
                            return;
                        }

                        String.format("User chose a surveying duration of %d hours and %d minutes.", hours, minutes);
                        String.format("This equates to %d milliseconds from right now.", backgroundedWorkExecutionTime);

                        s_2 workManager = k_2.c(requireContext());
                        HashMap<String, Object> inputValues = new HashMap<>();
                        // The duration in milliseconds is passed to the worker under the key
                        // timed_key.
                        inputValues.put("timed_key", backgroundedWorkExecutionTime);
                        b_2 inputData = new b_2(inputValues);
                        b_2.b(inputData);
                        // The request for WorkerA carries the tags COMMON and TAG9; its input is
                        // assigned through workRequestBuilder.b.e before building, then it is
                        // passed under the name TAG9 with the value 2.
                        t_2.a_2 workRequestBuilder = (n_2.a_2) ((n_2.a_2) new n_2.a_2(WorkerA.class)
                                .a("COMMON"))
                                .a("TAG9");
                        workRequestBuilder.b.e = inputData;
                        workManager.a("TAG9", 2, (n_2) workRequestBuilder.b());

                        AnalyticsEvent event = new AnalyticsEvent("Background Run", "background_run");
                        // Reported in seconds: 5,400,000 ms gives 5400.0.
                        event.putMetricAttribute("Duration", backgroundedWorkExecutionTime / 1000.0f);
                        f4.a_2.b(event);
                        event.send();
                        // refreshes the button description once the timed work has run
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshBackgroundRunButtonText();
                            }
                        }, backgroundedWorkExecutionTime);

                        // Refreshes the label shortly after scheduling, in addition to the refresh
                        // posted for when the duration ends.
                        refreshBackgroundRunButtonText();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // user cancelled the dialog
                    }
                })
                .show();
    }
}
