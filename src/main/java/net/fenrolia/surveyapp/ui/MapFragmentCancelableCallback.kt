/*
 * Calls initialZoomDone on the fragment whether the camera animation finishes or is cancelled.
 */
package net.fenrolia.surveyapp.ui

import com.google.android.gms.maps.GoogleMap

class MapFragmentCancelableCallback(
    private val fragment: MapFragment
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        fragment.initialZoomDone()
    }
    override fun onCancel() {
        fragment.initialZoomDone()
    }
}
