/*
 * Room data access for BoQ categories in boq_skill_sub_category: a name-ordered Flow of all rows,
 * a lookup of the first name containing a given text, and whole-table deletes, on top of the
 * insert, update and delete methods inherited from the base interfaces.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.BoqCategory

@Dao
interface BoqCategoryDao : BaseDaoInserts<BoqCategory>, BaseDaoUpdates<BoqCategory>, BaseDaoDeletes<BoqCategory> {
    companion object {
        const val MYTABLE = "boq_skill_sub_category"
    }

    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.name ASC")
    fun findAll(): Flow<List<BoqCategory>>

    @Query("DELETE FROM $MYTABLE")
    suspend fun deleteAll()

    /**
     * Returns the first row whose name contains the text anywhere, or null when none does; SQLite
     * LIKE ignores ASCII case, so "pipe" matches "Pipes".
     */
    @Query("SELECT * FROM $MYTABLE WHERE $MYTABLE.name Like ('%' || :category || '%') LIMIT 1")
    suspend fun getByName(category: String): BoqCategory?

    @Query("DELETE FROM $MYTABLE")
    suspend fun suspendDeleteAll()
}
