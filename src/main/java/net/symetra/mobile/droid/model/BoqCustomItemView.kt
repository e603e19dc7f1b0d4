/*
 * Extends a custom item with a mutable quantity, set from the constructor argument and changeable
 * afterwards.
 */
package net.symetra.mobile.droid.model

class BoqCustomItemView(
    name: String,
    itemTypeId: Int,
    measurement: String,
    skillSubCategories: Array<BoqCategory>,
    price: String,
    quantity: Int
) : BoqCustomItem(name, itemTypeId, measurement, skillSubCategories, price) {
    var quantity: Int

    init {
        this.quantity = quantity
    }
}
