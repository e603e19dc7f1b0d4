package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign a key on insert; skill is the first of skills, for the lookup.
 */
@Entity(tableName = "boq_template")
class BoqTemplate(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String = "",
    var skills: Array<Int> = arrayOf(),
    var optionalItems: Array<Int> = arrayOf(),
    var compulsoryItems: Array<Int> = arrayOf(),
    var isActive: Boolean = true,
    var isDeleted: Boolean = false,
    var skill: Int = skills.firstOrNull() ?: 0
)
