package app.lifecycle

/**
 * Work that LifecycleEventHandler runs when the app comes to the foreground or goes to the background, stored
 * under its key; one-time work is removed after it runs.
 */
abstract class LifecycleWork(val key: Any) {
    open val oneTimeWork: Boolean = false

    abstract fun work()
}
