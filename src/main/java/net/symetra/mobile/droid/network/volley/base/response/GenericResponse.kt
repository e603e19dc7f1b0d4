package net.symetra.mobile.droid.network.volley.base.response

import com.google.gson.annotations.SerializedName

/**
 * Parses a generic response holding a success flag and a reason
 */
class GenericResponse @JvmOverloads constructor(@SerializedName(value = "success")
                      val success: Boolean = false,
                      @SerializedName(value = "reason")
                      val reason: String = "") : BaseResponse
