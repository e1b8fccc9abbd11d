/*
 * Runs loadTasks on the IO dispatcher, suspending the caller until it returns.
 */
package net.fenrolia.surveyapp.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapFragment.loadTasksInBackground() {
    withContext(Dispatchers.IO) {
        loadTasks()
    }
}
