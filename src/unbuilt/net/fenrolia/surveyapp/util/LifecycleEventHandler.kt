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
     * Both callbacks default to doing nothing until they are set.
     */
    private var onStartCallback: () -> Unit = {}
    private var onStopCallback: () -> Unit = {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        onStartCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        onStopCallback()
    }

}
