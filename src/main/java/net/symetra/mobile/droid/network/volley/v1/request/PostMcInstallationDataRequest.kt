/*
 * Sends a job's installation report to the server as a POST and, if the server reports success,
 * marks the report as sent in the job's stored information. sendData is the entry point: it builds
 * the request, fills the body from the job, attaches the success and error listeners, and sends
 * it. setBody reads the "installation_report_info" object from the job helper and builds a QA body
 * or a TL body depending on the current User singleton's role. The role is read once when the body
 * is built and again in the success listener, so the flag written matches the body sent only if
 * the role has not changed in between.
 */
package net.symetra.mobile.droid.network.volley.v1.request

import android.content.Context

import com.android.volley.Request
import com.lorvavo.bradley.dataobject.DataObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.base.request.BaseRequest
import net.symetra.mobile.droid.network.volley.v1.body.PostMcInstallationDataBaseBody
import net.symetra.mobile.droid.network.volley.v1.body.PostMcInstallationDataQABody
import net.symetra.mobile.droid.network.volley.v1.body.PostMcInstallationDataTLBody
import net.symetra.mobile.droid.network.volley.v1.response.PostMcInstallationDataResponse
import net.symetra.mobile.droid.helper.loadJobInformationFromDB

class PostMcInstallationDataRequest(context : Context) : BaseRequest <PostMcInstallationDataResponse, PostMcInstallationDataBaseBody>(context)
{
	// v------------------------------------------------------------------------v \\
	// |                       P U B L I C   S T A T I C                        | \\
	// ^------------------------------------------------------------------------^ \\
	companion object
	{
		// Returns nothing and only starts the request; caller is used just as the log source in
		// both failure paths.
		fun sendData(caller : Any, context : Context, job : Job)
		{
			PostMcInstallationDataRequest(context)
				.setBody(job)
				.setResponseListener { response ->
					if(response.success)
					{
						// The reload and the flag update run in a new coroutine on the DB
						// dispatcher, so the success listener returns before the flag is stored.
						CoroutineScope(DispatchersHelper.DB).launch()
						{
							val jobHelper = job.helper
							// Runs before the update and in the same coroutine, so the flag is
							// written only after this load has finished.
							jobHelper.loadJobInformationFromDB(context)

							// The role is checked again when the response arrives, and it picks
							// which of the two sent flags is set to "1".
							if(User.getInstance().isQAInFieldTechnician)
							{
								jobHelper.suspendUpdateJobInformation(context, "qa_installation_data_sent", "1")
							}
							else
							{
								jobHelper.suspendUpdateJobInformation(context, "tl_installation_data_sent", "1")
							}
						}
					}
					else
					{
						// A reply that parses but has success false only logs its reason, so no
						// sent flag is set.
						App.Log.e(caller, "error sending Installation Data for TL/QA, reason: '${response.reason}'")
					}
				}
				.setErrorResponseListener { error ->
					App.Log.e(caller, "error sending Installation Data for TL/QA", error)
				}
				.send()
		}
	}

	// v------------------------------------------------------------------------v \\
	// |                               B O D Y                                  | \\
	// ^------------------------------------------------------------------------^ \\
	fun setBody(job: Job) : BaseRequest<PostMcInstallationDataResponse, PostMcInstallationDataBaseBody>
	{
		// If the key is missing or its value cannot be read as an object, an empty DataObject is
		// used, so every field below falls back to its default ("", false or 0f).
		val installationReport = job.helper.jobInformation.get("installation_report_info")?.getValueAsObject(DataObject()) ?: DataObject()

		val baseBody : PostMcInstallationDataBaseBody
		if(User.getInstance().isQAInFieldTechnician)
		{
			baseBody = makeQaBody(job.id, installationReport)
		}
		else
		{
			baseBody = makeTlBody(job.id, installationReport)
		}

		// Passes the body to the base class's setBody overload, which returns the base request
		// type so that sendData can keep chaining listeners and send.
		return setBody(baseBody)
	}

	private fun makeQaBody(jobId : Long, installationReport : DataObject) : PostMcInstallationDataQABody
	{
		val smartCardNumber         : String  = installationReport.get("smartcard_number")?.getValueAsString("") ?: ""
		val installationCompliesStr : String  = installationReport.get("installation_complies")?.getValueAsString("") ?: ""
		// This is true only when the stored text equals the localized "yes" string; an empty or
		// missing value, or any other text, gives false.
		val installationComplies    : Boolean = installationCompliesStr == context.getString(R.string.yes)
		val complianceReason        : String  = installationReport.get("installation_complies_reason")?.getValueAsString("") ?: ""
		val internetConnectivityStr : String  = installationReport.get("internet_connectivity")?.getValueAsString("") ?: ""
		val internetConnectivity    : Boolean = internetConnectivityStr == context.getString(R.string.yes)
		val connectivityReason      : String  = installationReport.get("internet_connectivity_reason")?.getValueAsString("") ?: ""

		// A missing or unreadable reading becomes 0f, so the server cannot tell it apart from a
		// real reading of zero.
		val signal11554VerLowStrStr = installationReport.get("signal_11554_ver_low_str")?.getValueAsFloat(0f) ?: 0f
		val signal11554VerLowMerStr = installationReport.get("signal_11554_ver_low_mer")?.getValueAsFloat(0f) ?: 0f
		val signal11554VerLowBerStr = installationReport.get("signal_11554_ver_low_ber")?.getValueAsFloat(0f) ?: 0f
		val signal11554HorLowStrStr = installationReport.get("signal_11554_hor_low_str")?.getValueAsFloat(0f) ?: 0f
		val signal11554HorLowMerStr = installationReport.get("signal_11554_hor_low_mer")?.getValueAsFloat(0f) ?: 0f
		val signal11554HorLowBerStr = installationReport.get("signal_11554_hor_low_ber")?.getValueAsFloat(0f) ?: 0f

		val signal11888VerHighStrStr = installationReport.get("signal_11888_ver_high_str")?.getValueAsFloat(0f) ?: 0f
		val signal11888VerHighMerStr = installationReport.get("signal_11888_ver_high_mer")?.getValueAsFloat(0f) ?: 0f
		val signal11888VerHighBerStr = installationReport.get("signal_11888_ver_high_ber")?.getValueAsFloat(0f) ?: 0f
		val signal11928HorHighStrStr = installationReport.get("signal_11928_hor_high_str")?.getValueAsFloat(0f) ?: 0f
		val signal11928HorHighMerStr = installationReport.get("signal_11928_hor_high_mer")?.getValueAsFloat(0f) ?: 0f
		val signal11928HorHighBerStr = installationReport.get("signal_11928_hor_high_ber")?.getValueAsFloat(0f) ?: 0f

		return PostMcInstallationDataQABody(
			jobId,
			smartCardNumber,
			installationComplies,
			complianceReason,
			internetConnectivity,
			connectivityReason,
			signal11554VerLowStrStr, signal11554VerLowMerStr, signal11554VerLowBerStr, signal11554HorLowStrStr, signal11554HorLowMerStr, signal11554HorLowBerStr,
			signal11888VerHighStrStr, signal11888VerHighMerStr, signal11888VerHighBerStr, signal11928HorHighStrStr, signal11928HorHighMerStr, signal11928HorHighBerStr)
	}

	private fun makeTlBody(jobId : Long, installationReport : DataObject) : PostMcInstallationDataTLBody
	{
		val smartCardNumber       : String  = installationReport.get("installation_type_tl")?.getValueAsString("") ?: ""
		val excellenceDishStr     : String  = installationReport.get("existing_dish")?.getValueAsString("") ?: ""
		// As with the QA flags, only an exact match with the localized "yes" string gives true.
		val excellenceDish        : Boolean = excellenceDishStr == context.getString(R.string.yes)
		val dishSizeStr           : String  = installationReport.get("existing_dish_size")?.getValueAsString("") ?: ""
		// Maps the stored label to a size, for example the dish_size_b label gives 80; an empty
		// string or any unknown label gives 0.
		val dishSize              : Int     = when(dishSizeStr)
		{
			context.getString(R.string.dish_size_a) -> 60
			context.getString(R.string.dish_size_b) -> 80
			else -> 0

		}

		return PostMcInstallationDataTLBody(
			jobId,
			smartCardNumber,
			excellenceDish,
			dishSize)
	}

	// v------------------------------------------------------------------------v \\
	// |                          R E Q U E S T                                 | \\
	// ^------------------------------------------------------------------------^ \\
	override fun getRequestUrl() : String
	{
		// getRoute turns this relative path into the full request URL for the given context.
		return getRoute(context, "api/v1/mc_actions/create_installation_data")
	}

	override fun getRequestMethod() : Int
	{
		return Request.Method.POST
	}

	override fun getResponseClass() : Class<PostMcInstallationDataResponse>
	{
		return PostMcInstallationDataResponse::class.java
	}
}
