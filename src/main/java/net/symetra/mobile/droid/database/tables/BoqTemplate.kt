package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign a key on insert; array columns need type converters.
 */
@Entity(tableName = "boqtemplate")
class BoqTemplate(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String = "",
    var skills: Array<Int> = arrayOf(),
    var optionalItems: Array<Int> = arrayOf(),
    var compulsoryItems: Array<Int> = arrayOf()
)
