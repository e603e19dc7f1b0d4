/*
 * Reports whether location providers are switched on, asking the system LocationManager afresh on
 * each call.
 */
package net.symetra.mobile.droid.lib.util

import android.content.Context
import android.location.LocationManager

object GpsUtil {
    /**
     * Casts the LOCATION_SERVICE system service to LocationManager.
     */
    private fun manager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @JvmStatic
    fun isGPSLocationEnabled(context: Context): Boolean = manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** True when either GPS or the network can give a location. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        isGPSLocationEnabled(context) || manager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
