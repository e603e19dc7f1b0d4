/*
 * Holds one note read from JSON, with mutable properties that start from non-null defaults, so an
 * absent key leaves an empty string, zero or an empty list.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseNote {
    @SerializedName("author")
    var author: Long = 0

    @SerializedName("application")
    @Expose
    var claimId: Long = 0

    @Expose
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("job")
    var job: Long = 0

    @SerializedName("priority")
    var priority: Int = 0

    @Expose
    @SerializedName("state")
    var state: Int = 0

    @SerializedName("author_name")
    var authorName: String = ""

    @SerializedName("author_company")
    var authorCompany: String = ""

    @SerializedName("author_contact")
    var authorContact: String? = ""

    @SerializedName("timestamp")
    var timestamp: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("staffmembers")
    var staffmembers: List<Int> = emptyList()

    @SerializedName("target")
    var target: String = ""

    @SerializedName("source_note")
    var sourceNote: String = ""

    @SerializedName("customer")
    var customer: String = ""

    @SerializedName("safe_name")
    var safeName: String = ""

    @SerializedName("purpose")
    var purpose: String = ""
}
