@file:JvmName("Trace")

package app.log

import timber.log.Timber

/** Logs this message at debug level. */
fun String.trace() {
    Timber.d(this)
}
