/*
 * Returns a callback that jumps the camera to a location at zoom level 18 without animation or a
 * completion callback; with a null map it does nothing.
 */
package net.fenrolia.surveyapp.ui

import android.location.Location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal fun MapFragment.moveCameraTo(): (Location) -> Unit {
    return { location ->
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                18f
            )
        )
    }
}
