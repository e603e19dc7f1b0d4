/*
 * Room access to bill-of-quantity items, as one-shot suspend lookups or as Flows that emit again
 * whenever the table changes. Rows can be picked by an id list, by category text, by a free-text
 * search over several columns or by boq_name. The phrase lookup with categories runs a SQL query
 * first and then narrows that result in Kotlin against each item's categories list.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.model.BoqItem

@Dao
interface BoqItemDao : BaseDaoInserts<BoqItem>, BaseDaoUpdates<BoqItem>, BaseDaoDeletes<BoqItem> {
    companion object {
        const val MYTABLE = "table_bill_of_quantity_item"
    }

    @Query("SELECT * FROM $MYTABLE WHERE id IN (:ids)")
    suspend fun loadAllByIds(ids: LongArray): List<BoqItem>

    @Query("SELECT * FROM $MYTABLE ORDER BY $MYTABLE.section,$MYTABLE.categoryId, $MYTABLE.description ASC")
    fun loadAllFlow(): Flow<List<BoqItem>>

    /**
     * Matches the phrase as a case-insensitive substring of categoryId.
     */
    @Query("SELECT * FROM $MYTABLE WHERE categoryId COLLATE NOCASE LIKE '%' || :phrase || '%'")
    suspend fun loadByPhrase(phrase: String): List<BoqItem>

    @Query("SELECT * FROM $MYTABLE WHERE categoryId COLLATE NOCASE LIKE '%' || :category || '%' ORDER BY $MYTABLE.categoryId, $MYTABLE.description ASC")
    fun loadByCategoryFlow(category: String): Flow<List<BoqItem>>

    /**
     * 1=1 keeps every row, so only the ordering by category and then description applies.
     */
    @Query("SELECT * FROM $MYTABLE WHERE 1=1 ORDER BY $MYTABLE.category, $MYTABLE.description ASC")
    fun loadByMakeAndSizeFlow(): Flow<List<BoqItem>>

    /**
     * Joins category, sku, description, categoryId and section into one string and looks for the
     * query anywhere in it, so a match may span two columns; a NULL in any of them makes the whole
     * string NULL and drops the row.
     */
    @Query(
        "SELECT * FROM $MYTABLE WHERE " +
                "category || sku || description || categoryId || section like ('%' || :searchQuery ||'%') ORDER BY $MYTABLE.category, $MYTABLE.description ASC"
    )
    fun searchOrFindBOQItemsFlow(searchQuery: String): Flow<List<BoqItem>>

    @Query("SELECT count(*) FROM $MYTABLE")
    suspend fun getCount():Int

    @Query("Select * from $MYTABLE Where boq_name  Like ('%' || :boqName || '%') ORDER BY $MYTABLE.description ASC LIMIT 1")
    suspend fun findBoqByName(boqName: String): BoqItem?

    @Query("DELETE FROM $MYTABLE")
    suspend fun deleteAll()

    // Keeps only the items that have at least one of the given category names (case-insensitive);
    // without categories every item found by the phrase is returned.
    @Query("Select * from table_bill_of_quantity_item where description LIKE ('%' || :phrase || '%') ")
    suspend fun loadByPhraseFilterCategory(
        phrase: String,
        categories: Array<String>
    ): List<BoqItem> {
        val boqItems = loadByPhrase(phrase)
        // Example: categories ["Roof"] keeps an item whose category names include "roof" or "ROOF"
        // but drops one that has only "Roofing", because names must be equal and not merely
        // contain the text.
        if(categories.isNotEmpty()){
            return boqItems.filter {
                item->
               categories.any { catId->
                   item.categories.any { itemCatId-> itemCatId.name.equals(catId,ignoreCase = true) }
               }
            }
        }
        return boqItems
    }
}
