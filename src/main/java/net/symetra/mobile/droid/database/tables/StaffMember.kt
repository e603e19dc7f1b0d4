/*
 * Room entity for a staff member of a service provider, keyed by the server id. Personal details
 * sit in CryptoString fields whose getters return the stored instance. The setX methods write into
 * that instance's value, and the matching xValue properties read it back as a plain String. The
 * response constructor fills only some columns and leaves the rest at their defaults.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseStaffMember

@Entity(tableName = "table_staff_member")
class StaffMember {
    @PrimaryKey
    var id: Int = -1

    var authorised: Boolean = false
    var maxAuth: Int? = null
    var qualificationNumber: String? = null
    var username: String? = null
    var mid: CryptoString = CryptoString("")
        get() = field
    var fullName: CryptoString = CryptoString("")
        get() = field
    var contactNumber: CryptoString = CryptoString("")
        get() = field
    var emailAddress: CryptoString = CryptoString("")
        get() = field
    var staffType: Int? = 0
    var editStates: List<Int> = ArrayList()
    var roles: List<Int> = ArrayList()
    var branches: List<Int> = ArrayList()
    @ColumnInfo(name = "spId")
    var serviceProviderId: Long = -1

    val midValue: String
        get() = mid.value

    fun setMid(mid: String?) {
        this.mid.value = mid
    }

    val fullNameValue: String
        get() = fullName.value

    fun setFullName(fullName: String?) {
        this.fullName.value = fullName
    }

    val contactNumberValue: String
        get() = contactNumber.value

    fun setContactNumber(contactNumber: String) {
        this.contactNumber.value = contactNumber
    }

    val emailAddressValue: String
        get() = emailAddress.value

    fun setEmailAddress(emailAddress: String) {
        this.emailAddress.value = emailAddress
    }

    constructor()

    /**
     * Copies only id, full name and roles; roles becomes an empty list when the response has none,
     * and the service provider id comes from the given user, not the response.
     */
    constructor(responseStaffMember: ResponseStaffMember, user: User) {
        this.id = responseStaffMember.id
        this.fullName.value = responseStaffMember.fullName
        this.roles = responseStaffMember.roles ?: ArrayList()
        this.serviceProviderId = user.userServiceProvider.id
    }
}
