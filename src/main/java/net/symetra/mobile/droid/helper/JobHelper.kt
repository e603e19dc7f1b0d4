/*
 * Wraps a single Job and makes its text-stored job information, claim and excess readable as
 * DataObject structures, caching the parsed job information until the stored text changes. Setters
 * write back into the Job; the save calls then store it in the database, and updateJobToServer
 * posts the state and job information to the server. State changes go through a temp state that
 * applyTempState later promotes. The merge functions copy in server or summary data but keep the
 * local state and job information while updateOffLineCacheToService marks unsent work. Many
 * operations come as a suspend function plus a callback variant that launches it in a new
 * coroutine scope.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import android.location.Location
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.constant.Constants.JobInfoTag
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.JobDao
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.domain.use_case.job.getJobAppointmentInfo
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.ApplianceInformation
import net.symetra.mobile.droid.model.ExcessInfoJob
import net.symetra.mobile.droid.model.ListOfVouchers
import net.symetra.mobile.droid.model.Voucher
import net.symetra.mobile.droid.model.data.components.jobinformation.ConsignmentSupplierMeta
import net.symetra.mobile.droid.model.data.components.jobinformation.InterstateComment
import net.symetra.mobile.droid.network.volley.v1.body.POSTUpdateJobBody
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobRequest
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJobExcess
import net.symetra.mobile.droid.network.volley.v1.response.models.SummaryJob

/**
 * The logic around one job: its job information, claim and excess (kept as text on the Job), its
 * states, saving, merging server data in and sending it back. Reached through Job.helper.
 */
class JobHelper(@Transient var job: Job) {
    @Transient val mergeCardLock = ReentrantLock()
    @Transient val mergeResponseJobLock = ReentrantLock()
    /**
     * infoSource is the text that info was parsed from. When it no longer matches
     * job.jobInformation, the getter reparses.
     */
    @Transient private var infoSource: String? = null
    @Transient private var info = DataObject()
    /**
     * Holds the cached sum-insured text. It is reset whenever claim is assigned or
     * invalidateSumInsured is called.
     */
    @Transient private var sumInsuredCache: String? = null

    /** Parsed once per stored text, so changes made to the returned object are kept. */
    var jobInformation: DataObject
        get() {
            // Null stored text is treated as empty, so a job without information still gets an
            // empty DataObject.
            val source = job.jobInformation ?: ""
            // This compares text, not identity. When the text is equal, the cached object is
            // returned together with any edits made to it since.
            if (source != infoSource) {
                info = DataObject(source)
                infoSource = source
            }
            return info
        }
        set(value) {
            // The value is stored as XML, and clearing infoSource forces the next read to reparse
            // it, so later reads return a new object rather than value itself.
            job.setJobInformationString(value.toXML())
            infoSource = null
        }

    fun getJobInformationString(): String = jobInformation.toXML()

    @JvmOverloads
    fun jobInformationContains(tag: String, deep: Boolean = false) = jobInformation.contains(tag, deep)

    /** Reads the job's information, or the given job information text. */
    @JvmOverloads
    fun jobInformationHasDataValue(tag: String, value: String, jobInformation: String? = null) =
        (jobInformation?.let { DataObject(it) } ?: this.jobInformation)[tag]?.getValueAsString("") == value

    /** The value of a tag, following object tags along [path]; null when any step is missing. */
    fun getJobInfoTag(vararg path: String): String? {
        // path must hold at least one tag, because path[0] is read unconditionally.
        var element = jobInformation[path[0]]
        // Each step reads the current element as an object and looks up the next tag. For example,
        // getJobInfoTag("a", "b") returns the value of b inside object a, and null once any step
        // is missing.
        for (tag in path.drop(1)) element = element?.getValueAsObject(DataObject())?.get(tag)
        return element?.getValueAsString("")
    }

    /**
     * The claim is parsed anew on each read, so edits to the returned object are lost unless it is
     * assigned back.
     */
    var claim: DataObject
        get() = DataObject(job.getClaim())
        set(value) {
            // The claim is stored as JSON, unlike the XML job information. The sum-insured cache
            // is dropped because it came from the old claim.
            job.setClaim(value.toJSON())
            sumInsuredCache = null
        }

    /**
     * A missing tag gives an empty string, never null.
     */
    private fun claimValue(tag: String) = claim[tag]?.getValueAsString("") ?: ""

    var excess: List<DataElement>
        get() = DataObject(job.getExcess()).list
        set(value) {
            // Elements are concatenated as XML fragments with no separator, and the getter parses
            // that text back into a list.
            job.setExcess(value.joinToString("") { it.toXML() })
        }

    fun updateJobExcessField(excess: List<ResponseJobExcess>) {
        this.excess = excess.map { it.toDataElement() }
    }

    /**
     * Returns the value of the first listed tag that is present, so both alternative tag names are
     * read. It is empty when none is present.
     */
    private fun excessValue(element: DataElement, vararg tags: String): String {
        val o = element.getValueAsObject(DataObject())
        return tags.firstNotNullOfOrNull { o[it]?.getValueAsString("") } ?: ""
    }

    /** The sum of the excess amounts, or -1 when the job has no excess. */
    val totalExcess: Double
        get() = if (excess.isEmpty()) -1.0 else excess.sumOf { excessValue(it, "amount").toDoubleOrNull() ?: 0.0 }

    /**
     * The job's own instruction text wins. Only when it is null or blank is one line built per
     * excess, as "reason: amount (who, how)".
     */
    val excessInstructions: String
        get() = job.getExcess_instructions().takeUnless { it.isNullOrBlank() } ?: excess.joinToString("\n") {
            "${excessValue(it, "reason")}: ${excessValue(it, "amount")} (${excessValue(it, "who", "who_collects")}, ${excessValue(it, "how", "how_collect")})"
        }

    val id: Long get() = job.id
    val stateId: Int get() = job.state_ID
    val tempState: Int get() = job.tempState
    /**
     * claim_type_id is a Long, and toInt truncates any value beyond the Int range.
     */
    val claimType: Int get() = job.claim_type_id.toInt()
    val claimMid: String get() = job.claim_mid.value ?: ""
    val whatMatters: String get() = claimValue("whatmatters")
    /**
     * The non-blank parts are joined with <br> for HTML display, and the result is empty when both
     * are blank.
     */
    val specialInstructions: String
        get() = listOf(claimValue("claimdescription"), claimValue("onsitenotes")).filter { it.isNotBlank() }.joinToString("<br>")
    val customerNumber: String get() = claimValue("customer_number")
    val onSiteContact: String get() = claimValue("onsitecontact")
    /**
     * Blank and repeated entries are dropped, so an on-site contact equal to the customer number
     * appears only once.
     */
    val customerDetails: String
        get() = listOf(job.getCustomer_name(), job.getAddress(), claimValue("onsiteperson"), onSiteContact, customerNumber)
            .filter { !it.isNullOrBlank() }.distinct().joinToString("<br>")

    /** A map of the numbers when the claim holds them as an object, else the number text or null. */
    val customerContact: Any?
        get() {
            // A missing tag gives null.
            val element = claim["customer_number"] ?: return null
            // For an object tag, each child becomes a tag-to-value pair, and a later child with
            // the same tag replaces an earlier one.
            if (element.isObject) return element.getValueAsObject(DataObject()).list.associate { it.tag to it.getValueAsString("") }
            // Blank number text also maps to null.
            return element.getValueAsString("").ifBlank { null }
        }

    /**
     * An empty value is cached as null, so an empty sum insured is reread from the claim on every
     * access instead of being cached.
     */
    val sumInsured: String?
        get() = sumInsuredCache ?: claimValue("suminsured").ifEmpty { null }.also { sumInsuredCache = it }
    val sumInsuredOrEmpty: String get() = sumInsured ?: ""

    fun invalidateSumInsured() {
        sumInsuredCache = null
    }

    val iaReason: String get() = claimValue("ia_requested_reason")
    val mustShowOTP: Boolean get() = job.showConsign
    var consignmentToken: String?
        get() = job.getConsignmentToken()
        set(value) = job.setConsignmentToken(value)
    /**
     * The OTP line appears only when the job requires it and a token exists; otherwise the result
     * is empty.
     */
    val consignmentInfo: String
        get() = job.getConsignmentToken().let { if (mustShowOTP && it.isNotEmpty()) "OTP: $it" else "" }
    /**
     * "None" is what updateJob stores when the server gives no start time, so it counts as no
     * appointment.
     */
    val hasAppointment: Boolean get() = job.appointment.let { it.isNotEmpty() && it != "None" }
    val assessmentNotesManager get() = job.assessmentNotesManager

    val location: Location?
        get() {
            // Missing or unparseable coordinates give null rather than a Location at 0,0.
            val latitude = job.getLatitude().toDoubleOrNull() ?: return null
            val longitude = job.getLongitude().toDoubleOrNull() ?: return null
            return Location("job").also { it.latitude = latitude; it.longitude = longitude }
        }

    val interStateComments: List<InterstateComment>
        get() = jobInformation.getList(JobInfoTag.INTERSTATE_COMMENTS).mapNotNull {
            runCatching { it.getValueAsObject(DataObject()).GSON_FromJSON(InterstateComment::class.java) }.getOrNull()
        }.filter { it.isValid() }

    /**
     * Any parse failure, or a null list, yields an empty list.
     */
    val vouchers: List<Voucher>
        get() = runCatching { Gson().fromJson(jobInformation.toJSON("vouchers"), ListOfVouchers::class.java).vouchers }
            .getOrNull() ?: emptyList()

    /** Puts the voucher in place of the stored one with its id and saves the job information. */
    suspend fun suspendUpdateSingleVoucher(voucher: Voucher) {
        // The new list is built before job information is touched, because vouchers reads from it.
        // A voucher whose id matches none of the stored ones is not added.
        val list = vouchers.map { if (it.id == voucher.id) voucher else it }
        // The loop keeps removing while remove reports success, so every vouchers element is
        // stripped, not just the first.
        while (jobInformation.remove("vouchers")) Unit
        // Each voucher is reinserted as its own vouchers element, in the original order.
        list.forEach { jobInformation.insert("vouchers", DataObject(it)) }
        // No context is passed in, so the application context is used for the save.
        saveInformation(App.appContext)
    }

    /** The job requests stored on the claim. */
    private fun jobCardRequests(type: Type): List<JobCardRequest> = claim.getList("jobcardrequest").mapNotNull {
        // Requests that fail to parse are dropped from the list.
        runCatching { Gson().fromJson<JobCardRequest>(it.getValueAsObject(DataObject()).toJSON(), type) }.getOrNull()
    }

    /**
     * Only requests for this job's skill become appliance entries.
     */
    fun getApplianceInformation(context: Context): List<ApplianceInformation> =
        jobCardRequests(JobHelperApplianceInformationTypeToken().type).filter { it.skillId == job.skillID }
            .map { request: JobCardRequest -> ApplianceInformation(context, request) }

    /** One line per excess of each job already requested on the claim (a line without excess when it has none). */
    fun getExcessInfoJobs(context: Context): List<ExcessInfoJob> = jobCardRequests(ExcessInfoJobCardRequestType().type).flatMap { r ->
        r.excess.orEmpty().map { ExcessInfoJob(r.skill, it.excessAmount, it.whoCollectsExcessDesc, it.excessPaymentMethodDesc, false) }
            .ifEmpty { listOf(ExcessInfoJob(r.skill, null, null, null, false)) }
    }

    /**
     * True when the overturned tag exists and the is-valid tag does not hold exactly "1".
     */
    fun hasRepudiationOverturnedFlag() =
        jobInformationContains(JobInfoTag.REPUDIATION_OVERTURNED) && !jobInformationHasDataValue(JobInfoTag.IS_VALID, "1")

    fun getTLRepudiationReason(context: Context): String = job.repudiationReason

    /**
     * Produces one line per rework reason element, in stored order.
     */
    fun getTLReworkReason(context: Context): String =
        jobInformation.getList(JobInfoTag.REWORKREASON).joinToString("\n") { it.getValueAsString("") }

    @Suppress("DEPRECATION")
    fun hasFROM_87_TAG() = jobInformationContains(JobInfoTag.MOBI_FROM_87_TAG) || jobInformationContains(JobInfoTag.FROM_87_TAG)

    /**
     * Runs on the main dispatcher. The callback fires after the tag is stored locally; no server
     * update is sent here.
     */
    fun setFROM_87_TAG(context: Context, callback: (JobHelper) -> Unit) {
        CoroutineScope(DispatchersHelper.main).launch {
            suspendUpdateJobInformation(context, JobInfoTag.MOBI_FROM_87_TAG, "1")
            callback(this@JobHelper)
        }
    }

    @Suppress("DEPRECATION")
    suspend fun clearFROM_87_TAGAndUpdateJob(context: Context) {
        // Both the current tag and its older counterpart are removed.
        jobInformation.remove(JobInfoTag.MOBI_FROM_87_TAG)
        jobInformation.remove(JobInfoTag.FROM_87_TAG)
        // setJobInformationAndSave launches its save without waiting, so the server update below
        // starts before the local save is known to be done.
        setJobInformationAndSave(context, jobInformation)
        updateJobToServer(context, "Updated job_information - removed the from_87 tag")
    }

    fun geyserConsignmentInfo(context: Context): String {
        // Missing or unparseable supplier meta gives no supplier line.
        val meta = jobInformation[JobInfoTag.CONSIGNMENT_SUPPLIER_META]?.getValueAsObject(DataObject())
            ?.GSON_FromJSON(ConsignmentSupplierMeta::class.java)
        // Joins the supplier point name and the OTP line, leaving out whichever is absent; the
        // result is empty when both are.
        return listOfNotNull(meta?.selectedPoiName, consignmentInfo.ifEmpty { null }).joinToString("\n")
    }

    fun doNewGeyserComponentFlow(context: Context) = CustomSettingsHelper.with(context).USE_NEW_GEYSER_COMPONENT_FLOW

    /**
     * True only when neither consignment tag is present.
     */
    fun doesNotHaveGeyserConsignmentData(context: Context) =
        !jobInformationContains(JobInfoTag.USED_CONSIGNMENT) && !jobInformationContains("plumblink_stock")

    /** Claim type 28 pauses only for skills 1, 20 and 29; otherwise the configured pause states decide. */
    fun canPause(context: Context): Boolean {
        // States below 2 never pause. For example, claim type 28 with skill 5 returns false here,
        // while with skill 20 the configured pause-state list decides.
        if (stateId < 2 || (claimType == 28 && job.skillID !in listOf(1, 20, 29))) return false
        return CustomSettingsHelper.with(context).CAN_PAUSE_STATES.contains(job.state_ID)
    }

    fun isJobCardDataAvailable() = !claim.isEmpty()

    fun shouldDoBOQ() = job.shouldDoBOQ()

    // Notes

    private fun noteDao(context: Context) = AppDatabase.getDb(context).noteDao

    @Suppress("DEPRECATION")
    fun getUnreadNotesCountNow(context: Context) = noteDao(context).getUnreadNotesCountForJob(job.id)

    @Suppress("DEPRECATION")
    fun getReadNotesCountNow(context: Context) = noteDao(context).getReadNotesCountForJob(job.id)

    suspend fun getNotesCount(context: Context) = noteDao(context).getNotesCountForJobSuspend(job.id)

    @Suppress("DEPRECATION")
    fun getSummaryNoteCountNow(context: Context) = jobDb(context).getSummaryNoteCount(job.id)

    suspend fun getSummaryNoteCount(context: Context) = jobDb(context).getSummaryNoteCountSuspend(job.id)

    /**
     * A null timestamp becomes an empty string.
     */
    fun getLatestNoteTimestampNow(context: Context) = noteDao(context).getLatestTimeStampFroJobId(job.id) ?: ""

    /**
     * Runs the blocking count on the IO dispatcher in a detached scope. The caller awaits the
     * Deferred for the result.
     */
    fun getUnreadNotesCountAsync(context: Context): Deferred<Int> =
        CoroutineScope(DispatchersHelper.IO).async { getUnreadNotesCountNow(context) }

    /** True when the summary reports more notes for this job than are stored. */
    fun checkNeedsToFetchNotesNow(context: Context) =
        getSummaryNoteCountNow(context) > NoteHelper.withWorker(context).getNotesCountForJobNow(job.id)

    /**
     * A null claim id is passed on as 0.
     */
    fun setTotalReadNotesCountByClaim(context: Context) = setTotalReadNotesCountByClaim(context, job.claim_id ?: 0L)

    // States

    /** Sets the state and stores it, with the flags that mark the job for upload. */
    suspend fun suspendSetStateId(context: Context, stateId: Int) {
        // The state is set on the object first so that both the database update and the user's
        // merged job list see it.
        job.setState(stateId)
        @Suppress("DEPRECATION")
        withContext(DispatchersHelper.DB) { jobDb(context).updateStateId(job) }
        // Puts the updated job into the signed-in user's job list and current job.
        User.getInstance().mergeJobIntoLocalListAndCurrentJobK(job)
    }

    fun setStateId(context: Context, stateId: Int, callback: ((JobHelper) -> Unit)? = null) {
        // The callback runs on the main dispatcher after the state is stored.
        CoroutineScope(DispatchersHelper.main).launch {
            suspendSetStateId(context, stateId)
            callback?.invoke(this@JobHelper)
        }
    }

    fun setStateId_OLD(context: Context, stateId: Int) = setStateId(context, stateId)

    fun setOnSiteFlag(context: Context, onSite: Boolean) {
        job.setOnSite(onSite)
        jobDb(context).updateOnSiteFlag(job.id, onSite)
    }

    /**
     * element is true only when the job now holds the requested temp state and, unless forced, it
     * changed. For example, going from 0 to 5 gives true, while asking for 5 again without force
     * gives false.
     */
    private fun trySetTempState(tempState: Int, force: Boolean) = Ref.BooleanRef().also {
        val before = job.tempState
        job.setTempState(tempState, force)
        it.element = job.tempState == tempState && (force || before != tempState)
    }

    /** A temp state is taken only over an empty one, unless forced; returns whether it was. */
    suspend fun suspendSetTempStateAndSave(context: Context, tempState: Int, force: Boolean = false, isShowPleaseWait: Boolean = false): Boolean {
        val didSet = trySetTempState(tempState, force)
        suspendSetTempState(didSet, context, this, tempState)
        return didSet.element
    }

    fun setTempStateAndSave(context: Context, tempState: Int, force: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        // Runs on the DB dispatcher and passes the attempt's outcome to the top-level
        // setTempStateAndSave together with the callback.
        CoroutineScope(DispatchersHelper.DB).launch {
            setTempStateAndSave(trySetTempState(tempState, force), context, this@JobHelper, callback)
        }
    }

    /** Puts both states back, for example after the server refused a change. */
    suspend fun setJobStates(context: Context, tempState: Int, stateId: Int) {
        // The temp state is forced, so it is written even when another one is already set.
        job.setTempState(tempState, true)
        job.setState(stateId)
        applyTempStateUpdate(context)
    }

    suspend fun suspendSetReturnToStateOrDefault(context: Context, defaultState: Int) {
        // A missing or non-integer return-to-state tag falls back to defaultState, and the temp
        // state is forced either way.
        val state = jobInformation[JobInfoTag.RETURN_TO_STATE]?.getValueAsInteger(defaultState) ?: defaultState
        suspendSetTempStateAndSave(context, state, true)
    }

    /** Moves the temp state into the state and stores both; false when there was none. */
    suspend fun applyTempState(context: Context): Boolean {
        // A temp state of 0 means none is set.
        if (job.tempState == 0) return false
        // The order matters: the state takes the temp value before the temp state is cleared. For
        // example, temp 30 with state 20 becomes state 30 with temp 0.
        job.setState(job.tempState)
        job.setTempState(0, true)
        applyTempStateUpdate(context)
        return true
    }

    fun applyTempState(context: Context, callback: (Boolean) -> Unit) {
        // The callback runs on the main dispatcher.
        CoroutineScope(DispatchersHelper.main).launch { callback(applyTempState(context)) }
    }

    // Job information

    private suspend fun saveInformation(context: Context) {
        // This flag marks the job as having unsent local changes, which also makes both merge
        // functions keep the local job information and state.
        job.updateOffLineCacheToService = true
        saveJobInformation(context, this)
    }

    suspend fun suspendUpdateJobInformation(context: Context, tag: String, value: Any?, cdata: Boolean = false, isShowPleaseWait: Boolean = false) {
        // Edits the cached DataObject in place, and saveInformation then stores it.
        jobInformation.update(tag, value, cdata)
        saveInformation(context)
    }

    fun updateJobInformation(context: Context, tag: String, value: Any?, callback: ((Boolean) -> Unit)? = null) {
        CoroutineScope(DispatchersHelper.main).launch {
            suspendUpdateJobInformation(context, tag, value)
            callback?.invoke(true)
        }
    }

    /** Replaces the whole job information and stores the job, so removed tags stay removed. */
    fun setJobInformationAndSave(context: Context, jobInformation: DataObject, isShowPleaseWait: Boolean = false, updateOffLineCache: Boolean = true) {
        // The setter writes the XML into the job and drops the cache.
        this.jobInformation = jobInformation
        // With updateOffLineCache false, the job is stored without being marked for upload.
        if (updateOffLineCache) job.updateOffLineCacheToService = true
        // The save is launched, not awaited, so this returns before the job is in the database.
        saveJob(context)
    }

    private suspend fun updateObject(context: Context, objectTag: String, vararg elements: DataElement) {
        // Creates the object tag when it is missing, then updates each given child inside it.
        val element = jobInformation.getOrCreate(objectTag)
        elements.forEach { element.update(it) }
        saveInformation(context)
    }

    suspend fun updateGeyserInfo(context: Context, type: EnumTypes.GeyserType, tag: String, value: String) {
        // Each geyser type gets its own object tag and a type label. The label is written along
        // with the value so the object records which geyser it describes.
        val (objectTag, typeName) = when (type) {
            EnumTypes.GeyserType.New -> JobInfoTag.GEYSER_REPLACEMENT to "replacement"
            EnumTypes.GeyserType.Old -> JobInfoTag.GEYSER_ORIGINAL to "original"
            EnumTypes.GeyserType.Warranty -> JobInfoTag.GEYSER_WARRANTY to "warranty"
        }
        updateObject(context, objectTag, DataElement("type", typeName, false), DataElement(tag, value, true))
    }

    suspend fun updateInstallationReportInfo(context: Context, tag: String, value: String) =
        updateObject(context, JobInfoTag.INSTALLATION_REPORT_INFO, DataElement(tag, value, true))

    suspend fun loadJobFromDB(context: Context): Job = withContext(DispatchersHelper.DB) { loadJobFromDBNow(context) }

    // Saving

    suspend fun saveJobNow(context: Context) = saveJobNow(context, this)

    /**
     * Moves the save onto the DB dispatcher for callers running on other threads.
     */
    suspend fun suspendSaveJob(context: Context) = withContext(DispatchersHelper.DB) { saveJobNow(context) }

    @JvmOverloads
    fun saveJob(context: Context, callback: (() -> Unit)? = null) {
        // The save runs on the DB dispatcher, and the code switches to main only to run the
        // callback.
        CoroutineScope(DispatchersHelper.DB).launch {
            saveJobNow(context)
            callback?.let { withContext(DispatchersHelper.main) { it() } }
        }
    }

    suspend fun saveAssessmentNotesNow(context: Context) = assessmentNotesManager.saveAssessmentNotesNow(context)

    fun deleteJobNow(context: Context) = jobDb(context).delete(job)

    suspend fun suspendDeleteJobNow(context: Context) = withContext(DispatchersHelper.DB) { deleteJobNow(context) }

    // Merging

    /** Takes what a summary carries from another copy of this job; the local work stays. */
    fun mergeJobIntoThis(other: Job) {
        // Does nothing for this job's own object or for a job with a different id.
        if (other === job || other.id != job.id) return
        job.summaryNoteCount = other.summaryNoteCount
        job.appointment_type_Id = other.appointment_type_Id
        job.appointment_type_name = other.appointment_type_name
        job.appointment = other.appointment
        // Text fields are taken only when the other copy has them, so an empty summary value never
        // blanks a local one.
        other.getSuburb().takeIf { it.isNotEmpty() }?.let { job.setSuburb(it) }
        other.getAddress().takeIf { it.isNotEmpty() }?.let { job.setAddress(it) }
        other.claim_mid.value.takeIf { !it.isNullOrEmpty() }?.let { job.setClaim_mid(it) }
        other.getToken().takeIf { it.isNotEmpty() }?.let { job.setToken(it) }
        job.serverUpdated = other.serverUpdated
        job.onsite = other.onsite
        other.creator_id?.let { job.creator_id = it }
        other.claim_id?.takeIf { it != 0L }?.let { job.claim_id = it }
        if (other.skillID != 0) { job.skillID = other.skillID; job.skillName = other.skillName }
        if (other.spId != 0L) job.spId = other.spId
        // SP is copied unconditionally, even when the other copy's value is empty.
        job.setSP(other.getSP())
        other.getTeam_leader().takeIf { it.isNotEmpty() }?.let { job.setTeam_leader(it) }
        other.getArea().takeIf { it.isNotEmpty() }?.let { job.setArea(it) }
        other.getExcess().takeIf { it.isNotEmpty() }?.let { job.setExcess(it) }
        job.assessor = other.assessor
        job.serverState = other.serverState
        // serverState is always taken, but state_ID follows the other copy only when no local
        // change is waiting and its state is not 0.
        if (!job.updateOffLineCacheToService && other.state_ID != 0) job.state_ID = other.state_ID
        // The notification values only ever grow: the flag is ORed and the count takes the
        // maximum.
        job.notificationNewApp = job.notificationNewApp || other.notificationNewApp
        job.notificationNewAppCnt = maxOf(job.notificationNewAppCnt, other.notificationNewAppCnt)
    }

    /** Copies a job fetched from the server into this job; local job information wins while unsent. */
    fun updateJob(jobResponse: ResponseJob, context: Context) {
        with(jobResponse) {
            // Only the last appointment is used. A missing or empty start is stored as "None",
            // which hasAppointment treats as no appointment.
            appointment?.lastOrNull()?.let { a ->
                a.appointmentType?.let { job.appointment_type_Id = it }
                job.appointment = a.rangeStart?.takeIf { it.isNotEmpty() } ?: "None"
            }
            // Inside with, bare names resolve to the response first, so this reads the server's
            // job information. this@JobHelper is needed to reach this helper's own members.
            val serverInfo = DataObject(jobInformation.toXML())
            // While local work is unsent, the local job information is merged over the server's;
            // otherwise the server's text replaces it.
            this@JobHelper.jobInformation = if (job.updateOffLineCacheToService) serverInfo.updateMerge(this@JobHelper.jobInformation) else serverInfo
            suburb?.let { job.setSuburb(it) }
            address?.let { job.setAddress(it) }
            modifiedDate?.let { job.modified_date = it }
            localFile?.let { job.local_file = it }
            mid?.let { job.setClaim_mid(it) }
            token?.let { job.setToken(it) }
            updated?.let { job.serverUpdated = it }
            jobCreator?.let { job.creator_id = it.toString() }
            skill?.let { job.skillID = it }
            // spId is copied even when it is 0, unlike in mergeJobIntoThis.
            job.spId = spId
            teamLeader?.let { job.setTeam_leader(it.toString()) }
            area?.let { job.setArea(it.toString()) }
            assessor?.let { job.assessor = it }
            identities?.let { job.identities = it }
            claim?.let {
                job.claim_id = it.id
                job.claim_type_id = it.claimType.toLong()
                it.location?.let { l -> job.slocation = l }
                this@JobHelper.claim = it.loanInformation
            }
            // Excess is replaced outright, so an empty server list clears it.
            this@JobHelper.excess = excess.map { it.toDataElement() }
            job.serverState = state
            // Same rule as in mergeJobIntoThis: an unsent local state is kept.
            if (!job.updateOffLineCacheToService) job.state_ID = state
        }
    }

    suspend fun mergeInResponseJob(serverJob: ResponseJob, context: Context): Job = mergeInResponseJobLocked(serverJob, this, context)

    suspend fun mergeInResponseJobAndSave(context: Context, serverJob: ResponseJob) = saveMergedResponseJob(context, this, serverJob)

    // Server

    /**
     * Sends the state and job information to the server; the answer is merged and saved by the
     * request. onSuccess gets whether the server accepted the change.
     */
    @JvmOverloads
    fun updateJobToServer(
        context: Context,
        reason: String,
        withAppointment: Boolean = false,
        createReport: Boolean = false,
        onSuccess: ((Boolean) -> Unit)? = null,
        onError: ((VolleyError) -> Unit)? = null
    ) {
        // The body is built on the DB dispatcher from the state and job information the job holds
        // at that moment.
        CoroutineScope(DispatchersHelper.DB).launch {
            val body = POSTUpdateJobBody(job.id, reason, job.serverState)
                .withNewState(job.state_ID)
                .withJobInformation(jobInformation)
            loadOfficeUse(context, this@JobHelper, body)
            if (createReport) body.setCreateSpReportFlag()
            // Appointment data is added only when it is asked for and the job has some.
            if (withAppointment) job.getJobAppointmentInfo()?.let { body.withAppointment(it) }
            POSTUpdateJobRequest(context).apply {
                setBody(body)
                // onSuccess gets the server's success flag, which can be false even when the
                // request itself completed.
                setResponseListener { onSuccess?.invoke(it.success) }
                setErrorResponseListener { onError?.invoke(it) }
            }.send()
        }
    }

    companion object {
        /**
         * Shared DAO access for the static helpers below.
         */
        @JvmStatic
        fun jobDb(context: Context): JobDao = AppDatabase.getDb(context).jobDao

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getJobNow(context: Context, jobId: Long): Job? = jobDb(context).getJobByID(jobId)

        @JvmStatic
        fun getJobsForUserNow(context: Context, userId: Int): List<Job> = jobDb(context).getJobsForUser(userId)

        @JvmStatic
        fun deleteByIdsNow(context: Context, ids: List<Long>) = jobDb(context).deleteByIds(ids)

        suspend fun getJob(context: Context, jobId: Long): Job? = suspendGetJobNow(context, jobId)

        fun getJob(context: Context, jobId: Long, callback: OnWorkCompleteCallback<Job?>) {
            // The callback runs on the main dispatcher.
            CoroutineScope(DispatchersHelper.main).launch { callback.onWorkComplete(getJob(context, jobId)) }
        }

        @JvmStatic
        @JvmOverloads
        fun setTotalReadNotesCountByClaim(context: Context, claimId: Long, callback: (() -> Unit)? = null) {
            // Runs on the IO dispatcher, so the callback is invoked there rather than on main.
            CoroutineScope(DispatchersHelper.IO).launch {
                setTotalReadNotesCountByClaimNow(context, claimId)
                callback?.invoke()
            }
        }

        /**
         * Null when no stored job has that id.
         */
        fun getHelperForJobNow(context: Context, jobId: Long): JobHelper? = getJobNow(context, jobId)?.helper

        fun getHelpersForJobs(context: Context, jobIds: List<Long>): List<JobHelper> =
            jobDb(context).getJobsByID(jobIds).map { it.helper }

        suspend fun getJobsForUser(context: Context, userId: Int): List<Job> =
            withContext(DispatchersHelper.DB) { net.symetra.mobile.droid.helper.getJobsForUser(context, userId) }

        suspend fun getJobsInStates(context: Context, vararg states: Int): List<Job> =
            net.symetra.mobile.droid.helper.getJobsInStates(context, *states)

        suspend fun getJobsInStatesCount(context: Context, vararg states: Int): Int =
            net.symetra.mobile.droid.helper.getJobsInStatesCount(context, *states)

        suspend fun getNewJobsCount(context: Context) = net.symetra.mobile.droid.helper.getNewJobsCount(context)
        suspend fun getTodaysJobsCount(context: Context) = net.symetra.mobile.droid.helper.getTodaysJobsCount(context)
        suspend fun getTomorrowsJobsCount(context: Context) = net.symetra.mobile.droid.helper.getTomorrowsJobsCount(context)
        /**
         * Each landing tile counts its own fixed state ids, and the collection tile counts two
         * states.
         */
        suspend fun getJobRequestsCount(context: Context) = getJobsInStatesCount(context, 20)
        suspend fun getAllocationJobsCount(context: Context) = getJobsInStatesCount(context, 21)
        suspend fun getCollectionJobsCount(context: Context) = getJobsInStatesCount(context, 136, 153)
        suspend fun getAwaitingStockJobsCount(context: Context) = getJobsInStatesCount(context, 152)

        /**
         * Builds one Job per summary row without touching the database.
         */
        fun makeJobsFromSummary(context: Context, summary: List<SummaryJob>): MutableList<Job> =
            summary.map { Job(context, it) }.toMutableList()

        suspend fun getClaimIdsForUserNow(context: Context, userId: Int): List<Long> = jobDb(context).findDistinctClaimIds(userId)

        fun getJobIdsForUserNow(context: Context, userId: Int): List<Long> = jobDb(context).getJobIdsForUser(userId)

        fun getJobIdsForClaimNow(context: Context, claimId: Long): Array<Long> = jobDb(context).getJobIdsForClaim(claimId)

        /**
         * A null total from the DAO becomes 0.
         */
        suspend fun getTotalSummaryNoteCountNow(context: Context): Int = jobDb(context).getTotalSummaryNoteCount() ?: 0
    }
}
