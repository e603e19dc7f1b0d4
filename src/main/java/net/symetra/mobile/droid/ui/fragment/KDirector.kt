/*
 * Routes a job's screen flow by calling navigation methods on one shared Director. direct()
 * chooses between a before-photo capture and a skill-specific screen from the job's skill ID and
 * two repudiation flags, saving a temp state as it goes. The two multichoice methods step through
 * a fixed chain of photo captures keyed by the purpose of the last photo, returning true once the
 * chain ends. getIntoJobIntent picks the activity for a job and, outside dynamic flow, fills the
 * static Transporter fields from stored XML. The on-site methods run on-site automation first and
 * then either hand the job to Director or show a button-list fragment.
 */
package net.symetra.mobile.droid.ui.fragment

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.lorvavo.bradley.dataobject.DataObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.datacontracts.structure.tblXml
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.ListUtil
import net.symetra.mobile.droid.lib.types.base.ConvertUtil
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.JobFlowActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLOnSiteCheck
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLOnSiteForce
import net.symetra.mobile.droid.worker.method.AutoOnSiteHelper
import net.symetra.mobile.droid.helper.loadJobInformationFromDB

/**
 * Shared routing for a job's flow. setAnswerOnly is process-wide state: direct() writes it on every
 * call and returns its value, so concurrent calls can see each other's result.
 */
object KDirector {

    /**
     * Resolved once when the object is first used; the on-site methods call Director.getInstance()
     * again instead of reusing this field.
     */
    val director: Director = Director.getInstance()

    var setAnswerOnly = false

    /**
     * Branches on skillID and returns setAnswerOnly. It is reset to false first, so the
     * before-photo branches for a flagged job return false.
     */
    suspend fun direct(context: Context, helper: JobHelper): Boolean {
        return withContext(DispatchersHelper.default) {
            // Every branch except the default and the non-qualifying claim types takes the
            // before-photo path only when this flag is false and the "repudiation_overturned" job
            // information is true. For example, repudiation false with overturned true goes to
            // photo capture with temp state 24.
            val repudiation = helper.hasRepudiationOverturnedFlag()
            val overturned = helper.jobInformationContains(
                "repudiation_overturned",
                true
            )
            setAnswerOnly = false
            when (helper.job.skillID) {
                1, 20, 29, 37 -> {
                    if (!repudiation && overturned) {
                        director.goTo_PhotoCapture(
                            context.getString(R.string.photo_instruction_before_default),
                            context.getString(R.string.photo_purpose_before_default)
                        )
                        // Navigation is issued before the temp state is saved here, the reverse of
                        // defaultAction's order.
                        helper.suspendSetTempStateAndSave(
                            context,
                            24,
                            true
                        )
                    } else {
                        director.goTo_ToBeDoneGeyser()
                        setAnswerOnly = true
                    }
                }
                // Both outcomes for these skills open the same photo capture and differ only in
                // the saved temp state: 24 when the flags select it, otherwise 85.
                2, 5, 7 ->  {
                    if (!repudiation && overturned) {
                        director.goTo_PhotoCapture(
                            context.getString(R.string.photo_instruction_before_default),
                            context.getString(R.string.photo_purpose_before_default)
                        )
                        helper.suspendSetTempStateAndSave(
                            context,
                            24,
                            true
                        )
                    } else {
                        director.goTo_PhotoCapture(
                            context.getString(R.string.photo_instruction_before_default),
                            context.getString(R.string.photo_purpose_before_default)
                        )
                        helper.suspendSetTempStateAndSave(
                            context,
                            85,
                            true
                        )
                        setAnswerOnly = false
                    }
                }
                6, 19 -> {
                    if (!repudiation && overturned) {
                        director.goTo_PhotoCapture(
                            context.getString(R.string.photo_instruction_before_default),
                            context.getString(R.string.photo_purpose_before_default)
                        )
                        helper.suspendSetTempStateAndSave(
                            context,
                            24,
                            true
                        )
                    } else {
                        director.goTo_ToBeDoneGlass()
                        setAnswerOnly = true
                    }
                }
                3 -> {
                    // Only claim types 1, 2, 4 and 5 get the electrical handling; claim type 3,
                    // for example, falls through to defaultAction and returns false.
                    if (listContains(longArrayOf(1, 2, 4, 5), helper.job.claim_type_id)) {
                        if (!repudiation && overturned) {
                            director.goTo_PhotoCapture(
                                context!!.getString(R.string.photo_instruction_before_default),
                                context.getString(R.string.photo_purpose_before_default)
                            )
                            helper.suspendSetTempStateAndSave(
                                context,
                                24,
                                true
                            )
                        } else {
                            director.goTo_ToBeDoneElectrical()
                            setAnswerOnly = true
                        }
                    } else {
                        defaultAction(context, helper)
                        setAnswerOnly = false
                    }
                }
                40 -> {
                    if (!repudiation && overturned) {
                        director.goTo_PhotoCapture(
                            context.getString(R.string.photo_instruction_before_default),
                            context.getString(R.string.photo_purpose_before_default)
                        )
                        helper.suspendSetTempStateAndSave(
                            context,
                            24,
                            true
                        )
                    } else {
                        // The state change and server update are skipped when the job is already
                        // in state 61, so re-entering this branch does not send a second update.
                        if (helper.stateId != 61) {
                            helper.suspendSetStateId(
                                context,
                                61
                            )
                            helper.updateJobToServer(
                                context,
                                "Updated state - TL completing the assessment"
                            )
                        }
                        director.goTo_CanCompleteAssessment()
                        setAnswerOnly = true
                    }
                }
                else -> { // Default
                    defaultAction(context, helper)
                    setAnswerOnly = false
                }
            }
            // The result is read back from the shared field rather than a local, so another call
            // writing it in between changes what this call returns.
            setAnswerOnly
        }
    }

    /**
     * Saves temp state 85 when the job needs a quote, else 24, and only then opens the default
     * before-photo capture.
     */
    private suspend fun defaultAction(context: Context, helper: JobHelper) {
        helper.suspendSetTempStateAndSave(
            context,
            if (helper.job.needsToQuote()) 85 else 24,
            true
        )
        director.goTo_PhotoCapture(
            context.getString(R.string.photo_instruction_before_default),
            context.getString(R.string.photo_purpose_before_default)
        )
    }

    /**
     * Adds nothing beyond direct(), which already switches to the same default dispatcher.
     */
    suspend fun rightPersonDirect(context: Context, helper: JobHelper): Boolean {
        return withContext(DispatchersHelper.default) {
            direct(context, helper)
        }
    }

    /**
     * Linear scan with an early return on the first match; an empty array returns false.
     */
    private fun listContains(list: LongArray, checkFor: Long): Boolean {
        for (i in list) {
            if (i == checkFor) {
                return true
            }
        }
        return false
    }

    private fun listContains(list: Array<String>, checkFor: String): Boolean {
        for (i in list) {
            if (i == checkFor) {
                return true
            }
        }
        return false
    }

    /**
     * Each purpose names the photo just taken, and the matching branch opens the next capture in
     * the chain: "" leads to decoder mount position, decoder location to external cable, and so
     * on. Returns true only for the switch or bracket QR code purposes, the chain's last steps;
     * every other matched purpose navigates and returns false, and an unmatched purpose does
     * neither.
     */
    suspend fun goTo_PhotoCaptureTLMultichoiceBeforePhotos(
        context: Context,
        helper: JobHelper,
        purpose: String?
    ): Boolean {
        if (purpose.equals("")) {
            director.goTo_PhotoCaptureDecoderMountPosition(false)
        } else if (purpose.equals(context.getString(R.string.decoder_location))) {
            director.goTo_PhotoCaptureCableRunsExternally(false)
        } else if (purpose.equals(context.getString(R.string.external_cable))) {
            director.goTo_PhotoCaptureCableRunsInternally(false)
        } else if (purpose.equals(context.getString(R.string.internal_cable))) {
            director.goTo_PhotoCaptureDecoderSerialNumber(false)
        } else if (purpose.equals(context.getString(R.string.decoder_serial_number))) {
            var installationType = context.getString(R.string.sud)
            // Job information is reloaded from the database before reading
            // installation_report_info, so the value saved most recently is used.
            helper.loadJobInformationFromDB(context)

            // A missing installation_report_info entry yields an empty DataObject, leaving the SUD
            // default in place.
            val installationInfo =
                helper.jobInformation.get("installation_report_info")?.getValueAsObject(
                    DataObject()
                ) ?: DataObject()
            // a stored installation type overrides the SUD default
            installationType = installationInfo.get("installation_type_tl")
                ?.getValueAsString(installationType) ?: installationType

            // Compared case-insensitively; a stored type that matches neither MUD nor SUD opens no
            // screen and the method returns false.
            if (installationType.equals(context.getString(R.string.mud), true)) {
                director.goTo_PhotoCaptureSwitchQRCode(false)
            } else if (installationType.equals(context.getString(R.string.sud), true)) {
                director.goTo_PhotoCaptureLNBQRCode(false)
            }
        } else if (purpose.equals(context.getString(R.string.lnb_qr_code))) {
            director.goTo_PhotoCaptureDishQRCode(false)
        } else if (purpose.equals(context.getString(R.string.dish_qr_code))) {
            director.goTo_PhotoCaptureBracketQRCode(true)
        } else if (purpose.equals(context.getString(R.string.switch_qr_code)) || purpose.equals(
                context.getString(
                    R.string.bracket_qr_code
                )
            )
        ) {
            return true
        } else if (purpose.equals(context.getString(R.string.customer_quote_confirm))) {
            director.goTo_PhotoCaptureCustomerSchedulesOwnBeforePhotos(true)
        }
        return false
    }

    /**
     * Same stepping scheme for after-photos. A null purpose restarts at the dish installation step
     * just as "" does. Returns true for information central, and for yes after opening the
     * customer-schedules screen.
     */
    fun goTo_PhotoCaptureTLMultichoiceAfterPhotos(context: Context, purpose: String?): Boolean {
        if (purpose != null) {
            if (purpose.equals("")) {
                director.goTo_PhotoCaptureQualityOfDishInstallation(false)
            } else if (purpose.equals(context.getString(R.string.dish_installation))) {
                director.goTo_PhotoCaptureQualityOfCoaxialCableInstallation(false)
            } else if (purpose.equals(context.getString(R.string.coaxial_cabling))) {
                director.goTo_PhotoCaptureQualityOfDecoderInstallation(false)
            } else if (purpose.equals(context.getString(R.string.decoder_installation))) {
                director.goTo_PhotoCapturePictureOfInformationCentral(true)
            } else if (purpose.equals(context.getString(R.string.information_central))) {
                return true
            } else if (purpose.equals(context.getString(R.string.yes))) {
                director.goTo_PhotoCaptureCustomerSchedulesOwnAfterPhotos(true)
                return true
            } else if (purpose.equals(context.getString(R.string.information_central))) {
                return true
            }
        } else {
            director.goTo_PhotoCaptureQualityOfDishInstallation(false)
        }

        return false
    }

    /**
     * Looks the job up on the IO dispatcher; when it is missing, the failure is logged and null is
     * returned instead of an Intent.
     */
    suspend fun getIntoJobIntent(context: Context, jobId: Long): Intent? {
        return withContext(DispatchersHelper.IO) {
            val job = JobHelper.getJobNow(context, jobId)
            if (job != null) {
                getIntoJobIntent(context, job)
            } else {
                App.Log.e(this, "Trying to 'getIntoJobIntent' but job is null.")
                null
            }
        }
    }

    // get into the user's current job
    fun getIntoJobIntent(context: Context, job: Job): Intent {
        val jobId = job.id
        // Side effect on the User singleton: the job becomes the user's current job ID before any
        // activity is chosen.
        User.getInstance().jobId = jobId

        // With dynamic flow on, the Transporter fields are left untouched and JobFlowActivity is
        // used.
        val intent = if (App.DYNAMIC_FLOW) {
            Intent(context, JobFlowActivity::class.java)
        } else {
            val source = XmlSource(context)
            val flowData: tblXml? = source.getByKey("FlowData", jobId)

            // Redirect flow data is cleared on every non-dynamic entry, whether or not stored flow
            // data exists.
            Transporter.mRedirectFlowData = null

            if (flowData != null) {
                // The stored XML is parsed into a FragmentData array. On any parse failure the
                // stored row is deleted and mFragments is nulled, so the next entry finds no flow
                // data instead of failing again.
                try {
                    Transporter.mFragments = ListUtil.toList<FragmentData>(
                        ConvertUtil<Array<FragmentData>>()
                            .toObject(arrayOf(), flowData.Xml)
                    )
                } catch (e: java.lang.Exception) {
                    source.deleteByKey("FlowData", jobId)
                    Transporter.mFragments = null
                }
            } else {
                Transporter.mFragments = null
            }
            Intent(context, FragmentFrameActivity::class.java)
        }

        return intent
    }

    /**
     * Runs on-site automation for the user's current job. When the callback reports on site, the
     * job is handed to Director.onSiteDirect, asserting that it is non-null; otherwise the on-site
     * check fragment is shown with onSite false.
     */
    fun goToOnSiteCheck(context: Context) {
        val user = User.getInstance()
        val job = user.currentJob

        AutoOnSiteHelper.doOnSiteAutomation(context, user, job) { onSite ->
            if (onSite) {
                Director.getInstance().onSiteDirect(context, job!!)
            } else {
                navigate(FragmentBLOnSiteCheck().also { it.setOnSite(onSite) })
            }
        }
    }

    /**
     * Identical to goToOnSiteCheck except that the off-site case shows the force fragment.
     */
    fun goToOnSiteForce(context: Context) {
        val user = User.getInstance()
        val job = user.currentJob

        AutoOnSiteHelper.doOnSiteAutomation(context, user, job) { onSite ->
            if (onSite) {
                Director.getInstance().onSiteDirect(context, job!!)
            } else {
                navigate(FragmentBLOnSiteForce().also { it.setOnSite(onSite) })
            }
        }
    }

    /**
     * Navigation goes through the Navigator of the statically held BaseActivity.mActivity, not
     * through any passed context.
     */
    fun navigate(fragment: Fragment) {
        BaseActivity.mActivity.Navigator.navigate(fragment)
    }

    /**
     * Starts a new scope on the DB dispatcher that is not tied to any lifecycle. It writes
     * "is_valid" = "1" through BaseFragment.baseActivity as the context, then runs onUpdated on
     * the main dispatcher only after the write returns.
     */
    public fun setValidJobFlag(job: Job, onUpdated: () -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            val helper = job.helper

            helper.suspendUpdateJobInformation(
                BaseFragment.baseActivity as Context,
                "is_valid",
                "1",
                false
            )

            withContext(DispatchersHelper.main) {
                onUpdated()
            }
        }
    }
}
