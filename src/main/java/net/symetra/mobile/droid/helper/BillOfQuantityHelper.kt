/*
 * Wraps the app database's bill-of-quantity DAO with three calling styles: launched coroutines on
 * the IO dispatcher, suspend functions that switch to IO, and direct calls on the caller's thread.
 * The callback variants do the database work on IO and then run the callback on the main
 * dispatcher. Each launch creates a new CoroutineScope that nothing holds or cancels.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.BillOfQuantityDao
import net.symetra.mobile.droid.model.BillOfQuantity

class BillOfQuantityHelper(context: Context) {
    /**
     * Taken once at construction, and every method below uses it.
     */
    var dao: BillOfQuantityDao = AppDatabase.getDb(context).billOfQuantityDao

    fun saveBillOfQuantity(billOfQuantity: BillOfQuantity)
    {
        CoroutineScope(DispatchersHelper.IO).launch {
            saveBillOfQuantityNow(billOfQuantity)
        }
    }

    suspend fun suspendSaveBillOfQuantity(billOfQuantity: BillOfQuantity)
    {
        withContext(DispatchersHelper.IO)
        {
            dao.insert(billOfQuantity)
        }
    }

    fun saveBillOfQuantityNow(billOfQuantity: BillOfQuantity)
    {
        // This launches rather than inserting inline, so it returns before the insert has run.
        CoroutineScope(DispatchersHelper.IO).launch {
            dao.insert(billOfQuantity)
        }
    }

    fun saveBillOfQuantity(billOfQuantity: BillOfQuantity, callback: () -> Unit)
    {
        CoroutineScope(DispatchersHelper.IO).launch {
            dao.insert(billOfQuantity)
            // Switches to main only after the insert finishes, so the callback never runs if the
            // insert throws.
            withContext(DispatchersHelper.main)
            {
                callback()
            }
        }
    }

    fun getBillOfQuantityByJobId(jobId: Long, callback: (BillOfQuantity?) -> Unit)
    {
           // Starts on main so the callback runs there, while the suspend overload moves the query
           // to IO.
           CoroutineScope(DispatchersHelper.main).launch {
               val result = getBillOfQuantityByJobId(jobId)
               callback(result)
           }
    }

    suspend fun getBillOfQuantityByJobId(jobId: Long): BillOfQuantity?
    {
        return withContext(DispatchersHelper.IO)
        {
            getBillOfQuantityByJobIdNow(jobId)
        }
    }

    /**
     * Blocks the calling thread for the query. The suspend overload wraps this in IO.
     */
    fun getBillOfQuantityByJobIdNow(jobId: Long): BillOfQuantity?
    {
        return dao.getBillOfQuantityByJobId(jobId)
    }

    fun deleteBillOfQuantityById(boqId: Long, jobId: Long)
    {
        CoroutineScope(DispatchersHelper.IO).launch {
            deleteBillOfQuantityByIdNow(boqId, jobId)
        }
    }

    /**
     * Passes both ids straight to the DAO on the caller's thread.
     */
    fun deleteBillOfQuantityByIdNow(boqId: Long, jobId:Long)
    {
        dao.deleteById(boqId, jobId)
    }
}
