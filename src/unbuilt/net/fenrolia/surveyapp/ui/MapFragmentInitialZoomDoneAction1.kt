/*
 * Returns a deferred action; onStartupComplete runs only when it is invoked.
 */
package net.fenrolia.surveyapp.ui

internal fun MapFragment.initialZoomDoneAction(): () -> Unit {
    return {
        onStartupComplete()
    }
}
