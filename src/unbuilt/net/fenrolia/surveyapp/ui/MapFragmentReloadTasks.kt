/*
 * Calls loadTasks in the caller's own coroutine context, without switching dispatcher.
 */
package net.fenrolia.surveyapp.ui

internal suspend fun MapFragment.reloadTasks() {
    loadTasks()
}
