package net.symetra.mobile.droid.database.base

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction

interface BaseDaoInserts<T> : BaseDao<T> {
/**
 * Returns the row id; a row with the same key is replaced, so clean-and-save refreshes stored rows.
 */
@Transaction @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(item: T): Long
@Transaction @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(items: Array<T>): LongArray
/**
 * Ids come back in the same order as the input items.
 */
@Transaction @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(items: List<T>): List<Long>
}
