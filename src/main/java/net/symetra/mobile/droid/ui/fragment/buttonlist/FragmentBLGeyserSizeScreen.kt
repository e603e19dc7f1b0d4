/*
 * Shows a green button list of geyser sizes for a new or old geyser and stores the chosen size. It
 * first reads the geyser type saved into fragment data at Transporter.mFragmentIndex, falling back
 * to the field. For a new geyser, it clears checked_for_boq. It then writes the size to the
 * fragment-data job information and to the job helper, and opens the matching make screen. setType
 * must be called first to assign the lateinit myPage.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.GeyserHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.GeyserType
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLGeyserSizeScreen : FragmentButtonList() {
    override lateinit var myPage: FlowPage
    var geyserType = GeyserType.New

    fun setType(type: GeyserType) {
        geyserType = type
        // Any type other than New maps to the old-geyser size page.
        myPage = if (type == GeyserType.New) FlowPage.GeyserNewSize else FlowPage.GeyserOldSize
    }

    override fun init() {
        val items: Array<ButtonListItem> =
            makeButtonList(GeyserHelper.Companion.with(baseActivity).sizes, App.ButtonColor.green)
        val isNew: Boolean = (geyserType == GeyserType.New)

        var question = getaString(R.string.geyser_info_size_select, if (isNew) "new" else "old")
        val data: FragmentData = FragmentData()
        data.mGeyserType = (geyserType)

        setData(question, "", items, true, data)
    }

    override fun viewCreated() {
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // The stored type overrides the field only when it is non-null.
        val myFragmentData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)

        if (myFragmentData.mGeyserType != null) {
            geyserType = myFragmentData.mGeyserType
        }

        // === on an enum constant compares the same as ==.
        if (geyserType === GeyserType.New) {
            // Reset boq checked information
            FragmentDataUtil.getJobInformation_AddTags(baseActivity)
            FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(geyserType, "checked_for_boq", "0")
            job.helper.updateGeyserInfo(baseActivity, geyserType, "checked_for_boq", "0")
        }

        // Job information tags are fetched again here, so the size is written on every path,
        // including right after the New reset.
        FragmentDataUtil.getJobInformation_AddTags(baseActivity)
        FragmentDataUtil.updateJobInformation_updateGeyserInfo_AddTags(geyserType, "size", itemSelected.text)
        val helper = job.helper
        helper.updateGeyserInfo(baseActivity, geyserType, "size", itemSelected.text)

        // Only New and Old lead to a make screen from here, but the answer below is recorded
        // either way, as MultiButton.
        if (geyserType == GeyserType.New) {
            director?.goTo_GeyserMakeNew()
        }
        if (geyserType == GeyserType.Old) {
            director?.goTo_GeyserMakeOld()
        }
        FragmentDataUtil.setAnswerOnly(baseActivity, job, AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
    }
}
