/*
 * Copies a location's coordinates into the two public fields that make up the update-location
 * request body.
 */
package net.symetra.mobile.droid.network.volley.v1.body;

import android.location.Location;

import net.symetra.mobile.droid.network.volley.base.body.BaseBody;

/**
 * {"latitude":..., "longitude":...}; both stay 0 without a location.
 */
public class POSTUpdateLocationBody extends BaseBody {

    public double latitude;
    public double longitude;

    public POSTUpdateLocationBody(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
