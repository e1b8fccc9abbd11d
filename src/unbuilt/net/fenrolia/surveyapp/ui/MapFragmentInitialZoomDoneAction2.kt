/*
 * Returns a lambda that runs onStartupComplete each time it is called.
 */
package net.fenrolia.surveyapp.ui

internal fun MapFragment.initialZoomDoneSecondAction(): () -> Unit {
    return { onStartupComplete() }
}
