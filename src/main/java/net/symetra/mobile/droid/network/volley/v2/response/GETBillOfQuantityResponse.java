/*
 * Binds a bill-of-quantity response through the generic PayloadResponse base, whose payload type
 * is the nested Response holding a list of BoqItem entries.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.model.BoqItem;
import net.symetra.mobile.droid.network.volley.base.response.PayloadResponse;

public class GETBillOfQuantityResponse extends PayloadResponse <GETBillOfQuantityResponse.Response> {

    /**
     * Declared as a non-static inner class, so every instance belongs to an enclosing
     * GETBillOfQuantityResponse.
     */
    public class Response extends PayloadResponse.Response {

        /**
         * Initialised to an empty ArrayList rather than null.
         */
        @SerializedName ("items")
        public List <BoqItem> items = new ArrayList <> ();

    }

}
