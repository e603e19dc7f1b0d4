/*
 * Shared base for the installation-data bodies. It sends the job id under the "job" key.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

abstract class PostMcInstallationDataBaseBody(
        @SerializedName("job")
        val jobId: Long
	) : BaseBody() {

	/**
	 * "QA" for a QA in-field technician, otherwise "TL", fixed when the body is built.
	 */
	@SerializedName("user_type")
	val userType = if (User.getInstance().isQAInFieldTechnician) { "QA" } else { "TL" }
}
