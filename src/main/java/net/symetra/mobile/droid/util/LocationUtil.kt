package net.symetra.mobile.droid.util

import android.location.Location

object LocationUtil {
    /** True when the two points lie no further apart than [maxDistanceInMetres]. */
    fun withinRadius(latitude: Double, longitude: Double, otherLatitude: Double, otherLongitude: Double, maxDistanceInMetres: Int): Boolean {
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, otherLatitude, otherLongitude, result)
        return result[0] <= maxDistanceInMetres
    }
}
