/*
 * Handles the confirm click of an hours/minutes picker dialog. It converts the choice to
 * milliseconds, enqueues a unique one-time WorkerA job carrying that duration, logs an analytics
 * event, and schedules refreshes of the scan label in the holder's fragment. The label is
 * refreshed once after 500 ms, and again 500 ms after the chosen duration has passed, both through
 * the holder's main-thread handler.
 */
package app.support;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.fenrolia.surveyapp.workers.WorkerA;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import timber.log.Timber;

public final class DurationPickerClickListener implements DialogInterface.OnClickListener {
    public DurationPickerClickListener(app.databinding.PickerPairBinding fragment, ScanStatusHolder scanStatusHolder) {
        super();
        this.fragment = fragment;
        this.scanHolder = scanStatusHolder;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        app.databinding.PickerPairBinding fragment = this.fragment;
        int hours = fragment.hourPicker.getValue();
        // each minute step stands for 15 minutes
        int minutes = fragment.minutePicker.getValue() * 15;
        long hoursMillis = TimeUnit.HOURS.toMillis(hours);
        // Example: hour picker 1 and minute picker 2 give 3,600,000 + 1,800,000 = 5,400,000 ms.
        long durationMillis = TimeUnit.MINUTES.toMillis(minutes) + hoursMillis;
        // A zero duration schedules nothing and logs nothing.
        if (durationMillis == 0L) {
            return;
        }
        Timber.d(String.format("User chose a surveying duration of %d hours and %d minutes.", new Object[]{hours, minutes}));
        ScanStatusHolder scanStatusHolder = this.scanHolder;
        WorkManager workManager = WorkManager.getInstance(scanStatusHolder.fragment.requireContext());
        HashMap hashMap = new HashMap();
        hashMap.put("timed_key", durationMillis);
        Data inputData = new Data(hashMap);
        // The serialized bytes returned here are discarded.
        Data.toByteArrayInternal(inputData);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WorkerA.class).addTag("COMMON").addTag("TAG9");
        builder.setInputData(inputData);
        // With KEEP, if unique work named TAG9 is already pending or running, this request is
        // dropped and the existing work continues.
        workManager.enqueueUniqueWork("TAG9", ExistingWorkPolicy.KEEP, builder.build());
        // The duration is reported in seconds, so 5,400,000 ms becomes 5400.0.
        app.coverage.AppUtils.captureAnalyticsEvent(scanStatusHolder.fragment.requireContext(), "Background Run", MapsKt.hashMapOf(new Pair("Duration", durationMillis / 1000.0F)));
        Handler handler = scanStatusHolder.handler;
        handler.postDelayed(new ScanLabelRunnable(scanStatusHolder, 1), durationMillis);
        handler.postDelayed(new ScanLabelRunnable(scanStatusHolder, 0), 500L);
    }

    public final app.databinding.PickerPairBinding fragment;
    public final ScanStatusHolder scanHolder;
}
