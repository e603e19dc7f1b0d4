/*
 * Room converters that save lists of ModuleCapture and BaseModule as text, handing the work to
 * each class's own serializeModules and deserializeModules. A null list is written as "[]", and a
 * null result from deserializing is replaced by an empty list.
 */
package net.symetra.mobile.droid.database.typeconverters

import androidx.room.TypeConverter
import net.symetra.mobile.droid.model.module.BaseModule
import net.symetra.mobile.droid.model.module.ModuleCapture

class ModuleConverters {
    @TypeConverter
    fun moduleCaptureFromListString(value: String?): List<ModuleCapture>  = ModuleCapture.deserializeModules(value) ?: emptyList()

    @TypeConverter
    fun moduleCaptureFromList(value: List<ModuleCapture>?): String = if (value != null) ModuleCapture.serializeModules(value) else "[]"

    /**
     * The star projections let a single column hold modules of any generic parameter types.
     */
    @TypeConverter
    fun moduleFromListString(value: String?): List<BaseModule<*, *>>  = BaseModule.deserializeModules(value) ?: emptyList()

    @TypeConverter
    fun moduleFromList(value: List<BaseModule<*, *>>?): String = if (value != null) BaseModule.serializeModules(value) else "[]"
}
