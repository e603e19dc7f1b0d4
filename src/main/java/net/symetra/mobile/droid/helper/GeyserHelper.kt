/*
 * Reads and replaces the stored geyser make and size lists through two DAOs from the app database.
 * Full-list reads go through a HelperHelper wrapper with an empty-list fallback. Name-to-id
 * lookups are suspend calls switched onto the DB dispatcher. The save methods launch background
 * jobs that prune and then insert.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.GeyserMakeDao
import net.symetra.mobile.droid.database.GeyserSizeDao
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserMake
import net.symetra.mobile.droid.model.data.components.allinfo.GeyserSize
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel

class GeyserHelper private constructor(context: Context) {
    private val geyserSizeDao: GeyserSizeDao = AppDatabase.getDb(context.applicationContext).geyserSizeDao
    private val geyserMakeDao: GeyserMakeDao = AppDatabase.getDb(context.applicationContext).geyserMakeDao

    /**
     * Each read queries the DAO again, because nothing is cached here. The empty list is the
     * fallback handed to the wrapper.
     */
    val sizes: List<GeyserSize>
        get() = HelperHelper.doTypedWorkOffUiThread({ loadGeyserSizes() }, emptyList())

    val makes: List<GeyserMake>
        get() = HelperHelper.doTypedWorkOffUiThread({ loadGeyserMakes() }, emptyList())

    private fun loadGeyserSizes(): List<GeyserSize> {
        return geyserSizeDao.getAll()
    }

    private fun loadGeyserMakes(): List<GeyserMake> {
        return geyserMakeDao.getAll()
    }

    suspend fun getGeyserMakeId(makeName: String): Long = withContext(DispatchersHelper.DB) {
        geyserMakeDao.getMakeId(makeName)
    }

    suspend fun getGeyserSizeId(sizeName: String): Long = withContext(DispatchersHelper.DB) {
        // Looks up the size id through the size DAO's getMakeId query, as it is named there.
        geyserSizeDao.getMakeId(sizeName)
    }

    fun cleanAndSaveMakes(geyserMakes: List<GeyserMake>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            // Rows whose ids are not in the incoming list are removed first, and then the list is
            // inserted, so the table ends up matching the list. The launch returns at once, so
            // callers cannot wait for the save to finish.
            geyserMakeDao.cleanOthers(IdBaseModel.getIds(geyserMakes))
            geyserMakeDao.insert(geyserMakes)
        }
    }
    fun cleanAndSaveSizes(geyserSizes: List<GeyserSize>) {
        CoroutineScope(DispatchersHelper.DB).launch {
            geyserSizeDao.cleanOthers(IdBaseModel.getIds(geyserSizes))
            geyserSizeDao.insert(geyserSizes)
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): GeyserHelper {
            // Builds a new helper on every call; no instance is shared.
            return GeyserHelper(context)
        }
    }
}
