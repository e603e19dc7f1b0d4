/*
 * Builds the POST body for a bill of quantity from its job id and one Item per distinct selected
 * BoqItem id, each Item carrying that selection's amount.
 */
package net.symetra.mobile.droid.network.volley.v2.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.v2.body.model.Item

class POSTBillOfQuantityBody(billOfQuantity: BillOfQuantity) : BaseBody() {

    @SerializedName("job_id")
    var jobId: Long

    @SerializedName("items")
    var items: MutableList<Item> = ArrayList()

    /**
     * The init block runs after the items initializer, so initList replaces that list rather than
     * being overwritten by it.
     */
    init {
        jobId = billOfQuantity.jobId

        val selectedItemItems = billOfQuantity.selectedItems
        // An empty selection leaves items as the empty ArrayList from its initializer.
        if (selectedItemItems.isNotEmpty()) {
            initList(selectedItemItems)
        }
    }

    private fun initList(selectedItemItems: List<BoqItem>) {
        items = ArrayList(selectedItemItems.size)
        for (item in selectedItemItems) {
            // Duplicate ids keep only the first amount. For example, selections (5,2),(5,3) yield
            // a single Item(5,2).
            if (!containsItem(items, item.id)) {
                items.add(Item(item.id, item.amount))
            }
        }
    }

    /**
     * A linear scan, so building the list is quadratic in the number of selections.
     */
    private fun containsItem(items: List<Item>, boqId: Long): Boolean {
        for (item in items) {
            if (item.id == boqId) {
                return true
            }
        }
        return false
    }
}
