/*
 * Wraps the POI table of the app database. Plain reads run on the caller's thread, suspend reads
 * switch to the DB dispatcher, and single lookups go through an off-UI-thread helper. cleanAndSave
 * replaces the stored set in a coroutine the caller never waits for.
 */
package net.symetra.mobile.droid.helper

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.POIDao
import net.symetra.mobile.droid.model.data.components.allinfo.POI
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

class POIHelper private constructor(context: Context) {

    private val db: POIDao = AppDatabase.getDb(context).poiDao

    companion object {
        @JvmStatic
        fun with(context: Context): POIHelper {
            return POIHelper(context)
        }
    }

    fun getAll(): List<POI> {
        // Queries on the calling thread and copies the result into a mutable list.
        return db.getAll().toMutableList()
    }

    suspend fun getAllSuspend() = withContext(DispatchersHelper.DB) {
        db.getAll().toMutableList()
    }

    fun getPOIById( id: Long): POI? {
        return HelperHelper.doTypedWorkOffUiThread({ db.getByID(id) }, null)
    }

    suspend fun getByType(type: String) = withContext(DispatchersHelper.DB) {
        db.getByType(type).toMutableList()
    }

    suspend fun getBySupplierType(supplierType: Int) = withContext(DispatchersHelper.DB) {
        db.getBySupplierType(supplierType).toMutableList()
    }

    // Drops every stored POI not in the given list, then inserts the list.
    fun cleanAndSave(pois: List<POI>) {
        // The scope is never joined, so this call returns before any rows change, and errors do
        // not reach the caller.
        CoroutineScope(DispatchersHelper.DB).launch {
            val ids = IdBaseModel.getIds(pois)
            db.cleanOthers(ids)
            db.insert(pois)
        }
    }
}
