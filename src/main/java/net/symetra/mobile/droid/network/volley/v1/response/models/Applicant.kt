/*
 * Reads an applicant's ID number from "id_number", null when absent.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.SerializedName

class Applicant(@SerializedName("id_number") val idNumber: String? = null)
