/*
 * Models a directions JSON response as nested classes that Gson fills by their @SerializedName
 * keys: the top level holds routes, each Route holds legs and each Leg holds steps, while legs and
 * steps share LatLng for positions and Data for distance and duration. Parts with no class of
 * their own, such as bounds, polylines, waypoints and warnings, stay as raw JsonObject or
 * List<Any> for callers to read. Every field has an empty or zero initializer, so a key absent
 * from the response keeps that default instead of becoming null.
 */
package net.symetra.mobile.droid.network.volley.other.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse

class GetGoogleMapsDirectionsResponse : BaseResponse {
    @SerializedName("geocoded_waypoints")
    val geocoded_waypoints: List<JsonObject> = listOf()

    @SerializedName("routes")
    val routes: List<Route> = listOf()

    /**
     * Kept as a raw string; nothing here parses or checks it, so callers compare it themselves.
     */
    @SerializedName("status")
    val status: String = ""

    class Route {
        @SerializedName("bounds")
        val bounds: JsonObject = JsonObject()

        @SerializedName("copyrights")
        val copyRights: String = ""

        @SerializedName("legs")
        val legs: List<Leg> = listOf()

        @SerializedName("overview_polyline")
        val overviewPolyline: JsonObject = JsonObject()

        @SerializedName("summary")
        val summary: String = ""

        @SerializedName("warnings")
        val warnings: List<Any> = listOf()

        @SerializedName("waypoint_order")
        val waypointOrder: List<Any> = listOf()
    }

    class Leg {
        @SerializedName("distance")
        val distance: Data = Data()

        @SerializedName("duration")
        val duration: Data = Data()

        @SerializedName("end_address")
        val end_address: String = ""

        @SerializedName("end_location")
        val end_location: LatLng = LatLng()

        @SerializedName("start_address")
        val start_address: String = ""

        @SerializedName("start_location")
        val start_location: LatLng = LatLng()

        @SerializedName("steps")
        val steps: List<Step> = listOf()

        @SerializedName("traffic_speed_entry")
        val traffic_speed_entry: List<Any> = listOf()

        @SerializedName("via_waypoint")
        val via_waypoint: List<Any> = listOf()
    }

    class Step {
        @SerializedName("distance")
        val distance: Data = Data()

        @SerializedName("duration")
        val duration: Data = Data()

        @SerializedName("end_location")
        val end_location: LatLng = LatLng()

        @SerializedName("start_location")
        val start_location: LatLng = LatLng()

        @SerializedName("html_instructions")
        val html_instructions: String = ""

        @SerializedName("polyline")
        val polyline: JsonObject = JsonObject()

        @SerializedName("travel_mode")
        val travel_mode: String = ""
    }

    class LatLng {
        /**
         * The short JSON keys "lat" and "lng" map onto the longer property names.
         */
        @SerializedName("lat")
        val latitude: Double = 0.0

        @SerializedName("lng")
        val longitude: Double = 0.0
    }

    class Data {
        /**
         * Distance and duration on both Leg and Step use this numeric-plus-text pair.
         */
        @SerializedName("value")
        val value: Long = 0

        @SerializedName("text")
        val text: String = ""
    }
}
