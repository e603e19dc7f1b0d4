/*
 * Builds a POST body from a caller-supplied job id and one Item per distinct selected BoqItem id,
 * keeping the first amount seen for each id.
 */
package net.symetra.mobile.droid.network.volley.v2.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.v2.body.model.Item

/**
 * Unlike POSTBillOfQuantityBody, this takes the job id as a parameter instead of reading it from
 * the bill of quantity.
 */
class POSTBoqUpdateSelectionBody(billOfQuantity: BillOfQuantity,
                                 @field:SerializedName("job_id")
                                 var jobId: Long) : BaseBody() {

    @SerializedName("items")
    var items: ArrayList<Item> = ArrayList()

    init {
        val selectedItemItems = billOfQuantity.selectedItems
        // With no selections, items stays the empty list from its initializer.
        if (selectedItemItems.isNotEmpty()) {
            items = ArrayList(selectedItemItems.size)
            for (item in selectedItemItems) {
                // Repeated ids are skipped, so selections (7,1),(7,4),(9,2) yield Item(7,1) and
                // Item(9,2).
                if (!containsItem(items, item.id)) {
                    items.add(Item(item.id, item.amount))
                }
            }
        }

    }

    private fun containsItem(items: List<Item>, boqId: Long): Boolean {
        for (item in items) {
            if (item.id == boqId) {
                return true
            }
        }
        return false
    }
}
