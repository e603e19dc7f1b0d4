/*
 * Gson reads a bill-of-quantity item from JSON and Room stores it in table_bill_of_quantity_item,
 * keyed by id. Category names are rebuilt from the categories array on every read. onItemEdited
 * merges an edited copy into this instance and then saves it through BoqItemHelper.
 */
package net.symetra.mobile.droid.model

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.helper.BoqItemHelper
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel
import net.symetra.mobile.droid.util.ArrayUtil

@Entity(tableName = "table_bill_of_quantity_item", primaryKeys = ["id"])
class BoqItem : IdNameBaseModel() {

    @SerializedName("item_type")
    var itemTypeId = 0

    @SerializedName("measurement")
    var measurement = ""

    @SerializedName("price")
    var price = ""

    @SerializedName("amount")
    var amount = 0

    @SerializedName("is_custom_items")
    var isCustomItem = false

    var description = ""
    var category = ""
    var sku = ""
    var section = ""

    /**
     * The getter always returns name, so the value Room writes to boq_name mirrors name, and
     * anything assigned here is never read back.
     */
    @ColumnInfo(name = "boq_name")
    var boqName: String = ""
        get() = name

    // The category searches match the names inside this JSON column.
    @ColumnInfo(name = "categoryId")
    @SerializedName("skill_categories")
    var categories: Array<BoqCategory> = emptyArray()

    val categoryNames: String
        get() = ArrayUtil.join(categoryNamesArr, ", ")

    /**
     * The array is rebuilt on each access and keeps the order of categories; empty categories give
     * an empty array.
     */
    val categoryNamesArr: Array<String>
        get() {
            val categories = ArrayList<String>()
            for (boqCategory in this.categories) {
                categories.add(boqCategory.name)
            }
            return categories.toTypedArray()
        }

    /**
     * Only name, measurement, price, item type and categories are taken from editedItem; amount,
     * description, sku and the other fields keep their current values.
     */
    suspend fun onItemEdited(context: Context, editedItem: BoqItem): BoqItem {
        name = editedItem.name
        measurement = editedItem.measurement
        price = editedItem.price
        itemTypeId = editedItem.itemTypeId
        categories = editedItem.categories

        BoqItemHelper(context).updateBoqItem(this)
        return this
    }

    fun setId(id: Int) {
        this.id = id.toLong()
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
