/*
 * Latitude and longitude kept as strings and mapped to the JSON keys "lat" and "long".
 * Constructors can copy another instance, parse JSON, or take both values directly.
 */
package net.symetra.mobile.droid.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LatLong {
    @SerializedName("lat")
    public String latitude;
    @SerializedName("long")
    public String longitude;

    public LatLong(LatLong argInObject) {
        // A null source leaves both fields as empty strings, so JSON that parses to null still
        // gives a non-null, empty object.
        latitude = longitude = "";
        if (argInObject != null) {
            latitude = argInObject.latitude;
            longitude = argInObject.longitude;
        }
    }

    public LatLong() {
        this("","");
    }

    public LatLong(String jsonString) {
        this(LatLong.fromJson(jsonString));
    }

    public LatLong(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLong fromJson(String jsonString) {
        Gson gson = new Gson();
        LatLong result = gson.fromJson(jsonString, LatLong.class);

        return result;
    }

    public String getStringLocation() {
        // Joins latitude, then longitude, with a comma, so "1.5" and "2.5" give "1.5,2.5".
        return latitude + "," + longitude;
    }

    public boolean isEmpty() {
        return latitude == null || latitude.isEmpty() ||
               longitude == null || longitude.isEmpty();
    }

    public String toJson() {
        Gson gson = new Gson();

        return gson.toJson(this);
    }
}
