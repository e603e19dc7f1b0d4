/*
 * A Gson model in which groups stays null when the JSON has no groups key.
 */
package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.ui.view.listitem.ElectronicRepairGroupListItem

class ElectronicRepairItems {
    @SerializedName("groups")
    var groups: List<ElectronicRepairGroupListItem>? = null
}
