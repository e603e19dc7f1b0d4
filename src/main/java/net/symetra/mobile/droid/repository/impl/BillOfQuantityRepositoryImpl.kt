/*
 * Keeps a job's bill of quantity in step between the app database and the server. Reads either
 * return DAO Flows directly or suspend on DispatchersHelper.DB. Local edits load the job's
 * BillOfQuantity, change its selectedItems list and write the whole object back. Each server call
 * wraps a Volley request's success and error listeners in suspendCoroutine, so the caller suspends
 * until exactly one listener resumes it with a NetworkState. Units of measurement are kept as one
 * bracketed string in UserPreferences rather than in the database.
 */
package net.symetra.mobile.droid.repository.impl

import android.content.Context

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqCategory
import net.symetra.mobile.droid.model.BoqCustomItemCreate
import net.symetra.mobile.droid.model.BoqCustomItemEdit
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.model.BoqItemType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v2.body.POSTBillOfQuantityBody
import net.symetra.mobile.droid.network.volley.v2.body.POSTBoqUpdateSelectionBody
import net.symetra.mobile.droid.network.volley.v2.request.POSTBoqCustomItemSend
import net.symetra.mobile.droid.network.volley.v2.request.POSTBoqCustomItemUpdate
import net.symetra.mobile.droid.network.volley.v2.request.POSTBoqSelectionRequest
import net.symetra.mobile.droid.network.volley.v2.request.POSTBoqUpdateSelectionRequest
import net.symetra.mobile.droid.network.volley.v2.response.POSTBillOfQuantityResponse
import net.symetra.mobile.droid.network.volley.v2.response.POSTBoqCustomItemResponse
import net.symetra.mobile.droid.network.volley.v2.response.POSTBoqUpdateSelectionResponse
import net.symetra.mobile.droid.repository.BillOfQuantityRepository
import net.symetra.mobile.droid.util.UserPreferences

/**
 * The Context is handed to every Volley request and to BoqCustomItemCreate, so a long-lived
 * Context is expected here.
 */
class BillOfQuantityRepositoryImpl(
    private val context: Context,
    private val appDatabase : AppDatabase,
    private val userPreferences: UserPreferences
    ) : BillOfQuantityRepository {

    override fun findBOQByCategory(category: String): Flow<List<BoqItem>> {
        return appDatabase.boqDao.loadByCategoryFlow(category)
    }

    override fun searchOrFindBOQItemsFlow(query: String): Flow<List<BoqItem>> {
        // A blank query (empty or only whitespace) falls back to the full item list, so clearing
        // the search text shows every item instead of searching for spaces.
        return if (query.isNotBlank()) {
            appDatabase.boqDao.searchOrFindBOQItemsFlow(query)
        } else {
            appDatabase.boqDao.loadAllFlow()
        }
    }

    override fun getBillOfQuantityByJobIdFlow(jobId: Long): Flow<BillOfQuantity?> {
        return appDatabase.billOfQuantityDao.getBillOfQuantityByJobIdFlow(jobId)
    }

    override suspend fun getBillOfQuantityByJobId(jobId: Long): BillOfQuantity? {
        // Suspend variants move the DAO call onto the DB dispatcher so callers on the main thread
        // do not block.
        return withContext(DispatchersHelper.DB) {
            return@withContext appDatabase.billOfQuantityDao.getBillOfQuantityByJobIdSuspend(jobId)
        }
    }

    override fun findAllBoqCategory(): Flow<List<BoqCategory>> {
        return appDatabase.boqCategoryDao.findAll()
    }

    override  fun findAllBoqItemTypeFlow(): Flow<List<BoqItemType>> {
        return appDatabase.boqItemTypeDao.findAllBoqItemTypeFlow()
    }

    override suspend fun findAllBoqItemType(): List<BoqItemType> {
        return withContext(DispatchersHelper.DB) {
            return@withContext appDatabase.boqItemTypeDao.findAllBoqItemType()
        }
    }

    override suspend fun findAllBoqItemByName(name: String): BoqItem? {
        return withContext(DispatchersHelper.DB) {
            return@withContext appDatabase.boqDao.findBoqByName(name)
        }
    }

    override suspend fun saveBillOfQuantityOnDatabase(boq: BillOfQuantity): Long {
        return withContext(DispatchersHelper.DB) {
            return@withContext  appDatabase.billOfQuantityDao.insert(boq)
        }
    }

    /**
     * On success this resumes with the boqItem passed in, not the server payload; the payload is
     * only checked for being non-null, so any server-side changes to the item are not returned.
     */
    override suspend fun updateCustomBoqItemOnServer(boqItem: BoqItem): NetworkState<BoqItem> {
        return suspendCoroutine { continuation ->
            val body = BoqCustomItemEdit(boqItem)
            val  update = POSTBoqCustomItemUpdate(context, body)

            update.setResponseListener(object : Response.Listener<POSTBoqCustomItemResponse> {
                override fun onResponse(response: POSTBoqCustomItemResponse) {
                    val payload = response.payload
                    var msg: String
                    if (response.success) {
                        if (payload != null) {
                            continuation.resume(NetworkState.Success(boqItem))
                        } else {
                            msg = "There was an error sending that to the server"
                            continuation.resume(NetworkState.Error(msg, Exception(msg)))
                        }
                    } else {
                        // With a failed response and a blank reason, the Error carries an empty
                        // message; otherwise the reason follows a "Server message:" header.
                        msg = if (response.reason.isNotBlank()) "\nServer message:\n" + response.reason else ""
                        continuation.resume(NetworkState.Error(msg, Exception(msg)))
                    }
                }
            }).setErrorResponseListener(object : Response.ErrorListener {
                override fun onErrorResponse(err: VolleyError) {
                    // Transport failures (timeouts, HTTP errors) arrive here rather than in
                    // onResponse, and the VolleyError's text is appended to the message.
                    val msg = "There was an error sending that to the server. $err"
                    continuation.resume(NetworkState.Error(msg, Exception(msg)))
                }
            }).send()
        }
    }

    /**
     * Acts as an upsert keyed by item id: a job with no bill yet gets a new BillOfQuantity, and an
     * item already selected is replaced rather than duplicated.
     */
    override suspend fun addToBoqItemListOnDatabase(boqItem: BoqItem, jobId: Long) {
        withContext(DispatchersHelper.DB) {
            // getBillOfQuantityByJobId switches to the same DB dispatcher again, so this nested
            // call stays on that dispatcher.
            var boq = getBillOfQuantityByJobId(jobId)
            if (boq == null) {
                boq = BillOfQuantity(jobId)
            }
            for (item in boq.selectedItems) {
                if (item.id == boqItem.id) {
                    // exists, so remove it now its been updated
                    boq.selectedItems.remove(item)
                    // The break must follow the remove: carrying on iterating a list after
                    // removing from it throws ConcurrentModificationException, and ids are
                    // expected to be unique anyway.
                    break
                }
            }
            // add the item
            boq.selectedItems.add(boqItem)
            // The whole bill, not just the changed item, is written back through the DAO insert.
            saveBillOfQuantityOnDatabase(boq)
        }
    }

    override suspend fun saveCustomBoqItemToDatabase(newBoqItem: BoqItem){
        withContext(DispatchersHelper.DB) {
            appDatabase.boqDao.insert(newBoqItem)
        }
    }

    /**
     * Returns the item it was given whether or not it was found; if the job had no bill, an empty
     * one is created and saved as a side effect.
     */
    override suspend fun deleteBoqItem(boqItem: BoqItem, jobId: Long) : BoqItem{
        return withContext(DispatchersHelper.DB) {
            // remove the boq item from the job bill of quantity list
            var boq = getBillOfQuantityByJobId(jobId)
            if (boq == null) {
                boq = BillOfQuantity(jobId)
            }
            for (item in boq.selectedItems) {
                if (item.id == boqItem.id) {
                    // exists, so remove it
                    boq.selectedItems.remove(item)
                    break
                }
            }
            saveBillOfQuantityOnDatabase(boq)
            return@withContext boqItem
        }
    }

    override suspend fun createBillOnQuantityOnServer(billOfQuantity: BillOfQuantity): NetworkState<POSTBillOfQuantityResponse> {
        return suspendCoroutine { continuation ->
            val request = POSTBoqSelectionRequest(context)

            // Set error listener
            val errorListener: Response.ErrorListener = object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    // If the VolleyError has no message, toString on the null message gives the
                    // text "null".
                    continuation.resume(NetworkState.Error(error.message.toString(), error))
                }
            }

            // Set response listener
            val responseListener: Response.Listener<POSTBillOfQuantityResponse> =
                object : Response.Listener<POSTBillOfQuantityResponse> {
                    override fun onResponse(response: POSTBillOfQuantityResponse) {
                        // Resume coroutine with success data
                        continuation.resume(NetworkState.Success(response))
                    }
                }

            // Set request body
            val body = POSTBillOfQuantityBody(billOfQuantity)

            // Attach listeners and send request
            request.setResponseListener(responseListener)
                .setErrorResponseListener(errorListener)
                .setBody(body)
                .send()
        }
    }

    override suspend fun updateBoqList(billOfQuantity: BillOfQuantity): NetworkState<String> {
        return suspendCoroutine { continuation ->
            val body = POSTBoqUpdateSelectionBody(billOfQuantity, billOfQuantity.jobId)
            val request = POSTBoqUpdateSelectionRequest(context)

            request.setBody(body)

            request.setResponseListener(object : Response.Listener<POSTBoqUpdateSelectionResponse> {
                override fun onResponse(response: POSTBoqUpdateSelectionResponse) {
                    val serialized = response.serialise()

                    if (serialized != null) {
                        // Success carries the response re-serialised as a string instead of the
                        // response object; a null result from serialise is treated as a failure.
                        continuation.resume(NetworkState.Success(serialized))
                    } else {
                        continuation.resume(NetworkState.Error("Sorry, Something went wrong", Exception("Sorry, Something went wrong")))
                    }
                }
            })

            request.setErrorResponseListener(object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    val errorMessage = error.message.toString()
                    continuation.resume(NetworkState.Error(errorMessage, error))
                }
            })

            request.send()
        }
    }

    /**
     * Reads the stored units string and parses it with Gson as a list of strings; a missing or
     * blank value yields an empty list rather than a parse error.
     */
    override fun getMeasurements(): List<String> {
        val units = userPreferences.getString("boq_units_of_measurement", "")

        if (units.isBlank()) {
            return emptyList()
        }

        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(units, type)
    }

    override suspend fun saveMeasurements(list: List<String>) {

        // A list such as ["m", "kg"] is stored as the text "[m, kg]", with entries unquoted and
        // joined by comma and space.
        val str = list.joinToString(
            separator = ", ",
            prefix = "[",
            postfix = "]"
        )
        userPreferences.setString("boq_units_of_measurement", str)
        // After saving the units, a fetched timestamp is recorded through BaseRequest under the
        // price-year key, so both actions always happen together.
        BaseRequest.setFetchedTimestamp(context, "boq_price_year_fetch_timestamp")
    }

    override suspend fun createCustomBoqItemOnServer(boqItem: BoqItem): NetworkState<BoqItem> {
        // The request body is built from selected fields of the item before suspending; the item's
        // id is not among them, so the server assigns the identity of the returned item.
        val body = BoqCustomItemCreate(context, boqItem.name, boqItem.itemTypeId, boqItem.measurement, boqItem.categories, boqItem.price)

        return suspendCoroutine { continuation ->
            val create = POSTBoqCustomItemSend(context, body)

            create.setResponseListener(object : Response.Listener<POSTBoqCustomItemResponse?> {
                override fun onResponse(response: POSTBoqCustomItemResponse?) {
                    if (response!!.success) {
                        // On success the server's payload, not the local item, is returned, so the
                        // caller gets the server's copy of the new item.
                        val item: BoqItem = response.payload as BoqItem

                        // The response listener is detached before resuming, on every path
                        // including the error listener, so the request no longer holds the
                        // callback once the continuation has been used.
                        create.setResponseListener(null)

                        // return the item
                        continuation.resume(NetworkState.Success(item))

                    } else {
                        // return failed state
                        create.setResponseListener(null)

                        // The fallback text is used only when reason is null; a blank reason is
                        // passed through as an empty message.
                        var msg = response.reason ?: "Sorry, Something went wrong, please try again later"
                        continuation.resume(NetworkState.Error(msg, Exception(msg)))

                    }
                }
            }).setErrorResponseListener(object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    create.setResponseListener(null)

                    val msg = "There was an error sending that to the server. $error"

                    continuation.resume(NetworkState.Error(msg, Exception(msg)))
                }
            }).send()
        }
    }

}
