/*
 * Builds the push-token registration body entirely from UserPreferences at construction. It sends
 * the stored token and device instance id, plus a previous user id only when another user's id was
 * recorded.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import android.content.Context

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.util.UserPreferences

class POSTUpdateFirebaseTokenBody(
        context: Context
) : BaseBody() {

	@Expose(serialize = false, deserialize = false)
	private val FCM_TOKEN_SENT_value = UserPreferences.with(context).getInteger("fcm_token_sent", -1)

	@SerializedName("token")
	val fcmToken : String = UserPreferences.with(context).getString("fcm_token", "")

	@SerializedName("device_uuid")
	val uuid : String = UserPreferences.with(context).getString("device_instance_id", "0")

	/**
	 * Example: a stored "fcm_token_sent" of 42 with current user 7 gives 42; a stored 7 or the -1
	 * default gives null.
	 */
	@SerializedName("prev_user_id")
	val preveousUserId : Int? = if (FCM_TOKEN_SENT_value != -1 && FCM_TOKEN_SENT_value != User.getInstance().id) FCM_TOKEN_SENT_value else null

}
