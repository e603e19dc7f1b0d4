/*
 * Holds one voucher's fields, with Gson JSON names where they differ from the field names, and
 * derives flags, location and display text from them. The collection and all_received strings act
 * as flags: only "1" counts as true, and null counts as false. Store details are looked up again
 * on every call by passing store_poi to a POI helper bound to the application context. When no POI
 * is found, the coordinates come back null and the display name is "Unknown".
 */
package net.symetra.mobile.droid.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.helper.POIHelper;
import net.symetra.mobile.droid.model.data.components.allinfo.POI;

public class Voucher {

    public String collection = null;
    public String all_received;
    public String voucher_code;
    @SerializedName("cellnumber")
    public String cellNumber;
    @SerializedName("has_stock")
    public String hasStock;
    @SerializedName("total_cost")
    public String totalCost;
    @SerializedName("delivery_distance")
    public String deliveryDistance;
    @SerializedName("voucher_id_ref")
    public String voucherIdRef;
    public String terms;
    public AppointmentBase appointment;
    public double delivery_cost;
    public int id;
    public int quantity_available;
    public int quantity_received;
    public int quantity;
    public int skill;
    public long store_poi;
    public String title;

    public boolean needsCollection() {
        return collection != null && collection.equalsIgnoreCase("1");
    }

    public boolean isAllReceived() {
        return all_received != null && all_received.equalsIgnoreCase("1");
    }

    public POI getPOI() {
        return POIHelper.with(App.appContext).getPOIById(store_poi);
    }

    public LatLong getStoreLatLong() {
        POI poi = getPOI();
        if (poi != null) return poi.getLatLong();
        else return null;
    }

    public LatLng getStoreLatLng() {
        POI poi = getPOI();
        if (poi != null) return poi.getLatLng();
        else return null;
    }

    public String getStorePoiDisplay() {
        POI poi = getPOI();
        if (poi != null) return poi.getDisplayName();
        else return "Unknown";
    }

    public String getStockRequired() {
        // Adds " x quantity" only when quantity is above one, so title "Tap" with quantity 3 gives
        // "Tap x 3", and quantity 1 gives "Tap".
        return title + (quantity > 1 ? " x " + quantity : "");
    }
}
