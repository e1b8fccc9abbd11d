/*
 * Returns a callback for a missing location that, if the binding still exists, ends the initial
 * zoom and shows a short snackbar.
 */
package net.fenrolia.surveyapp.ui

import com.google.android.material.snackbar.Snackbar

import net.fenrolia.surveyapp.R

internal fun MapFragment.locationNotFound(): () -> Unit {
    return {
        if (_binding != null) {
            initialZoomDone()
            Snackbar.make(binding.snackbarContainer, R.string.location_not_found, Snackbar.LENGTH_SHORT)
                .setAction(R.string.okay) { }
                .setAnchorView(R.id.map_location_ping)
                .show()
        }
    }
}
