/*
 * Provides a CancellationToken whose cancellation can never be triggered.
 */
package net.fenrolia.surveyapp.ui

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

// Token that never reports a cancellation request
class MapFragmentCancellationToken :
    CancellationToken() {
    /**
     * The listener is not kept, so it is never called; a fresh, unrelated token is returned
     * instead.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener) =
        CancellationTokenSource().token

    override fun isCancellationRequested() = false
}
