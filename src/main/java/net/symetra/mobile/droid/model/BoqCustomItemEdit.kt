/*
 * Builds an editable custom item from a BoqItem, copying its fields and serializing its id as id.
 */
package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName

class BoqCustomItemEdit(boqItem: BoqItem) :
    BoqCustomItem(boqItem.name, boqItem.itemTypeId, boqItem.measurement, boqItem.categories, boqItem.price) {
    @SerializedName("id")
    val ID: Long

    init {
        ID = boqItem.id
    }
}
