/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: what a JobService is told about the job it runs. */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/** The job being run, as handed to {@link JobService#onStartJob(JobParameters)}. */
public interface JobParameters {
    /** Fully qualified class name of the JobService that runs the job. */
    String getService();

    /** The tag the job was scheduled with. */
    String getTag();

    /** The extras the job was scheduled with, or null if it had none. */
    Bundle getExtras();
}
