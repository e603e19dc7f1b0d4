/*
 * Provides the shared page for rating one part of an installation. Subclasses pass the flow page,
 * the question text and the storage key, and choose only the following page through goToNext. init
 * shows the question with green, orange and red buttons. onButtonSelected stores the chosen label,
 * then navigates, and finally records the answer.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist.multichoice

import androidx.annotation.StringRes
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

/**
 * Rates one part of the installation; the chosen label is stored under [key] in the installation
 * report info.
 */
abstract class FragmentBLQASatpalQualityOfInstallation(
    override var myPage: EnumTypes.FlowPage,
    @StringRes private val question: Int,
    private val key: String
) : FragmentButtonList() {

    /**
     * Called only when a director is present. The subclass asks it for the following page.
     */
    protected abstract fun goToNext(director: Director)

    override fun init() {
        val good = ButtonListItem(getaString(R.string.quality_good), App.ButtonColor.green)
        val average = ButtonListItem(getaString(R.string.quality_average), App.ButtonColor.orange)
        val poor = ButtonListItem(getaString(R.string.quality_poor), App.ButtonColor.red)
        setData(getaString(question), "", arrayOf(good, average, poor), true)
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // Called before the installation report tag is added on the next line.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        // The same key and label go both to FragmentDataUtil's tags and, through job.helper, to
        // the job's installation report info.
        FragmentDataUtil.updateJobInformation_updateInstallationReportInfo_AddTags(key, itemSelected.text)
        job.helper.updateInstallationReportInfo(baseActivity, key, itemSelected.text)
        // Without a director the page does not navigate, but the answer below is still recorded.
        director?.let { goToNext(it) }
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
    }
}
