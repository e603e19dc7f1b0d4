package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

import net.symetra.mobile.droid.App

/**
 * Base for bill of quantity items whose details and price are supplied by the user.
 */
abstract class BoqCustomItem protected constructor(
    @SerializedName("item_name")
    var name: String,
    @SerializedName("item_type")
    var itemTypeId: Int,
    @SerializedName("measurement")
    var measurement: String,
    categories: Array<BoqCategory>,
    @SerializedName("price")
    var price: String
) {
    /**
     * This is the serialized mirror of categories. Every change to categories must update it as
     * well, or the posted ids drift.
     */
    @SerializedName("skill_categories")
    private val categoryIDs: MutableList<Long> = mutableListOf()

    /**
     * Fixed at 1 for every custom item.
     */
    @SerializedName("item_source")
    val itemSource: Int = 1

    /**
     * Categories by which the item can be sub-catalogued.
     */
    @Transient
    private val categories: MutableList<BoqCategory> = mutableListOf()

    /**
     * The build flavor name in upper case, sent as client.
     */
    @SerializedName("client")
    val client: String =
        App.FLAVOR.uppercase(Locale.getDefault())

    init {

        // The array is copied into this object's own list, so later changes to the caller's array
        // do not affect it.
        this.categories.addAll(listOf(*categories))

        // This retrieves the category ids for the structure of the post data.
        for (category in this.categories) {
            categoryIDs.add(category.id)
        }
    }

    /**
     * Returns the internal list, so changes made through setCategories or addCategory are visible
     * to the caller.
     */
    fun getCategories(): List<BoqCategory> {
        return categories
    }

    /**
     * Replaces all categories and refreshes the category ids to match.
     *
     * @param categories
     */
    fun setCategories(categories: Array<BoqCategory>) {
        this.categories.clear()
        this.categories.addAll(listOf(*categories))

        setCategoryIDs()
    }

    /**
     * Duplicates are detected by id alone. A category with a known id but a different name is not
     * added.
     */
    fun addCategory(categoryToAdd: BoqCategory) {
        var isNew = true

        for (category in categories) {
            if (category.id == categoryToAdd.id) {
                // This category is already in the list.
                isNew = false
                break
            }
        }

        if (isNew) {
            categories.add(categoryToAdd)
            // Keep the ids in step with the categories.
            categoryIDs.add(categoryToAdd.id)
        }
    }

    val categoryCount: Int
        get() = categories.size

    /**
     * Concatenates all CATEGORY names into a nice, neat String.
     */
    val categoryNames: String
        get() = getCategoryNames(", ")

    /**
     * Same as the two-argument form, with no prefix.
     */
    fun getCategoryNames(separator: String): String {
        return getCategoryNames(null, separator)
    }

    /**
     * Concatenates all category names into a nice, neat String.
     */
    fun getCategoryNames(prefix: String? = null, separator: String): String {
        val stringBuilder = StringBuilder()
        var isFirstEntry = true

        for (category in categories) {
            // The separator goes before every name except the first. For names A and B, prefix "-
            // " and separator ", " give "- A, - B". No categories give "".
            val name = (if (isFirstEntry) "" else separator) + (prefix ?: "") + category.name

            isFirstEntry = false

            stringBuilder.append(name)
        }

        return stringBuilder.toString()
    }

    private fun setCategoryIDs() {
        categoryIDs.clear()

        for (category in categories) {
            categoryIDs.add(category.id)
        }
    }
}
