/*
 * Holds a flow of modules with a start value and a version, which Room stores in
 * table_dynamic_flow keyed by id. deserialize builds a flow from JSON. getMissingStateFlow builds
 * a replacement flow when an expected one is absent.
 */
package net.symetra.mobile.droid.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.exception.MissingFlowException
import net.symetra.mobile.droid.helper.gson.BaseModuleGsonAdapter
import net.symetra.mobile.droid.model.module.BaseModule
import net.symetra.mobile.droid.model.module.MissingModule

@Entity(tableName = "table_dynamic_flow")
class DynamicFlow {

    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("start")
    var start: Int = 0

    @SerializedName("version")
    var version: Int = 0

    @SerializedName("modules")
    var modules: MutableList<BaseModule<*, *>> = ArrayList()

    companion object {

        @JvmStatic
        fun deserialize(json: String) : DynamicFlow {
            val gsonBuilder = GsonBuilder()
            // The adapter is registered for BaseModule, so every element of modules is read
            // through BaseModuleGsonAdapter.
            gsonBuilder.registerTypeAdapter(BaseModule::class.java, BaseModuleGsonAdapter())
            val gson = gsonBuilder.create()
            return gson.fromJson(json, DynamicFlow::class.java)
        }

        @JvmStatic
        fun getMissingStateFlow(currentFlow: DynamicFlow?, expectedKey: Int): DynamicFlow {
            var messageText = "Missing Flow\nExpected Key: $expectedKey"
            currentFlow?.let {
                messageText += "\nPrevious Key: ${it.id}"
            }
            return DynamicFlow().apply {
                start = 1
                modules.add(MissingModule(1, messageText))
                App.Log.e("DynamicFlow", messageText, MissingFlowException(messageText))
            }
        }

    }
}
