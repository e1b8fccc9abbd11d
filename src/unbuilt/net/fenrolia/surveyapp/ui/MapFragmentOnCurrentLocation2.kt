/*
 * Adapts a nullable location result: a null location goes to onFailure, which is skipped when
 * itself null, and any other location goes to onSuccess.
 */
package net.fenrolia.surveyapp.ui

import android.location.Location

internal fun MapFragment.locationResult(
    onFailure: (() -> Unit)?,
    onSuccess: (Location) -> Unit,
): (Location?) -> Unit {
    return { location ->
        if (location == null) {
            onFailure?.invoke()
        } else {
            onSuccess(location)
        }
    }
}
