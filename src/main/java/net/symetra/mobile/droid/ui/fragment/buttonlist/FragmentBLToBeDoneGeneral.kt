/*
 * Shows the general "what needs to be done" choice for the current job and acts on the button the
 * user picks. init reads the current job from the User singleton and builds the button list, with
 * some options shown only for certain claimType and skillID values. onButtonSelected then finds
 * the matching option and, for each one, writes job information, sets a state, sends the job to
 * the server and asks the director to move to the next screen. The claimType value 28 links the
 * two methods: it hides one option in init and changes what the invalid-claim option does.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLToBeDoneGeneral : FragmentButtonList() {

    /**
     * Identifies this screen as the ToBeDoneGeneral page of the flow.
     */
    override var myPage: EnumTypes.FlowPage = EnumTypes.FlowPage.ToBeDoneGeneral

    //region ...........................................Override Methods.....................................................
    override fun init(){
        // The job is read once here and kept only for building the list; onButtonSelected uses the
        // inherited job property instead.
        val job:Job? =User.getInstance().getCurrentJob(baseActivity)
        // Without a current job no buttons are built; inFlowAndJobIsNull handles the case and init
        // stops.
        if (job== null) {
            this@FragmentBLToBeDoneGeneral.inFlowAndJobIsNull()
            return
        }

        // The options are added in display order, so the list holds four to six buttons.
        val options = ArrayList<ButtonListItem>()
        options.add(ButtonListItem(getaString(R.string.work_can_continue), App.ButtonColor.green))
        options.add(ButtonListItem(getaString(R.string.small_repair), App.ButtonColor.orange))
        options.add(ButtonListItem(getaString(R.string.private_work), App.ButtonColor.orange))
        // For example, a job with claimType 28 and skillID 20 gets five buttons: the three fixed
        // ones, the warranty one and invalid claim, but not the no-work-pay one.
        if (job.helper.claimType != 28) {
            options.add(ButtonListItem(getaString(R.string.no_work_pay), App.ButtonColor.orange))
        }
        // The warranty option appears only for these three skillID values.
        if (job.skillID == 1 || job.skillID == 20 || job.skillID == 29) {
            options.add(ButtonListItem(getaString(R.string.no_work_warranty), App.ButtonColor.red))
        }
        options.add(ButtonListItem(getaString(R.string.invalid_claim), App.ButtonColor.red))


        // The title is the "what needs to be done" string and the second argument is passed empty.
        setData(getaString(R.string.what_needs_to_be_done), "",
            options.toTypedArray())
    }

    /**
     * No work is done after the view is created; all setup happens in init.
     */
    override fun viewCreated() {

    }

    //endregion


    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Runs before any branch, so it is called for every selection, even one that matches no
        // option.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        val jobHelper: JobHelper = job.helper

        // Each branch is picked by comparing itemSelected with the label string of one option; if
        // nothing matches, no branch runs and only the call above has taken effect.
        if (itemSelected!!.equals(getaString(R.string.work_can_continue))) { //region .....Work can continue.................................
            jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "1", false)
            // Only skillID 45 takes the second path, which sets state 24, sends the job and goes
            // to the assess screen; any other skill goes to the right-person screen with no state
            // change or upload.
            if (job.skillID != 45) {
                director?.goTo_RightPerson()
            } else {
                jobHelper.suspendSetStateId(baseActivity, 24)
                upload(jobHelper)
                director?.goTo_AssessTheJob()
            }
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        } //endregion
        else if (itemSelected.equals(getaString(R.string.small_repair))) { //region .......Small repair.................................
            // Small repair, private work, no work pay and warranty all follow the same pattern:
            // mark the claim invalid, set repair_type in both FragmentDataUtil and the job helper,
            // save a temporary state, update the server and navigate.
            jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)
            FragmentDataUtil.updateJobInformation_AddTags(
                "repair_type",
                "no claim",
                true
            )
            jobHelper.suspendUpdateJobInformation(
                baseActivity,
                "repair_type",
                "no claim",
                true
            )
            // State 69 is stored as a temporary state and saved.
            jobHelper.suspendSetTempStateAndSave(baseActivity, 69, true)
            jobHelper.updateJobToServer(
                baseActivity,
                "Updated job_information - Claim is valid"
            )
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_situation),
                getaString(R.string.photo_purpose_small_repair),
                getaString(R.string.note_instruction_no_claim),
                getaString(R.string.note_prefix_no_claim)
            )
            FragmentDataUtil.setAnswer(
                baseActivity, job, EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text))
        } //endregion
        else if (itemSelected.equals(getaString(R.string.private_work))) { //region ......Private work...................................
            jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)
            FragmentDataUtil.updateJobInformation_AddTags(
                "repair_type",
                "none - private",
                true
            )
            jobHelper.suspendUpdateJobInformation(
                baseActivity,
                "repair_type",
                "none - private",
                true
            )
            // Here navigation to photo capture comes before the server update, while the other
            // photo branches upload first.
            jobHelper.suspendSetTempStateAndSave(baseActivity, 65, true)
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_situation),
                getaString(R.string.photo_purpose_private_work),
                getaString(R.string.note_instruction_private_job),
                getaString(R.string.note_prefix_private_work)
            )
            jobHelper.updateJobToServer(
                baseActivity,
                "Updated job_information - Claim is valid"
            )
            FragmentDataUtil.setAnswer(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        } //endregion
        else if (itemSelected.equals(getaString(R.string.no_work_pay))) { //region .........__no work pay...................................
            jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)
            FragmentDataUtil.updateJobInformation_AddTags(
                "repair_type",
                "none - cil",
                true
            )
            jobHelper.suspendUpdateJobInformation(
                baseActivity,
                "repair_type",
                "none - cil",
                true
            )
            // The no-work-pay branch saves temporary state 66; this option is only shown when
            // claimType is not 28.
            jobHelper.suspendSetTempStateAndSave(baseActivity, 66, true)
            jobHelper.updateJobToServer(
                baseActivity,
                "Updated job_information - Claim is valid"
            )
            director?.goTo_PhotoCapture(
                getaString(R.string.photo_instruction_situation),
                getaString(R.string.photo_purpose_no_work_pay),
                getaString(R.string.note_instruction_work_stopped_pay_customer),
                getaString(R.string.note_prefix_no_work)
            )
            FragmentDataUtil.setAnswer(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        } //endregion
        else if (itemSelected.equals(getaString(R.string.no_work_warranty))  ) { //region ......._no_work_warranty...................................
            jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)
            FragmentDataUtil.updateJobInformation_AddTags(
                "repair_type",
                "None - Warranty",
                true
            )
            jobHelper.suspendUpdateJobInformation(
                baseActivity,
                "repair_type",
                "None - Warranty",
                true
            )
            // The warranty branch saves temporary state 67 and then goes to the geyser serial
            // warranty screen rather than photo capture.
            jobHelper.suspendSetTempStateAndSave(baseActivity, 67, true)
            jobHelper.updateJobToServer(
                baseActivity,
                "Updated job_information - Claim is valid"
            )
            director?.goTo_GeyserSerialWarranty()
            // Like the work-can-continue branch, this one records the answer with setAnswerOnly
            // rather than setAnswer.
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                StringUtil.toList(itemSelected.text)
            )
        } //endregion
        else if (itemSelected.equals(getaString(R.string.invalid_claim)) ) { //_invalid_claim...................................
            // With claimType 28 the job is given state 206, sent with a cancellation message and
            // the flow returns to the landing screen, with no answer recorded.
            if (jobHelper.claimType == 28) {
                jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)

                jobHelper.suspendSetStateId(baseActivity, 206)
                jobHelper.updateJobToServer(
                    baseActivity,
                    "Update state - Home Assist Cancelled"
                )
                director?.goTo_Landing()
            } else {
                // For any other claimType only is_valid is cleared before going to repudiation,
                // and the answer is recorded afterwards.
                jobHelper.suspendUpdateJobInformation(baseActivity, "is_valid", "0", false)
                director?.goTo_Repudiation()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    StringUtil.toList(itemSelected.text)
                )
            }
        }

    }

    /**
     * Sends the job to the server with the fixed "Claim is valid" message; it is called only from
     * the skillID 45 path.
     */
    private fun upload(helper: JobHelper) {
        helper.updateJobToServer(
            baseActivity,
            "Updated job_information - Claim is valid"
        )
    }

}
