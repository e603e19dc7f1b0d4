/*
 * QA variant of the installation-data body. jobId goes to the base class, which adds the "job" key
 * and user_type. This class adds the smartcard number and two yes/no checks, each with a reason
 * string. It also adds twelve float signal readings across four groups of three. The two Boolean
 * checks are serialized through BooleanAsIntGsonAdapter. The signal properties carry no
 * @SerializedName, so their JSON keys come from the property names through Gson's field naming.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.helper.gson.BooleanAsIntGsonAdapter

class PostMcInstallationDataQABody(
        jobId: Long,
        @SerializedName("smartcard_number")
        val smartcardNumber: String,
        @JsonAdapter(BooleanAsIntGsonAdapter::class)
        @SerializedName("installation_complies")
        val installationComplies: Boolean,
        @SerializedName("installation_complies_reason")
        val installationCompliesReason: String,
        @JsonAdapter(BooleanAsIntGsonAdapter::class)
        @SerializedName("internet_connectivity")
        val internetConnectivity: Boolean,
        @SerializedName("internet_connectivity_reason")
        val internetConnectivityReason: String,
        val signal_11554_ver_low_str: Float,
        val signal_11554_ver_low_mer: Float,
        val signal_11554_ver_low_ber: Float,
        val signal_11554_hor_low_str: Float,
        val signal_11554_hor_low_mer: Float,
        val signal_11554_hor_low_ber: Float,
        val signal_11888_ver_high_str: Float,
        val signal_11888_ver_high_mer: Float,
        val signal_11888_ver_high_ber: Float,
        val signal_11928_hor_high_str: Float,
        val signal_11928_hor_high_mer: Float,
        val signal_11928_hor_high_ber: Float
) : PostMcInstallationDataBaseBody(jobId)
