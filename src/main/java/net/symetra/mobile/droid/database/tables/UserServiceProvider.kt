/*
 * Room entity for a service provider, keyed by id, with the mid held in a CryptoString and skill
 * and region id lists.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

@Entity(tableName = "table_user_service_provider")
class UserServiceProvider() {

    @PrimaryKey
    var id: Long = 0
    var mid: CryptoString? = CryptoString("")
        get() = field
    /**
     * Both mid accessors use !!, so they throw if mid is null.
     */
    fun setMid(mid: String?) {
        this.mid!!.value = mid
    }
    fun getMidValue() : String {
        return this.mid!!.value
    }
    var accreditationNumber: String? = null
    var afterHours: Boolean = false
    var name: String? = null

    var skills: List<Int>? = ArrayList()
    var regions: List<Int>? = ArrayList()

}
