/*
 * Runs registered work items when the whole app moves to the foreground or the background, by
 * observing the process lifecycle. Two insertion-ordered maps, keyed by each item's key, hold the
 * start work and the stop work. On each event the matching map is split into one-time and
 * repeating items. One-time items run first, then repeating ones, and the one-time items are then
 * removed so they run only once. Repeating items stay for every later event.
 */
package net.fenrolia.surveyapp.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.LifecycleHandlerWork
import app.lifecycle.LifecycleWork

class LifecycleEventHandler : LifecycleObserver {
    val startWorkMap = LinkedHashMap<Any, LifecycleWork>()
    val stopWorkMap = LinkedHashMap<Any, LifecycleWork>()
    var startPending = true

    /**
     * True while the app is in the background. A process that scheduled work starts with no screen
     * gets no start or stop event, so it starts true.
     */
    @JvmField
    var isActive = true

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        LifecycleHandlerWork(this, 0).let {
            startWorkMap[it.key] = it
        }
        LifecycleHandlerWork(this, 1).let {
            stopWorkMap[it.key] = it
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        var workItems: Pair<List<LifecycleWork>, List<LifecycleWork>>? = null
        run {
            // partition copies the values into new lists, so an item that a running work() adds to
            // the map does not run until the next start event, and removal waits until every item
            // has run.
            withLifecycleEventMap(startWorkMap) { (oneTimeWorkList, repeatWorkList) ->
                workItems = oneTimeWorkList to repeatWorkList

                for (workItem in oneTimeWorkList) {
                    workItem.work()
                }
                for (workItem in repeatWorkList) {
                    workItem.work()
                }
            }
        }
        // One-time work runs only once, so it is dropped after running
        workItems?.let { pair ->
            for (workItem in pair.first) {
                startWorkMap.remove(workItem.key)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        var workItems: Pair<List<LifecycleWork>, List<LifecycleWork>>? = null
        run {
            withLifecycleEventMap(stopWorkMap) { (oneTimeWorkList, repeatWorkList) ->
                workItems = oneTimeWorkList to repeatWorkList

                for (workItem in oneTimeWorkList) {
                    workItem.work()
                }
                for (workItem in repeatWorkList) {
                    workItem.work()
                }
            }
        }
        workItems?.let { pair ->
            for (workItem in pair.first) {
                stopWorkMap.remove(workItem.key)
            }
        }
    }

    /**
     * partition puts items whose oneTimeWork is true in the first list and the rest in the second,
     * each list in map insertion order.
     */
    private inline fun withLifecycleEventMap(
        eventMap: MutableMap<Any, LifecycleWork>,
        action: (Pair<List<LifecycleWork>, List<LifecycleWork>>) -> Unit,
    ) {
        eventMap.values
            .partition { it.oneTimeWork }
            .let (action)
    }
}
