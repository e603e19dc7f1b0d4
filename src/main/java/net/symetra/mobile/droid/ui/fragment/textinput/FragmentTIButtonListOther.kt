/*
 * Shows a configurable free-text screen for an "other" answer and hands the text to a
 * caller-supplied callback. getInstance stores the flow page and listener in companion fields
 * before constructing the fragment, and myPage copies that page during construction, so the
 * class-wide values must be set first. Every instance shares the listener from the latest
 * getInstance call. Prefill depends on the current screen, reading either the electrical note or
 * the make of the geyser selected by the current fragment's type.
 */
package net.symetra.mobile.droid.ui.fragment.textinput

import android.annotation.SuppressLint
import android.view.View
import com.lorvavo.bradley.dataobject.DataObject
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.textinput.base.FragmentTextInput

/**
 * The defaults give the no-argument constructor that the fragment manager uses to rebuild the
 * screen, after a rotation for one.
 */
@Suppress("CanBeVal")
class FragmentTIButtonListOther(val title: String = "", val subTitle: String = "", val inputType: Int = 1) :
    FragmentTextInput()
{
    companion object
    {
        private var myListener: (suspend (answer: String) -> Unit)? = null
        private var myPageStatic = EnumTypes.FlowPage.Unknown

        @JvmStatic
        fun getInstance(
            flowPage: EnumTypes.FlowPage,
            title: String,
            subTitle: String,
            inputType: Int,
            listener: suspend (answer: String) -> Unit
        ): FragmentTIButtonListOther
        {
            myPageStatic = flowPage
            myListener = listener
            return FragmentTIButtonListOther(title, subTitle, inputType)
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun loadInputFromJobInformation(jobHelper: JobHelper): String
    {
        return when(Transporter.CurrentScreen)
        {
            EnumTypes.FlowPage.ToBeDoneElectrical -> jobHelper.jobInformation["electrical_other"]?.getValueAsString("") ?: ""
            EnumTypes.FlowPage.GeyserOldMake, EnumTypes.FlowPage.GeyserNewMake ->
            {
                val type = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex).mGeyserType

                // The geyser type of the current fragment entry picks the entry, not which make
                // screen is shown: a Warranty type on GeyserNewMake reads "geyser_warranty".
                val obj = when (type)
                {
                    EnumTypes.GeyserType.Old -> jobHelper.jobInformation["geyser_original"]
                    EnumTypes.GeyserType.New -> jobHelper.jobInformation["geyser_replacement"]
                    EnumTypes.GeyserType.Warranty -> jobHelper.jobInformation["geyser_warranty"]
                    else -> null
                }

                // A missing entry and a missing "make" field both end in an empty string, since
                // the null passes through let and the safe calls.
                obj?.getValueAsObject(DataObject()).let { jsonObject -> jsonObject?.get("make")?.getValueAsString("") } ?: ""
            }
            else -> ""
        }
    }

    override fun viewCreated(view: View)
    {

    }

    override var myPage = myPageStatic

    override fun init()
    {
        initTextInput(title, subTitle, inputType)
        setData(title, subTitle, inputType)
    }

    override suspend fun onEnteredText(textEntered: String)
    {
        // invoke yields Unit, so the error is logged only when no listener was ever set; the
        // entered text is then dropped.
        myListener?.invoke(textEntered) ?: App.Log.e(this, "listener is null!", NullPointerException("listener may not be null"))
    }
}
