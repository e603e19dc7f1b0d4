/*
 * Asks whether the amount goes over a limit, with 3000 substituted into the question text, and
 * moves to one of two follow-up screens. No, shown in green, leads to the can-continue step. Yes,
 * shown in red, leads to the screen that asks why the amount is higher. In both cases the answer
 * is recorded after the navigation.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.buttonlist.base.FragmentButtonList
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem

class FragmentBLAmpDoesAmountExceed : FragmentButtonList() {
    override fun init() {
        val opts = arrayOf(
            ButtonListItem(getaString(R.string.no), App.ButtonColor.green),
            ButtonListItem(getaString(R.string.yes), App.ButtonColor.red))


        val htmlText = getaString(R.string.does_the_amount_exceed,"3000")
        setData(htmlText, "",opts, true)
    }

    protected override var myPage: FlowPage = FlowPage.AmpDoesAmountExceed

    override fun viewCreated() {
    }
    override suspend fun onButtonSelected(itemSelected: ButtonListItem, selected: Array<String>, selectedPosition: Int) {
       if(itemSelected.text==getaString(R.string.no)){
          director?.goTo_AmpCanContinueWithWork()
          }
       else if(itemSelected.text==getaString(R.string.yes)){
          director?.goTo_AmpWhyAmountExceeds()
          }

      // This call sits outside both branches, so it runs for any button pressed and stores that
      // button's text as a one-item list.
      FragmentDataUtil.setAnswerOnly(
         baseActivity, job,
         EnumTypes.AnswerType.MultiButton,
         StringUtil.toList(itemSelected.text))

     }

}
