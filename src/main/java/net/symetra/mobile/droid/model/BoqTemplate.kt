/*
 * Gson model of a bill-of-quantity template whose skills, optional items and compulsory items are
 * integer arrays; toDatabaseModel passes every field to the database-table class of the same name.
 */
package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName

class BoqTemplate {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("skills")
    var skills: Array<Int> = arrayOf()

    @SerializedName("optional_items")
    var optionalItems: Array<Int> = arrayOf()

    @SerializedName("compulsory_items")
    var compulsoryItems: Array<Int> = arrayOf()

    fun toDatabaseModel() : net.symetra.mobile.droid.database.tables.BoqTemplate {
        return net.symetra.mobile.droid.database.tables.BoqTemplate(id, name, skills, optionalItems, compulsoryItems)
    }
}
