package net.symetra.mobile.droid.model

import android.content.Context

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.BoqCategoryHelper
import net.symetra.mobile.droid.util.UserPreferences

class BoqCustomItemCreate(
    context: Context,
    name: String,
    itemTypeId: Int,
    measurement: String,
    categories: Array<BoqCategory>,
    price: String
) : BoqCustomItem(name, itemTypeId, measurement, categories, price) {
    @SerializedName("year")
    val year: String = UserPreferences.with(context).getString("boq_price_year", DEFAULT_YEAR)

    init {
        // The coroutine runs after construction returns, so the custom category may still be
        // missing from categories and categoryIDs when the item is first used.
        ensureCustomCategoryAdded(context)
    }

    /**
     * Adds the custom category, if one is available, in a background coroutine.
     */
    fun ensureCustomCategoryAdded(context: Context) {
        CoroutineScope(DispatchersHelper.default).launch {
            val categoryHelper = BoqCategoryHelper.with(context)
            val customCategory = categoryHelper.getCustomCategory()

            if (customCategory != null) {
                // addCategory keeps categoryIDs in step and skips the category if its id is
                // already present.
                addCategory(customCategory)
            }
        }
    }

    companion object {
        const val DEFAULT_YEAR = "2018"
    }
}
