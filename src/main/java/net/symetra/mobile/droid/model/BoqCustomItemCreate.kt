package net.symetra.mobile.droid.model

import android.content.Context

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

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
        // The custom category is added before construction returns, so categories and
        // categoryIDs are complete when the item is first used.
        ensureCustomCategoryAdded(context)
    }

    /**
     * Adds the custom category, if one is available, looking it up in the background and
     * waiting for the result.
     */
    fun ensureCustomCategoryAdded(context: Context) {
        runBlocking {
            val customCategory = withContext(DispatchersHelper.default) {
                BoqCategoryHelper.with(context).getCustomCategory()
            }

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
