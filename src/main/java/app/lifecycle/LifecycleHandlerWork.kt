package app.lifecycle

import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler

/**
 * Keeps the handler's isActive flag, true while the app is in the background: kind 0 (start work)
 * clears it, kind 1 (stop work) sets it.
 */
class LifecycleHandlerWork(private val handler: LifecycleEventHandler, private val kind: Int) :
    LifecycleWork(LifecycleHandlerWork::class.java.name + kind) {
    override fun work() {
        handler.isActive = kind == 1
    }
}
