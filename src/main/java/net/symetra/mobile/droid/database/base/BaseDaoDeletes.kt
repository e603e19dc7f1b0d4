/*
 * Room delete methods for one item, an array or a list, each returning how many rows were removed.
 */
package net.symetra.mobile.droid.database.base

import androidx.room.Delete
import androidx.room.Transaction

interface BaseDaoDeletes<T> : BaseDao<T> {
/**
 * Rows are matched by primary key, so an item with no stored row adds nothing to the count.
 */
@Transaction @Delete fun delete(item: T): Int
@Transaction @Delete fun delete(items: Array<T>): Int
@Transaction @Delete fun delete(items: List<T>): Int
}
