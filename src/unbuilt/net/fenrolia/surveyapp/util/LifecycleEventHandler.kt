package net.fenrolia.surveyapp.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/*
The LifecycleEventHandler observes lifecycle start and stop
events and forwards each of them to its callback.
 */
class LifecycleEventHandler: LifecycleObserver {

    /**
     * Both callbacks must be set before the first start or stop event, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onStartCallback: () -> Unit
    private lateinit var onStopCallback: () -> Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        onStartCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        onStopCallback()
    }

}
