/*
 * Shown after spares are collected, it offers three choices: resume work, navigate, or reschedule.
 * Resume and Navigate Me both save temp state 24 and go to photo capture with the default "before"
 * instruction and purpose, then record the answer with setAnswer. Navigate Me also starts Google
 * Maps navigation to job.slocation. Reschedule saves temp state 35, goes to the reason-for-pausing
 * page and records the answer with setAnswerOnly. Each branch saves the state before it moves the
 * flow.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLAmpCollectingSpares : FragmentButtonList() {
    override var myPage = EnumTypes.FlowPage.AmpCollectingSpares

    override fun init() {
        val data: Array<ButtonListItem> = arrayOf(
            ButtonListItem(getaString(R.string.resume_work), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.navigate_me), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.reschedule), App.ButtonColor.red)
        )
        val q: String = getaString(R.string.would_you_like_resume_work)
        setData(q, "", data)
    }

    override fun viewCreated() {
    }

    override suspend fun onButtonSelected(itemSelected: ButtonListItem, list: Array<String>, index: Int) {
        // The branch is chosen by matching the button text against the same string resources used
        // in init; an unmatched text does nothing.
        if (itemSelected.text == getaString(R.string.resume_work)) {
            // Resume Work - go to photo capture
            val helper = job.helper
            // This call suspends until the state is saved, so the photo-capture page opens only
            // after the save has finished.
            helper.suspendSetTempStateAndSave(baseActivity, 24, true)
            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_before_default), getaString(R.string.photo_purpose_before_default))
            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        } else if (itemSelected.text == getaString(R.string.navigate_me)) {
            // Navigate Me - navigate to job location while in state 24
            val helper = job.helper
            helper.suspendSetTempStateAndSave(baseActivity, 24, true)

            // Launch Google Maps navigation to job location
            baseActivity.startActivityForResult(GeoUtil.getGoogleMapsNavIntent(job.slocation), Director.GMAPSTOJOBCODE)

            // From here on, this branch does the same as Resume Work.
            director?.goTo_PhotoCapture(getaString(R.string.photo_instruction_before_default), getaString(R.string.photo_purpose_before_default))
            FragmentDataUtil.setAnswer(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        } else if (itemSelected.text == getaString(R.string.reschedule)) {
            // Reschedule - go to reason for pausing
            val helper = job.helper
            // Reschedule saves state 35 instead of the 24 used by the other two branches.
            helper.suspendSetTempStateAndSave(baseActivity, 35, true)
            director?.goTo_ReasonForPausing()
            // Unlike the two branches above, this one records the answer with setAnswerOnly.
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.MultiButton, StringUtil.toList(itemSelected.text))
        }
    }
}
