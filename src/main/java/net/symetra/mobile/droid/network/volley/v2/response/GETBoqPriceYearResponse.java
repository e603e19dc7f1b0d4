/*
 * Maps a price-year response: a success flag plus a payload object whose "Year" key holds a list
 * of Year entries, each an IdBaseModel that carries its year as a string.
 */
package net.symetra.mobile.droid.network.volley.v2.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.symetra.mobile.droid.model.data.components.base.IdBaseModel;
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;

public class GETBoqPriceYearResponse implements BaseResponse {

    @SerializedName ("success")
    public boolean success;

    @SerializedName ("payload")
    public Payload payload;

    public static class Payload {

        /**
         * The key is capitalised "Year" here, unlike the lowercase "year" inside each entry, and
         * Gson matches the two names exactly as written.
         */
        @SerializedName ("Year")
        public List <Year> yearList;

    }

    public static class Year extends IdBaseModel {

        @SerializedName ("year")
        public String year;

    }

}
