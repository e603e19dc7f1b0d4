/*
 * Stores an id and name category in a Room table keyed on id; two categories are equal only when
 * both id and name match.
 */
package net.symetra.mobile.droid.model

import androidx.room.Entity
import net.symetra.mobile.droid.model.data.components.base.IdNameBaseModel

@Entity(tableName = "boq_skill_sub_category", primaryKeys = ["id"])
class BoqCategory(id: Long = 0, name: String = "") : IdNameBaseModel(id, name) {
    override fun equals(other: Any?): Boolean {
        return (null != other
                && other is BoqCategory
                && id == other.id
                && name == other.name)
    }

    /**
     * Folds the 64-bit id into an Int by xoring its halves: id 5 gives 37 + 5, so 42 plus the
     * name's hash.
     */
    override fun hashCode(): Int {
        var hash = 1
        hash = 37 * hash + (id xor (id ushr 32)).toInt() + name!!.hashCode()
        return hash
    }
}
