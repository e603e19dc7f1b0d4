/*
 * Room entity for table_role that records which state ids a role may view and which it may change.
 * The companion's convert builds one Role per network role by scanning every network state's
 * viewRoles and changeRoles lists for that role's id; getRights does both scans concurrently. The
 * results go into the two arrays through the secondary constructor, and canView and canChange test
 * membership in them. When read from JSON, each array may arrive as a real array or as a delimited
 * string, which jsonAdapter normalises.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1Role
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1State
import net.symetra.mobile.droid.util.ArrayUtil

@Entity(tableName = "table_role")
class Role : IdBaseModel {

    @ColumnInfo(name = "name")
    var description : String = ""
    @PrimaryKey
    @ColumnInfo(name = "role_id")
    var roleId: Long = 0
        get() = id
    @JsonAdapter(jsonAdapter::class)
    var viewableStates : Array<Int> = emptyArray()
    @JsonAdapter(jsonAdapter::class)
    var changeableStates : Array<Int> = emptyArray()

    constructor(id: Long, description: String, viewableStates: Array<Int>, changeableStates: Array<Int>) : super(
        id
    ) {
        this.description = description
        this.viewableStates = viewableStates
        this.changeableStates = changeableStates
    }

    constructor(v1Role: v1Role, viewableStates: Array<Int>, changeableStates: Array<Int>) : this(
        v1Role.id, v1Role.description, viewableStates, changeableStates
    )

    fun canView(stateId: Int) : Boolean {
        return ArrayUtil.arrayContains(viewableStates, stateId)
    }

    fun canChange(stateId: Int) : Boolean {
        return ArrayUtil.arrayContains(changeableStates, stateId)
    }

    // Accepts either a JSON array or a comma-separated string of state ids
    inner class jsonAdapter : com.google.gson.JsonDeserializer<Array<Int>?> {

        @Throws(com.google.gson.JsonParseException::class)
        override fun deserialize(json: com.google.gson.JsonElement, typeOfT: java.lang.reflect.Type, context: com.google.gson.JsonDeserializationContext): Array<Int> {
            // For example, the string "3,5" is wrapped into "[3,5]", parsed, and then deserialized
            // to [3, 5] like a real array.
            return if(json.isJsonArray)
                context.deserialize(json, typeOfT)
            else
                context.deserialize(JsonParser().parse("[${json.asString}]"), typeOfT)
        }
    }

    companion object {

        @JvmStatic
        suspend fun convert(v1Roles: List<v1Role>, v1States: List<v1State>) : List<Role> {
            return v1Roles.map {
                // The destructuring works because RightsHolder is a data class that supplies
                // component1 and component2.
                val (viewStates, changeStates) = getRights(it, v1States)
                Role(it, viewStates, changeStates)
            }
        }

        private suspend fun getRights(v1Role: v1Role, v1States: List<v1State>) : RightsHolder {
            return coroutineScope {
                // Both async blocks run as children of this coroutineScope, which does not return
                // until both have finished.
                val defViewable = async {
                    val viewableList = mutableListOf<Int>()
                    v1States.forEach {
                        for(viewrole in it.viewRoles) {
                            // Each entry is widened with toLong so it can be compared with the
                            // role's Long id.
                            if(v1Role.id == viewrole.toLong()) {
                                // The state id is narrowed to Int, so ids outside the Int range
                                // would be truncated.
                                viewableList.add(it.id.toInt())
                                // The break adds each state at most once, even when the role id is
                                // repeated in that state's list.
                                break
                            }
                        }
                    }
                    viewableList
                }
                val defChangeable = async {
                    val changeableList = mutableListOf<Int>()
                    v1States.forEach {
                        for(changerole in it.changeRoles) {
                            if(v1Role.id == changerole.toLong()) {
                                changeableList.add(it.id.toInt())
                                break
                            }
                        }
                    }
                    changeableList
                }
                // For example, role 2 with state 1 (view [2,3], change [3]) and state 4 (view [2],
                // change [2]) yields view [1,4] and change [4].
                return@coroutineScope RightsHolder(defViewable.await().toTypedArray(), defChangeable.await().toTypedArray())
            }
        }
    }

    private data class RightsHolder(var viewableStates : Array<Int>, var changeableStates: Array<Int>)
}
