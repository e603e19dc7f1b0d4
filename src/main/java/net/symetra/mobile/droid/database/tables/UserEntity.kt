/*
 * Room entity holding a logged-in user's profile and settings in one row. The first name and email
 * address are CryptoString fields read and written through the xValue properties and setX methods.
 * Those methods change the value inside the existing instance rather than replacing it. The
 * remaining columns are plain values with no conversion in this class.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

/**
 * Keyed by the (encrypted) email address. The logged-in user queries read the profile columns
 * only, so the fields they leave out are nullable and keep their defaults.
 */
@Entity(tableName = "table_user")
class UserEntity {

    /**
     * Not the key: rows are keyed by emailAddress, so two rows can share this id.
     */
    var id: Int? = 0

    var spId: Long? = -1
    var staffId: Int? = -1
    var spToken: String? = null
    var azureLogin: Boolean? = false

    var firstName: CryptoString? = CryptoString("")
        get() = field
    @PrimaryKey
    @ColumnInfo(name = "email_address")
    var emailAddress: CryptoString = CryptoString("")
        get() = field
    /**
     * Stored as a Long; null until a login time is written.
     */
    @ColumnInfo(name = "log_in_date_time")
    var dateTime: Long? = null
    var userType: String? = null
    var userLocation: String? = null
    /**
     * Stored as an Int column, not a Boolean; -1 is the default until a value is written.
     */
    @ColumnInfo(name = "is_logged_in")
    var loggedIn: Int = -1

    var note_send_published: Boolean? = null
    var note_send_method: String? = null
    var note_send_format: String? = null
    var profile_dark_mode_enable: Boolean? = null
    var api_key: String? = null
    var content_update_enable: Boolean? = null
    var profile_pq_logging_enable: Boolean? = null
    var profile_pq_logging: String? = null
    var standodation_toggle_enabled: Boolean? = null
    var dispatch_perform: String? = null
    var quick_notes: String? = null
    var default_photo_src: String? = null
    var emailAddresses: String? = null
    var notificationId: Int? = null
    var password_auto_lock: Boolean? = null
    var profile_log_enable: Boolean? = null
    var phoneNumber: String? = null
    var profile_vpn_address: String? = null
    var profile_vpn_certificate: String? = null
    var profile_vpn_use: Boolean? = null
    var profile_vpn_username: String? = null
    var profile_vpn_password: String? = null
    var profile_vpn_logfile: String? = null
    var show_float_button: Boolean? = null
    var level: Int? = null
    var session: String? = null
    var password: String? = null
    var modified_date_time: Long? = null
    var key_code_max_size: Int? = null
    var password_auto_lock_timeout: Long? = null

    /**
     * Both firstName accessors dereference with !!, so they throw NullPointerException once
     * firstName has been set to null.
     */
    val firstNameValue: String
        get() = firstName!!.value

    fun setFirstName(firstName: String) {
        this.firstName!!.value = firstName
    }

    val emailAddressValue: String
        get() = emailAddress.value

    fun setEmailAddress(emailAddress: String) {
        this.emailAddress.value = emailAddress
    }

}
