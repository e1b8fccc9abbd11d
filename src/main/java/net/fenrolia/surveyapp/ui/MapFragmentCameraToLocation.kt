/*
 * Returns a callback that, while the view binding exists, animates the map camera to a location at
 * zoom level 18.
 */
package net.fenrolia.surveyapp.ui

import android.location.Location

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal fun MapFragment.cameraToLocation(): (Location) -> Unit {
    return { location ->
        if (_binding != null) {
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                18f
            )
            // With a null map nothing animates, so no completion is reported either.
            map?.animateCamera(cameraUpdate, MapFragmentCancelableCallback(this))
        }
    }
}
