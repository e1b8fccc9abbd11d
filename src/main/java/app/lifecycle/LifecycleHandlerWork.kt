package app.lifecycle

import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler

/**
 * Keeps the handler's isActive flag: kind 0 (start work) sets it, kind 1 (stop work) clears it.
 */
class LifecycleHandlerWork(private val handler: LifecycleEventHandler, private val kind: Int) :
    LifecycleWork(LifecycleHandlerWork::class.java.name + kind) {
    override fun work() {
        handler.isActive = kind == 0
    }
}
