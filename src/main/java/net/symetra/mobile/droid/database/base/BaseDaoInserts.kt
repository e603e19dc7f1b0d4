package net.symetra.mobile.droid.database.base

import androidx.room.Insert
import androidx.room.Transaction

interface BaseDaoInserts<T> : BaseDao<T> {
/**
 * Returns the new row id; a duplicate key aborts the insert and throws.
 */
@Transaction @Insert suspend fun insert(item: T): Long
@Transaction @Insert suspend fun insert(items: Array<T>): LongArray
/**
 * Ids come back in the same order as the input items.
 */
@Transaction @Insert suspend fun insert(items: List<T>): List<Long>
}
