/*
 * Holds a lazily created FIFO of dispatched tasks plus a packed use count; subclasses supply the
 * thread and shutdown. processNextTask runs one queued task on the caller's thread and returns
 * false when none is waiting.
 */
package app.eventloop

import kotlinx.coroutines.internal.ArrayQueue
import kotlinx.coroutines.internal.DispatchedContinuation

abstract class EventLoop : DialogButtonListener() {
    @JvmField
    var useCount = 0L
    @JvmField
    var shutdownRequested = false
    @JvmField
    var queue: ArrayQueue<DispatchedTask<*>>? = null

    abstract fun thread(): Thread
    abstract fun shutdown()

    // The use count is kept in the upper 32 bits.
    fun decrementUseCount() {
        // One use equals 2^32; e.g. 4294967296 drops to 0, triggering shutdown if requested, while
        // leftover low bits keep it positive.
        useCount -= (4294967296L)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun enqueue(task: DispatchedContinuation<*>) {
        val queue = queue ?: ArrayQueue<DispatchedTask<*>>().also { this.queue = it }
        queue.addLast(task)
    }

    fun processNextTask(): Boolean {
        val q = queue ?: return false
        val task = q.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

}
