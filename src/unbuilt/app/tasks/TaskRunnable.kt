/*
 * Handles further stages of the same stage-switched Runnable: each branch casts type and token to
 * the objects that stage expects and performs one action with them. Stage 0 delivers a Typeface, 1
 * a permission result, and 2 captures an event carrying feature-flag properties. Stages 4 to 7 and
 * 13 collect a worker's result, schedule a work record, push constraint state to controllers, run
 * tasks in series and resolve a constraint-tracking worker's future. Stages 8 to 10 handle
 * activity callbacks and recreation, and any other stage shows the soft keyboard.
 */
package app.tasks

// The stages of TaskRunnable that are library internals (AppCompat, WorkManager, PostHog), kept out of the
// build; the app's stages 3, 11 and 12 are in src/main/java/app/tasks/TaskRunnable.kt.

import android.app.Application
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import app.compat.ActivityCallbacks
import app.compat.RecreationHelper
import app.eventloop.BindableStatement
import app.fonts.FontRetrievedListener
import app.payload.makeTextPaint
import app.storage.Dispatcher
import app.storage.Properties
import app.storage.Storage
import app.survey.scheduling.IScheduler
import app.ui.FocusTarget
import app.ui.TextHolder
import app.work.RetryResult
import app.work.WorkLogger
import app.work.WorkResult
import app.work.constraints.ConditionController
import app.work.delay.InjectorHolder
import app.work.execution.WorkRunner
import app.work.executors.Stopper
import app.work.futures.ResultFuture
import app.work.model.WorkRecord
import app.work.trackers.ConditionTracker
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class TaskRunnable {

    /**
     * Builds a stage-4 task with the future as the first argument and the runner as the second.
     */
    constructor(runner: WorkRunner, future: ResultFuture, workerName: String) : this(future, runner, 4)


    /**
     * Stage 13: the check and the setting of the future both happen while holding mLock. Unmet
     * constraints resolve the worker's future with a retry result; otherwise it follows the
     * ListenableFuture passed as type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun checkConstraints() {
        val worker = token as ConstraintTrackingWorker
        synchronized(worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.mFuture.set(RetryResult())
            } else {
                worker.mFuture.setFuture(type as ListenableFuture<WorkResult>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (stage) {
            0 -> {
                // Only a non-null listener is notified; otherwise the Typeface is dropped.
                val listener = (type as BindableStatement).listener as FontRetrievedListener?
                if (listener != null) {
                    listener.onFontRetrieved(token as Typeface)
                }
                return
            }
            1 -> {
                (type as PermissionResultListener).onResult(token)
                return
            }
            2 -> {
                // Stage 2 reads $enabled_feature_flags from storage twice, once for the values and
                // once for the key list. A Properties or a plain Map is accepted; any other value
                // stays null, and the !! below then throws NullPointerException.
                val dispatcher = token as Dispatcher
                val bindable = dispatcher.bindable
                val properties = Dispatcher.sharedProperties
                val enabledValue = ((dispatcher.flagStore.argument as Dispatcher).storage.get() as Storage)
                    .values.get("\$enabled_feature_flags")
                val enabledFlags: Properties? = if (enabledValue is Properties) {
                    enabledValue
                } else if (enabledValue is Map<*, *>) {
                    Properties(enabledValue as Map<String, Any?>)
                } else {
                    null
                }
                val flagStore = dispatcher.flagStore
                val activeValue = ((flagStore.argument as Dispatcher).storage.get() as Storage)
                    .values.get("\$enabled_feature_flags")
                var activeFlags: Properties? = null
                if (activeValue is Properties) {
                    activeFlags = activeValue
                } else if (activeValue is Map<*, *>) {
                    activeFlags = Properties(activeValue as Map<String, Any?>)
                }
                val activeList = ArrayList(activeFlags!!.delegate.keys)
                // Each flag becomes a property named $feature/ plus its key, so flag beta=true
                // yields $feature/beta=true; the keys together become $active_feature_flags.
                for (entry in enabledFlags!!.delegate.entries) {
                    val key = entry.key as String
                    val value = entry.value
                    properties.putValue(value, "\$feature/$key")
                }
                properties.putValue(activeList, "\$active_feature_flags")
                val builder = makeTextPaint(1)
                builder.name = type as String
                if (properties == null) {
                    throw NullPointerException("properties == null")
                }
                // The event gets an unmodifiable copy in insertion order, so later changes to the
                // shared properties do not reach it.
                builder.properties = Collections.unmodifiableMap(LinkedHashMap(properties))
                dispatcher.capture(builder, bindable)
                return
            }
            // Stage 4 waits on the future. A result is stored on the runner; a null result or a
            // cancellation is only logged; interrupts and execution failures are logged as errors.
            // onWorkFinished runs through finally in every case, including the early returns.
            4 -> {
                val runner = token as WorkRunner
                try {
                    val failure: Exception = try {
                        val result = (type as ResultFuture).get() as WorkResult?
                        if (result == null) {
                            val logger = WorkLogger.get()
                            runner.spec.workerClassName
                            logger.error()
                            return
                        }
                        val logger = WorkLogger.get()
                        String.format("%s returned a %s result.", runner.spec.workerClassName, result)
                        logger.debug()
                        runner.result = result
                        return
                    } catch (e: CancellationException) {
                        WorkLogger.get().info(e)
                        return
                    } catch (e: InterruptedException) {
                        e
                    } catch (e: ExecutionException) {
                        e
                    }
                    WorkLogger.get().error(failure)
                } finally {
                    runner.onWorkFinished()
                }
                return
            }
            5 -> {
                val logger = WorkLogger.get()
                // Stage 5 hands the work record to the scheduler held by the InjectorHolder.
                val record = type as WorkRecord
                logger.debug()
                (token as InjectorHolder).scheduler.schedule(record)
                return
            }
            6 -> {
                // Stage 6 reads the tracker's current state afresh for each controller, stores it,
                // then passes it with the controller's callback to updateCallback.
                for (controller in type as ArrayList<ConditionController>) {
                    val value = (token as ConditionTracker).currentState
                    controller.currentValue = value
                    controller.updateCallback(controller.callback, value)
                }
                return
            }
            7 -> {
                // Stage 7: scheduleNext runs in finally, so a task that throws still lets the
                // Stopper schedule the next one; the exception still propagates.
                val executor = type as Stopper
                try {
                    (token as Runnable).run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            8 -> {
                (type as ActivityCallbacks).token = token
                return
            }
            9 -> {
                (type as Application).unregisterActivityLifecycleCallbacks(token as ActivityCallbacks)
                return
            }
            10 -> {
                // Stage 10 prefers the stop variant that takes a reason string when one is
                // available. Only a RuntimeException of exactly that class, whose message starts
                // with "Unable to stop", escapes; subclasses and all other throwables are dropped.
                try {
                    val method = RecreationHelper.performStopWithReason
                    if (method != null) {
                        method.invoke(type, token, false, "AppCompat recreation")
                        return
                    }
                    RecreationHelper.performStop.invoke(type, token, false)
                    return
                } catch (e: RuntimeException) {
                    // Only a plain failure to stop the activity is passed on
                    if (e.javaClass == RuntimeException::class.java && e.message != null &&
                        e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                }
                return
            }
            13 -> {
                checkConstraints()
                return
            }
            else -> {
                // Any other stage focuses the holder's input view and, if the input method service
                // exists, shows the keyboard with flag 1, InputMethodManager.SHOW_IMPLICIT.
                val holder = type as TextHolder
                holder.inputView.requestFocus()
                val inputMethodManager = (token as FocusTarget).context
                    .getSystemService("input_method") as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(holder.inputView, 1)
                }
                return
            }
        }
    }
}
