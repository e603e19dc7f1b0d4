/*
 * Base for custom BOQ item bodies. Its generateBody serializes only the item itself with Gson, not
 * a wrapper object keyed "item".
 */
package net.symetra.mobile.droid.network.volley.v2.body

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.model.BoqCustomItem
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

abstract class POSTBoqCustomItemBody<T : BoqCustomItem>(@SerializedName("item") val item: T) : BaseBody() {

    override fun generateBody(): String {
        return Gson().toJson(item)
    }

}
