package app.work

import androidx.work.CoroutineWorker
import androidx.work.JobListenableFuture

/**
 * Keeps the job future and worker for later use; invoking it never returns normally.
 */
internal class WorkerContinuation(
    private val owner: JobListenableFuture<*>,
    private val worker: CoroutineWorker
) {
    private var holder: JobListenableFuture<*>? = null

    // Keeps the job future, then fails because foreground info is not implemented
    operator fun invoke() {
        this.holder = this.owner
        throw IllegalStateException("Not implemented")
    }
}
