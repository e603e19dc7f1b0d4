package net.symetra.mobile.droid.repository

import kotlinx.coroutines.flow.Flow

import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqCategory
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.model.BoqItemType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v2.response.POSTBillOfQuantityResponse

interface BillOfQuantityRepository {

    suspend fun saveBillOfQuantityOnDatabase(boq: BillOfQuantity): Long

    suspend fun createBillOnQuantityOnServer(billOfQuantity: BillOfQuantity): NetworkState<POSTBillOfQuantityResponse>

    /**
     * Nullable because a job may have no bill of quantity; the Flow variant below also emits null.
     */
    suspend fun getBillOfQuantityByJobId(jobId: Long): BillOfQuantity?

    fun getBillOfQuantityByJobIdFlow(jobId: Long): Flow<BillOfQuantity?>

    suspend fun updateBoqList(billOfQuantity: BillOfQuantity): NetworkState<String>

    /**
     * Despite the name, this yields a single item, or null.
     */
    suspend fun findAllBoqItemByName(name: String): BoqItem?

    fun findBOQByCategory(category: String): Flow<List<BoqItem>>

    fun searchOrFindBOQItemsFlow(query: String): Flow<List<BoqItem>>

    /**
     * Unlike the other list Flows here, this one may emit null instead of a list.
     */
    fun findAllBoqCategory(): Flow<List<BoqCategory>?>

    /**
     * One-shot read; use findAllBoqItemTypeFlow for updates over time.
     */
    suspend fun findAllBoqItemType(): List<BoqItemType>

    fun findAllBoqItemTypeFlow(): Flow<List<BoqItemType>>

    /**
     * Caches the measurements.
     */
    suspend fun saveMeasurements(list: List<String>)

    /**
     * Gets the cached measurements.
     */
    fun getMeasurements(): List<String>?

    /**
     * Creates a Custom Boq Item on the Server.
     */
    suspend fun createCustomBoqItemOnServer(boqItem: BoqItem): NetworkState<BoqItem>

    /**
     * Saves a Custom Boq Item to the Database.
     * */
    suspend fun saveCustomBoqItemToDatabase(newBoqItem: BoqItem)

    /**
     * Add single BoqItem to database
     * @param boqItem newly created boqItem
     * @param jobId boqItem will be associated with this job
     */
    suspend fun addToBoqItemListOnDatabase(boqItem: BoqItem, jobId: Long)

    /**
     * Deletes an existing boq item from the given job.
     * Returns the deleted boqItem
     */
    suspend fun deleteBoqItem(boqItem: BoqItem, jobId: Long): BoqItem

    /**
     * Mirrors createCustomBoqItemOnServer: the server's copy of the item comes back inside
     * NetworkState.
     */
    suspend fun updateCustomBoqItemOnServer(boqItem: BoqItem): NetworkState<BoqItem>

}
