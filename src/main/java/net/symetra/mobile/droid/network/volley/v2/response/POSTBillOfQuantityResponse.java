/*
 * Models the reply to posting a bill of quantity: top-level status and invoice fields, plus a list
 * of invoice line items, each embedding an item that in turn lists its skill categories.
 * deSerialise builds an instance from JSON text and serialise writes one back, each through a
 * fresh default Gson, so the SerializedName keys govern both directions. The nested classes form a
 * chain three levels deep: line item, then item, then skill category.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;

public class POSTBillOfQuantityResponse implements BaseResponse {

    @SerializedName ("success")
    public boolean success;

    @SerializedName ("id")
    public long id;

    @SerializedName ("job")
    public long job;

    @SerializedName ("category")
    public String category;

    @SerializedName ("modified")
    public String modified;

    @SerializedName ("created")
    public String created;

    @SerializedName ("token")
    public String token;

    @SerializedName ("reason")
    public String reason;

    @SerializedName ("state")
    public int state;

    @SerializedName ("is_interim")
    public boolean isInterim;

    /**
     * Line items come from the key invoice_line_item; no default list is set, so the field stays
     * null when that key is missing.
     */
    @SerializedName ("invoice_line_item")
    public List <InvoiceLineItem> items;

    /**
     * Parses the text with a new Gson instance; a null input yields null, and malformed JSON makes
     * Gson throw instead of returning a partial object.
     */
    public static POSTBillOfQuantityResponse deSerialise (String data) {
        return new Gson ().fromJson (data, POSTBillOfQuantityResponse.class);
    }

    /**
     * Writes this object back to JSON with a default Gson, which leaves null fields such as an
     * absent reason or items list out of the output.
     */
    public String serialise () {
        return new Gson ().toJson (this);
    }

    /**
     * One priced line of the invoice: total is kept exactly as sent, and nothing here recomputes
     * it from quantity times unitPrice.
     */
    class InvoiceLineItem {

        @SerializedName ("id")
        public long id;

        @SerializedName ("quantity")
        public int quantity;

        @SerializedName ("item_1d")
        public int itemId;

        @SerializedName ("unit_price")
        public double unitPrice;

        @SerializedName ("total")
        public double total;

        @SerializedName ("job")
        public int jobId;

        @SerializedName ("job_invoice")
        public int jobInvoice;

        @SerializedName ("item")
        public Item item;

    }

    /**
     * The full item record embedded in a line item, with its price, measurement, year and the
     * skill categories it belongs to.
     */
    class Item {

        @SerializedName ("id")
        public int id;

        /**
         * The name defaults to an empty string instead of null.
         */
        @SerializedName ("name")
        public String name = "";

        /**
         * is_custom_items is held as an int flag, not a boolean.
         */
        @SerializedName ("is_custom_items")
        public int isCustomItems;

        @SerializedName ("item_type")
        public int itemType;

        @SerializedName ("skill_categories")
        public List <SkillCategory> skillCategories;

        @SerializedName ("year")
        public int year;

        @SerializedName ("measurement")
        public String measurement;

        @SerializedName ("price")
        public double price;

    }

    class SkillCategory {

        @SerializedName ("id")
        public int id;

        @SerializedName ("name")
        public String name = "";

    }

}
