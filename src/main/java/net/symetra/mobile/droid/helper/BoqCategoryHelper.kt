package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.model.BoqCategory

/** The stored BOQ skill categories. */
class BoqCategoryHelper private constructor(context: Context) {

    private val dao = AppDatabase.getDb(context).boqCategoryDao

    /** The "Custom" category that every custom item carries, if the server sent one. */
    suspend fun getCustomCategory(): BoqCategory? = dao.getByName("Custom")

    suspend fun deleteAll() = dao.deleteAll()

    suspend fun insert(categories: List<BoqCategory>) = dao.insert(categories)

    companion object {
        fun with(context: Context) = BoqCategoryHelper(context)
    }
}
