/*
 * Login POST body that wraps a LoginUser in a field Gson names "user". The secondary constructor
 * builds that LoginUser from a user name and password.
 */
package net.symetra.mobile.droid.network.volley.v2.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.v2.body.model.LoginUser

class POSTLoginBody(@field:SerializedName("user")
                    var user: LoginUser) : BaseBody() {

    constructor(userName: String, password: String) : this(LoginUser(userName, password))

}
