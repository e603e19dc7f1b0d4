/*
 * Room entity for one staff member of a service provider, stored in table_service_provider_staff
 * and also mapped by Gson through the SerializedName keys. The identity and contact fields are
 * kept in CryptoString wrappers, and callers pass plain strings in and out through the set and
 * get...Vaule helpers, which call the wrapper's setValue and getValue.
 */
package net.symetra.mobile.droid.model.data.components.allinfo.serviceprovider

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

@Entity(tableName = "table_service_provider_staff")
class Staff {
    @PrimaryKey
    var id = 0L

    /**
     * Stored under the column supplierId rather than the property name spId.
     */
    @ColumnInfo(name = "supplierId")
    var spId = 0L

    var mid : CryptoString = CryptoString()

    @SerializedName("full_name")
    var fullName : CryptoString = CryptoString()
    @SerializedName("contact_number")

    var contactNumber : CryptoString = CryptoString()
    @SerializedName("email_address")

    var email : CryptoString = CryptoString()

    /**
     * Unlike the contact fields, roles is a plain String with no CryptoString wrapper.
     */
    var roles = ""

    /**
     * These setters change the existing CryptoString in place rather than assigning a new one.
     */
    fun setMid(mid : String) { this.mid.setValue(mid) }
    fun getMidVaule() : String { return this.mid.getValue() }

    fun setFullName(fullName : String) { this.fullName.setValue(fullName) }
    fun getFullNameVaule() : String { return this.fullName.getValue() }

    fun setContactNumber(contactNumber : String) { this.contactNumber.setValue(contactNumber) }
    fun getContactNumberVaule() : String { return this.contactNumber.getValue() }

    fun setEmail(email : String) { this.email.setValue(email) }
    fun getEmailVaule() : String { return this.email.getValue() }
}
