/*
 * Room update methods for one item, an array or a list, matching rows by primary key and returning
 * the changed-row count.
 */
package net.symetra.mobile.droid.database.base

import androidx.room.Transaction
import androidx.room.Update

interface BaseDaoUpdates<T> : BaseDao<T> {
/**
 * Suspending, so callers need a coroutine; an item with no stored row is skipped rather than
 * inserted.
 */
@Transaction @Update suspend fun update(item: T): Int
@Transaction @Update suspend fun update(items: Array<T>): Int
@Transaction @Update suspend fun update(items: List<T>): Int
}
