/*
 * Holds the claim nested inside a job, with each property bound to a JSON key and marked @Expose
 * so it still takes part when Gson is set to skip unexposed fields. Because the class has a
 * no-argument constructor, the property initializers run first, and any key missing from the JSON
 * leaves its default in place.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.gson.DataObjectGsonAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class ResponseJobClaim {

    @Expose
    @SerializedName("address")
    val address: String? = null

    @Expose
    @SerializedName("applicant")
    val applicant: Applicant? = null

    @Expose
    @SerializedName("application_creator")
    val applicationCreator: ApplicationCreator? = null

    @Expose
    @SerializedName("application_date")
    val applicationDate: String? = null

    /**
     * Properties typed Any? keep the raw Gson result for their key: an object becomes a map, an
     * array becomes a list and a number becomes a Double, so an assessor id of 12 reads back as
     * 12.0.
     */
    @Expose
    @SerializedName("application_end")
    val applicationEnd: Any? = null

    @Expose
    @SerializedName("assessor")
    val assessor: Any? = null

    @Expose
    @SerializedName("branch")
    val branch: Int? = null

    @Expose
    @SerializedName("cat_code")
    val catCode: Any? = null

    /**
     * claim_type and id are non-null with default 0, so a claim whose JSON omits them reads as
     * type 0 and id 0 rather than failing.
     */
    @Expose
    @SerializedName("claim_type")
    val claimType: Int = 0

    @Expose
    @SerializedName("conditional")
    val conditional: Boolean? = null

    @Expose
    @SerializedName("deceased")
    val deceased: List<Any?>? = null

    @Expose
    @SerializedName("edit_date")
    val editDate: Any? = null

    @Expose
    @SerializedName("editor")
    val editor: Any? = null

    @Expose
    @SerializedName("form_start")
    val formStart: String? = null

    @Expose
    @SerializedName("id")
    val id: Long = 0

    @Expose
    @SerializedName("is_cat")
    val isCat: Any? = null

    @Expose
    @SerializedName("job_change_counter")
    val jobChangeCounter: Int? = null

    @Expose
    @SerializedName("loan_amount")
    val loanAmount: String? = null

    /**
     * loan_information goes through DataObjectGsonAdapter into a DataObject tree; when the key is
     * absent, the empty DataObject built here remains, so readers get an empty object rather than
     * null.
     */
    @JsonAdapter(DataObjectGsonAdapter::class)
    @Expose
    @SerializedName("loan_information")
    val loanInformation: DataObject = DataObject()

    @Expose
    @SerializedName("local_file")
    val localFile: String? = null

    @Expose
    @SerializedName("location")
    val location: String? = null

    @Expose
    @SerializedName("market_segment")
    val marketSegment: Int? = null

    @Expose
    @SerializedName("mid")
    val mid: String? = null

    @Expose
    @SerializedName("modified_date")
    val modifiedDate: String? = null

    @JsonAdapter(DataObjectGsonAdapter::class)
    @Expose
    @SerializedName("office_use")
    val officeUse: DataObject = DataObject()

    @Expose
    @SerializedName("postal_code")
    val postalCode: Any? = null

    @Expose
    @SerializedName("repudiation")
    val repudiation: Any? = null

    @Expose
    @SerializedName("source")
    val source: Int? = null

    @Expose
    @SerializedName("state")
    val state: Int? = null

    @Expose
    @SerializedName("state_change_date")
    val stateChangeDate: String? = null

    @Expose
    @SerializedName("sub_section")
    val subSection: Int? = null

    @Expose
    @SerializedName("suburb")
    val suburb: String? = null

    @Expose
    @SerializedName("type")
    val type: String? = null

    @Expose
    @SerializedName("unique_ref")
    val uniqueRef: String? = null

    @Expose
    @SerializedName("virtual_state")
    val virtualState: Any? = null
}
