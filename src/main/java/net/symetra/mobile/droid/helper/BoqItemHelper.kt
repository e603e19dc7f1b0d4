/*
 * Wraps the BOQ item DAO with one blocking phrase search plus suspend delete, insert and update
 * calls.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.BoqItemDao
import net.symetra.mobile.droid.model.BoqItem

/** The stored bill-of-quantity catalogue. */
class BoqItemHelper(context: Context) {

    /**
     * The DAO is public, so callers can also reach queries that this class does not wrap.
     */
    val dao: BoqItemDao = AppDatabase.getDb(context).boqDao

    /** Blocking: for a worker thread. */
    fun getBoqItemsByPhraseNow(phrase: String): List<BoqItem> = runBlocking { dao.loadByPhrase(phrase) }

    /**
     * Despite the Now suffix, these are suspend functions and must be called from a coroutine.
     */
    suspend fun deleteAllItemsNow() = dao.deleteAll()

    suspend fun saveBoqItemNow(items: List<BoqItem>) = dao.insert(items)

    suspend fun updateBoqItem(item: BoqItem) = dao.update(item)
}
