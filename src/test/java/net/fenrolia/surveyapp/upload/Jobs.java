package net.fenrolia.surveyapp.upload;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import net.fenrolia.surveyapp.host.Host;

import static org.junit.Assert.assertTrue;

/** Test helper: runs one of the app's workers and waits, idling the main looper, until the job it hands on ended. */
final class Jobs {
    private Jobs() {
    }

    /** Enqueues the worker, then waits for the dispatcher job under that unique name (a new run of it) to finish. */
    static void run(Context context, Class<? extends Worker> worker, String job) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        UUID before = last(workManager, job);
        workManager.enqueue(OneTimeWorkRequest.from(worker));
        await(() -> {
            List<WorkInfo> runs = workManager.getWorkInfosForUniqueWork(job).get();
            return !runs.isEmpty() && !runs.get(0).getId().equals(before) && runs.get(0).getState().isFinished();
        });
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Host.run(20);
        }
    }

    private static UUID last(WorkManager workManager, String job) throws Exception {
        List<WorkInfo> runs = workManager.getWorkInfosForUniqueWork(job).get();
        return runs.isEmpty() ? null : runs.get(0).getId();
    }
}
