package app.work

import androidx.work.CoroutineWorker

internal class WorkerRunContinuation(private val worker: CoroutineWorker) {
    // Runs the worker's doWork and completes its future with the result or the failure
    suspend fun run() {
        // Any Throwable, cancellation included, completes the future exceptionally instead of
        // propagating.
        try {
            val result = this.worker.doWork()
            this.worker.future.set(result)
        } catch (e: Throwable) {
            this.worker.future.setException(e)
        }
    }
}
