package net.symetra.mobile.droid.lib.util

import android.content.Intent
import android.location.Location
import android.net.Uri

object GeoUtil {
    /** Whole metres between two locations. */
    @JvmStatic
    fun DistanceInMeters(from: Location, to: Location?): Int = if (to == null) -1 else from.distanceTo(to).toInt()

    /** Kilometres between two locations, -1.0 when either is unknown. */
    @JvmStatic
    fun DistanceToInKm(from: Location?, to: Location?): Double =
        if (from == null || to == null) -1.0 else from.distanceTo(to) / 1000.0

    /** Turn-by-turn navigation in Google Maps to a "latitude,longitude" location. */
    @JvmStatic
    fun getGoogleMapsNavIntent(location: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${location.orEmpty().replace(" ", "")}"))
            .setPackage("com.google.android.apps.maps")
}
