/*
 * Shared base for the QA text-input pages: each subclass passes its page, question, optional
 * label, storage key and empty-input message, and supplies only goToNext. init shows the question,
 * with the label text or null as the message; prefill reads the key from installation_report_info.
 * On a non-empty answer the tags are fetched, the key is updated both in the tag data and through
 * the job helper, goToNext runs, and the answer is recorded for the page.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.multichoice

import android.view.View
import androidx.annotation.StringRes
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput
import net.symetra.mobile.droid.util.Notify

/**
 * A QA reading or comment, saved under [key] in the installation report info before the next
 * page of the QA flow opens.
 */
abstract class FragmentTIQASatpalInput(
    override var myPage: EnumTypes.FlowPage,
    @StringRes private val question: Int,
    @StringRes private val label: Int?,
    private val key: String,
    @StringRes private val invalidMessage: Int = R.string.invalid_input
) : FragmentTextInput() {

    /**
     * Runs only after the answer is saved and only when a director exists; an override may do more
     * before opening the next page.
     */
    protected abstract suspend fun goToNext(director: Director)

    override fun init() {
        val questionA = getaString(question)
        val questionB = label?.let { getaString(it) }
        // Passes 0 as input type to both calls, where the long-text pages pass multi-line flags.
        initTextInput(questionA, questionB, 0)
        setData(questionA, questionB, 0)
    }

    override fun viewCreated(view: View) {}

    override fun loadInputFromJobInformation(jobHelper: JobHelper): String =
        jobHelper.getJobInfoTag("installation_report_info", key) ?: ""

    override suspend fun onEnteredText(textEntered: String) {
        // Only the empty string is refused; a single space is saved as the reading.
        if (textEntered.isEmpty()) {
            Notify.with(baseActivity).dialog()
                .title(R.string.invalid_input)
                .message(invalidMessage)
                .show()
            return
        }
        // Tags are fetched before the installation report key is updated in them.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags(key, textEntered)
        job.helper.updateInstallationReportInfo(baseActivity, key, textEntered)
        // With no director nothing opens, yet setAnswerOnly below still records the answer.
        director?.let { goToNext(it) }
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleText, StringUtil.toList(textEntered))
    }
}
