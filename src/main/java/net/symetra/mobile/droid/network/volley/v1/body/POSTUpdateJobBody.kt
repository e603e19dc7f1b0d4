/*
 * Holds a job state-change request. Job id, reason and current state are fixed by the constructor,
 * and optional fields are added through chained with* calls that mutate and return the same
 * instance. The copy constructor rebuilds an existing body against a freshly loaded Job. It keeps
 * the identity fields and the optional values already set, but takes the state from the job. The
 * three DataObject blobs must pass isValidBlob before being stored, otherwise the call leaves the
 * field unchanged and logs the rejection.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.gson.DataObjectGsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.gson.BooleanAsIntGsonAdapter
import net.symetra.mobile.droid.network.volley.base.body.BaseBody
import net.symetra.mobile.droid.network.volley.error.InvalidParamsException
import net.symetra.mobile.droid.network.volley.v1.body.models.NewAppointment

class POSTUpdateJobBody : BaseBody {

	/**
	 * Read from the User singleton once, when the body is constructed, and not re-evaluated by the
	 * copy constructor's caller.
	 */
	@SerializedName("force_sp")
	val forceSP = if (User.getInstance().needForceSPFlag) "1" else null

	@SerializedName("job_id")
	val jobId : Long

	@SerializedName("reason")
	val reason : String

	@SerializedName("current_state")
	val currentState : Int

	@SerializedName("new_state")
	var newState : Int? = null
		private set
	@SerializedName("new_claim_state")
	var newClaimState : Int? = null
		private set
	@JsonAdapter(BooleanAsIntGsonAdapter::class)
	@SerializedName("force_onsite")
	var forceOnSite : Int? = null
		private set
	@SerializedName("claim_value")
	var claimValue : Int? = null
		private set
	@SerializedName("note")
	var note : String ? = null
		private set
	@SerializedName("appointment")
	var appointment : NewAppointment? = null
		private set
	@SerializedName("create_sp_report")
	var createSpReport : String? = null
		private set
	@JsonAdapter(DataObjectGsonAdapter::class)
	@SerializedName("loan_information")
	var loanInformation : DataObject? = null
		private set
	@JsonAdapter(DataObjectGsonAdapter::class)
	@SerializedName("office_use")
	var officeUse : DataObject? = null
		private set
	@JsonAdapter(DataObjectGsonAdapter::class)
	@SerializedName("job_information")
	var jobInformation : DataObject? = null
		private set

	constructor(jobId: Long, reason: String, currentState: Int) {
		this.jobId = jobId
		this.reason = reason
		this.currentState = currentState
	}

	/**
	 * currentState comes from job.serverState rather than oldBody, so a body rebuilt after a
	 * refresh reports the job's latest server state. Optional fields are copied only when oldBody
	 * has them non-null.
	 */
	constructor(oldBody: POSTUpdateJobBody, job: Job) {
		this.jobId = oldBody.jobId
		this.reason = oldBody.reason
		this.currentState = job.serverState

		oldBody.newState?.also { this.newState = it }
		oldBody.newClaimState?.also { this.newClaimState = it }
		oldBody.forceOnSite?.also { this.forceOnSite = it }
		oldBody.claimValue?.also { this.claimValue = it }
		oldBody.note?.also { this.note = it }
		oldBody.appointment?.also { this.appointment = it }
		oldBody.createSpReport?.also { this.createSpReport = it }
		oldBody.loanInformation?.also { this.loanInformation = it }
		oldBody.officeUse?.also{ this.officeUse = it }
		// jobInformation is not copied. If oldBody had one, the value is replaced by
		// job.helper.jobInformation without going through isValidBlob. If oldBody had none, it
		// stays null whatever the job holds.
		oldBody.jobInformation?.also { this.jobInformation = job.helper.jobInformation }
	}

	fun withNewState(newState: Int): POSTUpdateJobBody {
		this.newState = newState
		logInfo("Adding newState($newState)")
		return this
	}

	fun withNewClaimState(newClaimState : Int) : POSTUpdateJobBody {
		this.newClaimState = newClaimState
		logInfo("Adding newClaimState($newClaimState)")
		return this
	}

	/**
	 * Stored as 1 or 0 rather than the Boolean, in a field that also carries
	 * BooleanAsIntGsonAdapter.
	 */
	fun withForceOnSite(forceOnSite : Boolean) : POSTUpdateJobBody {
		this.forceOnSite = if (forceOnSite) {
			1
		} else {
			0
		}
		logInfo("Adding forceOnSite($forceOnSite)")
		return this
	}

	fun withClaimValue(claimValue : Int) : POSTUpdateJobBody {
		this.claimValue = claimValue
		logInfo("Adding claimValue($claimValue)")
		return this
	}

	fun withNote(note : String) : POSTUpdateJobBody {
		this.note = note
		logInfo("Adding note($note)")
		return this
	}

	fun withAppointment(appointment : NewAppointment) : POSTUpdateJobBody {
		this.appointment = appointment
		logInfo("Adding appointment(${DataObject(appointment).toJSON()})")
		return this
	}

	/**
	 * Unlike the with* methods this returns Unit, so it cannot be chained.
	 */
	fun setCreateSpReportFlag(){
		this.createSpReport = "1"
		logInfo("Adding 'create_sp_report' flag")
	}

	/**
	 * The InvalidParamsException is only built and passed to the debug log, never thrown. Any
	 * value set earlier is kept.
	 */
	fun withLoanInformation(loanInformation: DataObject): POSTUpdateJobBody {
		if (isValidBlob(loanInformation)) {
			this.loanInformation = loanInformation
			logInfo("Adding loanInformation($loanInformation)")
		} else {
			App.Log.d(this, "Attempting to add loan_information to update_job request body and got 'InvalidParamsException', loan_information will be omitted.",
					InvalidParamsException("loan_information blob is empty or invalid, provided: \"$loanInformation\""))
		}
		return this
	}

	fun withOfficeUse(officeUse: DataObject): POSTUpdateJobBody {
		if (isValidBlob(officeUse)) {
			this.officeUse = officeUse
			logInfo("Adding officeUse($officeUse)")
		} else {
			App.Log.d(this, "Attempting to add office_use to update_job request body and got 'InvalidParamsException', office_use will be omitted.",
					InvalidParamsException("office_use blob is empty or invalid, provided: \"$officeUse\""))
		}
		return this
	}

	fun withJobInformation(jobInformation: DataObject): POSTUpdateJobBody {
		if (isValidBlob(jobInformation)) {
			this.jobInformation = jobInformation
			logInfo("Adding jobInformation($jobInformation)")
		} else {
			App.Log.d(this, "Attempting to add job_information to update_job request body and got 'InvalidParamsException', job_information will be omitted.",
					InvalidParamsException("job_information blob is empty or invalid, provided: \"$jobInformation\""))
		}
		return this
	}

	/**
	 * Null or empty objects fail. An object with an "xml" key passes only if that value is a
	 * non-empty object that itself passes, checked recursively. Without "xml" it passes. Example:
	 * {"xml": {}} fails, {"xml": "x"} fails, {"xml": {"a": 1}} passes.
	 */
	private fun isValidBlob(jsonObject: DataObject?): Boolean {
		return jsonObject != null  && !jsonObject.isEmpty &&  jsonObject.let {
			if (it.contains("xml")) {
				(it.get("xml")?.takeIf { it.isObject }?.getValueAsObject(DataObject())?.takeIf { !it.isEmpty }
						?.let { xmlObj -> isValidBlob(xmlObj) } ?: false)
			} else {
				true
			}
		}
	}

	private fun logInfo(message: String) {
	}

}
