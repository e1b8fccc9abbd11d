/*
 * Starts jobs by binding one JobServiceConnection per job tag, and records finished jobs on those
 * connections. Both paths go through the static runningJobs table, which every instance and
 * CallbackStub share. Every read and write of the table happens inside a synchronized block on it,
 * and an entry is removed once its connection is empty.
 */
package app.jobcallback;

import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.GooglePlayReceiver;

public final class JobExecutor
{

    public final GooglePlayReceiver context;
    public final GooglePlayReceiver receiver;
    /**
     * Keyed by job tag; static, so all executors share it and must synchronize on it.
     */
    public static final collection.JobRegistry runningJobs = new collection.JobRegistry();

    public JobExecutor(GooglePlayReceiver context, GooglePlayReceiver receiver)
    {
        this.context = context;
        this.receiver = receiver;
    }

    /**
     * Tags with no connection are ignored; otherwise the job is finished on its connection and the
     * tag removed once nothing remains.
     */
    public static void finishJob(EventHolder jobId, boolean needsReschedule) {
        collection.JobRegistry jobFactory = runningJobs;
        synchronized (jobFactory)
        {
            JobServiceConnection jobByTag = (JobServiceConnection) jobFactory.getOrDefault(jobId.tag, null);
            if (jobByTag == null)
            {
                return;
            }
            jobByTag.finishJob(jobId, needsReschedule);
            if (jobByTag.isEmpty()) jobFactory.remove(jobId.tag);
        }
    }
    /**
     * Initialized before the constructor body runs, then handed to every connection this executor
     * creates.
     */
    public final CallbackStub callbackStub = new CallbackStub(this);
    public final void executeJob(EventHolder jobId)
    {
        JobServiceConnection jobServiceConnection;
        if (jobId == null)
        {
            return;
        }
        collection.JobRegistry jobFactory = runningJobs;
        synchronized (jobFactory)
        {
            jobServiceConnection = (JobServiceConnection) jobFactory.getOrDefault(jobId.tag, null);
            // An empty leftover connection is replaced rather than reused, and the fresh one
            // always goes on to the bind check.
            if (jobServiceConnection == null || jobServiceConnection.isEmpty())
            {
                jobServiceConnection = new JobServiceConnection(callbackStub, context);
                jobFactory.put(jobId.tag, jobServiceConnection);
                jobServiceConnection.addRequest(jobId);
            }
            else if (jobServiceConnection.addRequest(jobId) && !jobServiceConnection.isBound())
            {
                return;
            }
            // Binds only when this job isn't already executing on the connection; setClassName
            // resolves tag as a class in this.context's package, and a failed bindService unbinds
            // the connection.
            if (!jobServiceConnection.isExecuting(jobId))
            {
                Context context = this.context;
                Intent intent = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE");
                intent.setClassName(this.context, jobId.tag);
                if (!context.bindService(intent, jobServiceConnection, Context.BIND_AUTO_CREATE))
                {
                    jobServiceConnection.unbind();
                }
            }
        }
    }
}
