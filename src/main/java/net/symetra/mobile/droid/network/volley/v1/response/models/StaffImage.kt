/*
 * Holds a staff image string read from the JSON "image" key.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

class StaffImage(@SerializedName("image") val staffImage: String)
