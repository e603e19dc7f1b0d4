/*
 * Builds a question asking whether the work is done for the current job, then moves the flow to
 * the next step based on the button the installer taps. init picks the buttons from the job's
 * claim type and skill ID and hands the question text and buttons to setData in the base class.
 * onButtonSelected matches the tapped item's text against localized strings, saves a temporary job
 * status where needed, asks the director to navigate, and records the answer through
 * FragmentDataUtil. The private package-manager helpers at the end check for, launch or open the
 * store page of an external installer app.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.App.ButtonColor
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.Notify

/**
 * Asks if the installer has done the work.
 */
class FragmentBLWorkDone : FragmentButtonList() {
    /**
     * Identifies this screen to the flow as the WorkDone page.
     */
    override var myPage: FlowPage = FlowPage.WorkDone

    override fun init() {
        // The current job is force-unwrapped, so init expects an attached activity and a current
        // job; onButtonSelected later reads this same job.
        job = User.getInstance().getCurrentJob(baseActivity!!)!!
        val t: Array<ButtonListItem>
        // Claim type 28 with skill 1, 20 or 29 gets three buttons, and any other skill on claim
        // type 28 gets only Yes and No. For example, claim type 28 with skill 5 shows two buttons.
        if(job.helper.claimType == 28) {
            when(job.skillID) {
                1, 20, 29 ->
                    t = arrayOf(
                        ButtonListItem(getaString(R.string.yes), ButtonColor.green),
                        ButtonListItem(getaString(R.string.comeback), ButtonColor.orange),
                        ButtonListItem(getaString(R.string.no), ButtonColor.red)
                    )
                else ->
                    t = arrayOf(
                            ButtonListItem(getaString(R.string.yes), ButtonColor.green),
                            ButtonListItem(getaString(R.string.no), ButtonColor.red)
                    )
            }
        } else {
            // Every claim type other than 28 shows all three buttons.
            t = arrayOf(
                ButtonListItem(getaString(R.string.yes), ButtonColor.green),
                ButtonListItem(getaString(R.string.comeback), ButtonColor.orange),
                ButtonListItem(getaString(R.string.no), ButtonColor.red)
            )
        }
        val q = getaString(R.string.completion_done)
        setData(q, "", t, true)
    }

    /**
     * Determines which action to take based on items selected.
     * @param itemSelected ButtonListItem
     * @param list Array<String>
     * @param index Int
     */
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Matching is by displayed text, so each branch must use the same string resource that
        // labels its button in init.
        when (itemSelected.text) {
            getaString(R.string.yes) -> {
                // The status is 34 when the job information holds repair_type set to component,
                // otherwise 26. That value is saved below and also selects the finalize branch.
                val statusSucess = if (job.helper.jobInformationHasDataValue("repair_type", "component")) 34 else 26
                withContext(Dispatchers.Main) {
                    //intercept journey and iterate through the Home Assist steps, else take the old journey
                    var doneHomeAssist = false
                    // The async block is awaited at once, so the save and the navigation finish on
                    // the main dispatcher before onButtonSelected returns.
                    async {
                        job.helper.suspendSetTempStateAndSave(baseActivity!!, statusSucess, true)
                        // This mirrors init. Claim type 28 with a skill other than 1, 20 or 29
                        // goes to photo capture, stores the answer with setAnswer, and sets
                        // doneHomeAssist so the branches below are skipped.
                        if(job.helper.claimType == 28) {
                            when(job.skillID) {
                                1, 20, 29 -> {}
                                else -> {
                                    // Go to Photo Capture
                                    director?.goTo_PhotoCapture(
                                            getaString(R.string.photo_instruction_after_work),
                                            getaString(R.string.photo_purpose_after_default),
                                            getaString(R.string.note_instruction_default),
                                            getaString(R.string.note_prefix_default),
                                            getaString(R.string.note_suffix_default)
                                    )
                                    FragmentDataUtil.setAnswer(baseActivity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                                    doneHomeAssist = true
                                }
                            }
                        }
                        if(!doneHomeAssist) {
                            // Skills 26 and 37 go to the pipe-leak question first, whatever the
                            // computed status.
                            if (job.skillID == 26 || job.skillID == 37) {
                                //Ask Question: Are any of the pipes leaking?
                                director?.goTo_CheckPipesLeaks()
                                FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                            } else if (statusSucess == 34) {
                                // The Boolean from goTo_FinalizeJob chooses how the answer is
                                // stored: setAnswerOnly when it is true, setAnswer when it is
                                // false.
                                if (director?.goTo_FinalizeJob()!!) {
                                    FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                                } else {
                                    FragmentDataUtil.setAnswer(baseActivity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                                }
                            } else {
                                director?.goTo_IsAnotherSPNeeded()
                                FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                            }
                        }
                    }.await()
                }
            }
            getaString(R.string.launch_fsia) -> {
                // Status 26 is saved before the package check, so it is stored even when neither a
                // launch nor a dialog follows.
                job.helper.suspendSetTempStateAndSave(baseActivity!!, 26, true)
                // When the package is found, the app is launched and the flow moves to
                // FSIAComplete straight away.
                if (isCSIAInstalled("co.za.multichoice.fieldservices.installerapplication")) {
                    openCSIA("co.za.multichoice.fieldservices.installerapplication")
                    director?.goTo_FSIAComplete()
                    FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                } else if (!isCSIAInstalled("co.za.multichoice.fieldservices.installerapplication") && isProd()) {
                    // In production, a missing app brings up a dialog. Only a tap on its positive
                    // button opens the store listing, navigates, and records the answer.
                    Notify.with(baseActivity!!)
                        .dialog()
                        .positive(
                            DialogInterface.OnClickListener { _, _ ->
                                installCSIA("co.za.multichoice.fieldservices.installerapplication")
                                director?.goTo_FSIAComplete()
                                FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                            },
                            "Install CSIA"
                        )
                        .title(R.string.app_missing_error)
                        .message(R.string.csia_not_installed)
                        .show()
                } else if (isDev() || isUAT()) {
                    // In DEV or UAT builds, the dialog offers to skip the external app instead,
                    // and the button label names the environment.
                    var option = if (isDev()) "DEV"
                                 else "UAT"
                    Notify.with(baseActivity!!)
                            .dialog()
                            .positive(
                                    DialogInterface.OnClickListener { _, _ ->
                                        director?.goTo_FSIAComplete()
                                        FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
                                    },
                                    "Skip CSIA ($option option)"
                            )
                            .title(R.string.app_missing_error)
                            .message(R.string.csia_not_installed)
                            .show()
                }
                // This reset runs as soon as the dialogs are shown, not after the user taps one of
                // them.
                Transporter.isClicked = false
            }
            // Comeback and reschedule both lead to asking for the reason for pausing.
            getaString(R.string.comeback), getaString(R.string.reschedule_appointment) -> //Go Ask for Reason why return is needed
            {
                director?.goTo_ReasonForPausing()
                FragmentDataUtil.setAnswerOnly(baseActivity!!, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
            }
            // No records the answer through setAnswerLanding, and no director call is made here.
            getaString(R.string.no) -> FragmentDataUtil.setAnswerLanding(baseActivity, job, AnswerType.SingleButton, StringUtil.toList(itemSelected.text))
        }
    }

    /**
     * Reports whether the package is installed by asking the package manager for its info; a
     * NameNotFoundException means the package is absent.
     */
    private fun isCSIAInstalled(packageName: String): Boolean {
        val activity: Activity = requireActivity()
        val pm = activity.packageManager
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private fun openCSIA(packageName: String) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so the
        // new-task flag is added only to a non-null intent.
        val LaunchIntent = requireActivity().packageManager.getLaunchIntentForPackage(packageName)
        if (LaunchIntent != null) {
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        requireActivity().startActivity(LaunchIntent)
    }

    private fun installCSIA(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // A market URI with the package id opens that package's store page.
        intent.data = Uri.parse("market://details?id=$packageName")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

    /**
     * This screen needs no extra setup once its view is created.
     */
    override fun viewCreated() {}
}
