package net.symetra.mobile.droid.network.volley.v2.body.model

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * Only the credentials vary. Every login body also carries fixed client version fields, the origin
 * and Build.MODEL, all read once when the object is built.
 */
class LoginUser (email: String, password: String) {

    // Email address of the registered account
    @SerializedName("email")
    var email: String = email

    // Password to the account
    @SerializedName("password")
    var password: String = password

    // Client Version
    @SerializedName("client_version")
    val clientVersion: String = "m4.0.0"

    // Version Code
    @SerializedName("client_version_code")
    val clientVersionCode: Int = 197

    // Origin of the login request
    @SerializedName("origin")
    val origin: String = "mobile"

    // Device model number
    @SerializedName("device_name")
    val deviceName: String = Build.MODEL
}
