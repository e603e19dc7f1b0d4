/*
 * Room entity for table_state that holds a state's name, SLA text and the role ids allowed to view
 * or change it. convert copies each network state into one State. canBeViewed and canBeChanged
 * return true on the first user role id found in the matching list, and false when none match or
 * the user has no roles.
 */
package net.symetra.mobile.droid.model.data.components.allinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.model.data.components.base.IdBaseModel
import net.symetra.mobile.droid.network.volley.v1.response.models.allInfo.v1State

@Entity(tableName = "table_state")
class State : IdBaseModel {

    var slaTime : String = ""
    @ColumnInfo(name = "name")
    var description : String = ""
    @PrimaryKey
    @ColumnInfo(name = "state")
    var stateId: Long = 0
        get() = id
    var viewRoles : List<Int> = emptyList()
    var changeRoles : List<Int> = emptyList()

    constructor() {}

    constructor(v1State: v1State) : this() {
        id = v1State.id
        description = v1State.description
        slaTime = v1State.slaTime
        // These lines assign references, so both objects share the same lists.
        viewRoles = v1State.viewRoles
        changeRoles = v1State.changeRoles
    }

    fun canBeViewed(user: User) : Boolean {
        user.roleIds.forEach {
            if(viewRoles.contains(it))
                return true
        }

        return false
    }

    fun canBeChanged(user: User) : Boolean {
        user.roleIds.forEach {
            if(changeRoles.contains(it))
                return true
        }

        return false
    }

    companion object {

        @JvmStatic
        fun convert(v1States: List<v1State>) : List<State> {
            return v1States.map {
                State(it)
            }
        }
    }
}
