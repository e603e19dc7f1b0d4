package net.symetra.mobile.droid.network.volley.v2.body.model

import com.google.gson.annotations.SerializedName

class Item(

    // ID number of the Item
    @SerializedName("id")
    var id: Long,

    // Quantity of the Item
    @SerializedName("quantity")
    var quantity: Int
) {}
