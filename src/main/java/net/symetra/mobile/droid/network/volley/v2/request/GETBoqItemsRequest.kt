/*
 * Downloads the bill-of-quantity items from a v2 GET endpoint and replaces the locally stored
 * items with those that have both a price and a name. needToFetch reports a refetch as due when 12
 * hours have passed, when the stored items came from another user id, or when the table is empty.
 * fetchAndStore sends the request and does the storage work on the IO dispatcher. It then records
 * the timestamp, environment and user id, and passes the response to the caller's listener on the
 * main dispatcher.
 */
package net.symetra.mobile.droid.network.volley.v2.request

import android.content.Context

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.BoqItemHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.volley.base.body.EmptyBody
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.response.GETBillOfQuantityResponse
import net.symetra.mobile.droid.util.ArrayUtil
import net.symetra.mobile.droid.util.DateTimeUtil
import net.symetra.mobile.droid.util.UserPreferences

class GETBoqItemsRequest : BaseRequest<GETBillOfQuantityResponse, EmptyBody> {

    constructor(context: Context, includeCustomItems: Boolean) : super(context) {
        // The flag is sent as the query value "1" or "0".
        addQuery("include_custom_items", if (includeCustomItems) "1" else "0")
    }

    /**
     * The url argument is ignored, so this always builds a request without custom items.
     */
    constructor(context: Context, url: String?) : this(context, false)

    override fun getResponseClass(): Class<GETBillOfQuantityResponse> {
        return GETBillOfQuantityResponse::class.java
    }

    override fun getRequestUrl(): String {
        return getRoute(context, "api/v2/boq_action/get_boq_items/")
    }

    override fun getRequestMethod(): Int {
        return Request.Method.GET
    }

    class BadDataList {
        private val badItems: MutableList<BadItemData> = ArrayList()
        val size: Int
            get() = badItems.size

        val isEmpty: Boolean
            get() = size == 0
        val isNotEmpty: Boolean
            get() = !isEmpty
        /**
         * Bad items are logged, not stored, so the first entry for an id wins and any later one
         * with the same id is dropped, even if its missingData differs.
         */
        fun add(badItemData: BadItemData) {

            // we don't want to add the same (duplicate) item to the list
            // as we add these items in loop (item by item) during the fetch request.
            var duplicate = false
            for (data in badItems) {
                if (badItemData.id == data.id) {
                    duplicate = true
                    break
                }
            }
            if (!duplicate) {
                badItems.add(badItemData)
            }
        }

        /**
         * Gson serializes the backing badItems list; size, isEmpty and isNotEmpty are getter-only,
         * have no field, and do not appear in the output.
         */
        val json: String
            get() = Gson().toJson(this)
    }

    class BadItemData(val id: Long, val missingData: String) {
    }

    companion object {
        @JvmStatic
        suspend fun needToFetch(context: Context): Boolean {
            // Twelve hours is 43,200,000 ms; once that interval has passed, a fetch is due no
            // matter what storage holds.
            if (DateTimeUtil.isIntervalPassed(context, "boq_items_fetch_timestamp", (TimeUnit.HOURS.toMillis(12)))) {
                return true
            }
            return !itemsAvailableInStorage(context)
        }

        private suspend fun itemsAvailableInStorage(context: Context): Boolean {
            // a quick fail-check if the fetched items were from a different user.
            val userPref = UserPreferences.with(context)
            // A default of 0 stands for a user id that was never saved.
            if (userPref.getLong("boq_items_fetch_user_id", 0) != User.getInstance().id.toLong()) {
                // we stored the items fetched by someone else in the past opening this app, or
                // we never stored these fetched items at all
                return false
            }
            val boqItemHelper = BoqItemHelper(context)
            val boqItemDao = boqItemHelper.dao
            // Items are only available when the same user fetched them and at least one row
            // exists.
            val totalBoqItems = boqItemDao.getCount()
            return totalBoqItems > 0
        }

        // yes, this method is not a suspend function.
        @JvmOverloads
        @JvmStatic
        fun fetchAndStore(context: Context, listener: Response.Listener<GETBillOfQuantityResponse?>? = null, errorListener: Response.ErrorListener? = null) {
            // This passes true, so the background fetch always asks for custom items too.
            val request = GETBoqItemsRequest(context, true)
            request.setResponseListener { response ->
                // this code runs on the main thread, so the storage work is moved to the IO dispatcher.

                CoroutineScope(DispatchersHelper.IO).launch {
                    if (response.success) {
                        val items = response.payload?.items
                        if (items != null) {
                            val boqItemHelper = BoqItemHelper(context)
                            // The table is cleared before saving. An empty items list therefore
                            // leaves it empty but still stamps the fetch, while a null list leaves
                            // the stored data and stamps unchanged.
                            boqItemHelper.deleteAllItemsNow()

                            // Example: with 10 items, of which 2 lack a price, only 8 are saved.
                            val goodItems = ensureValidData(items)
                            boqItemHelper.saveBoqItemNow(goodItems)

                            /** save the fetched timestamp and user of this fetch data */
                            BaseRequest.setFetchedTimestamp(context, "boq_items_fetch_timestamp")
                            UserPreferences.with(context).setString("boq_fetch_environment", Tools101.getEnvironmentString(context))
                            UserPreferences.with(context).setLong("boq_items_fetch_user_id", User.getInstance().id.toLong())
                        }
                    } else {
                        // On a failed response the stored items stay as they were, and the
                        // listener below still receives the response.
                        App.Log.e(request,"get_boq_items failed, ${response.reason}")
                    }

                    if (listener != null) {
                        // The caller's listener runs back on the main dispatcher after storage has
                        // finished.
                        withContext(DispatchersHelper.main) {
                            listener.onResponse(response)
                        }
                    }
                }
            }
            // Transport errors skip storage entirely, and the response listener is not called.
            request.setErrorResponseListener { volleyError: VolleyError? ->
                App.Log.e(request,"Error in api/v2/boq_action/get_boq_items/ call: ", volleyError)
                errorListener?.onErrorResponse(volleyError)
            }
            request.send()
        }

        /** Keeps only the items that have a price and a name. Missing fields are
         * replaced with empty values, and the items without a price or a name are
         * logged. */
        fun ensureValidData(items: List<BoqItem>): MutableList<BoqItem> {
            val goodItems: MutableList<BoqItem> = ArrayList()
            val missingDataList: MutableList<String> = ArrayList()
            val badItems = BadDataList()
            for (item in items) {
                var noPrice = false
                var noName = false
                // Null and empty strings count as missing alike and are both replaced with an
                // empty string.
                if (item.price.isNullOrEmpty()) {
                    noPrice = true
                    item.price = ""
                }
                if (item.name.isNullOrEmpty()) {
                    noName = true
                    item.name = ""
                }
                if (item.measurement.isNullOrEmpty()) {
                    item.measurement = ""
                }
                // Missing categories become an empty array, so later code never sees a null here.
                if (item.categories == null) {
                    item.categories = arrayOf()
                }
                // Items are changed in place, so the caller's list keeps the filled-in values even
                // for items that are dropped.
                if (!noPrice && !noName) {
                    goodItems.add(item)
                    continue
                }
                // One scratch list is reused for every bad item, so it has to be cleared first.
                missingDataList.clear()
                if (noPrice) {
                    missingDataList.add("price")
                }
                if (noName) {
                    missingDataList.add("name")
                }
                // An item with neither price nor name gets missingData "price, name"; one with
                // only the price missing gets "price".
                badItems.add(BadItemData(
                        id = item.id,
                        missingData = ArrayUtil.join(missingDataList, ", ")
                ))
            }
            // All bad items go into a single log entry, and nothing is logged when every item is
            // valid.
            if (badItems.isNotEmpty) {
                App.Log.e(GETBoqItemsRequest::class.java,"Invalid BOQ items data: ${badItems.json}")
            }
            return goodItems
        }
    }
}
