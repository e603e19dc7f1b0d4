package net.symetra.mobile.droid.database.tables

import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

class UserEntity {

    var id: Int = 0

    /**
     * spId and staffId start at -1, not 0.
     */
    var spId: Long = -1
    var staffId: Int = -1
    var spToken: String? = null
    var azureLogin: Boolean = false

    var firstName: CryptoString = CryptoString("")
        get() = field
    var emailAddress: CryptoString = CryptoString("")
        get() = field
    var dateTime: Long? = null
    var userType: String? = null
    var userLocation: String? = null
    var loggedIn: Int = -1

    val firstNameValue: String
        get() = firstName.value

    /**
     * Changes the value inside the existing CryptoString rather than swapping the object.
     */
    fun setFirstName(firstName: String) {
        this.firstName.value = firstName
    }

    val emailAddressValue: String
        get() = emailAddress.value

    fun setEmailAddress(emailAddress: String) {
        this.emailAddress.value = emailAddress
    }

}
