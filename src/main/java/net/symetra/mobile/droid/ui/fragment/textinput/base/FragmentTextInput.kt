/*
 * Builds a flow page that collects one text value from the user and hands the trimmed result to a
 * subclass. Subclasses supply the page, the strings and input type (via initTextInput in init),
 * the saved value to prefill, and what to do with the entered text. onCreateView resolves the job,
 * inflates the layout, splits the title and instruction on the first newline, prefills the field
 * and wires the continue button. The button is enabled only while the field is non-empty. A click
 * reloads job information from the database before calling onEnteredText. The shared flag
 * Transporter.isClicked stops a second click from starting while one is still running.
 */
package net.symetra.mobile.droid.ui.fragment.textinput.base

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText
import net.symetra.mobile.droid.util.DeviceUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.helper.loadJobInformationFromDB

/**
 * Base fragment for a flow page that asks the user for a single text value.
 */
abstract class FragmentTextInput : BaseFragment(), TextView.OnEditorActionListener, View.OnTouchListener {
    /**
     * Page that setData records as the current screen and stores in the FragmentData it builds.
     */
    protected abstract var myPage : EnumTypes.FlowPage
    protected var titleString: String = ""
    protected var instructionString: String = ""
    /**
     * Assigned in onCreateView, which can return early, so onActivityCreated and loadFromJobInfo
     * check isInitialized before touching it.
     */
    internal lateinit var edt_input: ISO8859EditText
    private lateinit var btn_continue: Button
    /**
     * Assigned by setData from currentJob and again by onCreateView from user.getCurrentJob, whose
     * result wins when both run.
     */
    lateinit var job : Job
        protected set
    //keeps track of what input type is needed
    private var inputType: Int = 0

    //used to specify if this item is only used in report
    // if so formating of the text input is different
    private var isReport: Boolean = false
    /**
     * Runs first in onCreateView, before the Landing check and readArgs, so values set here
     * through initTextInput can still be overridden by readArgs.
     */
    abstract fun init()
    protected abstract fun loadInputFromJobInformation(jobHelper: JobHelper): String? //function used to implement loading the data from the job
    protected abstract suspend fun onEnteredText(textEntered:String) //function called onClick the continue button
    abstract fun viewCreated(view: View) // called from onViewCreated






    /**
     * Set by readArgs; when true the instruction is shown verbatim instead of being wrapped in the
     * please_describe string.
     */
    private var promptOnly: Boolean = false
    /**
     * Set only by setData when its title is non-null; readArgs falls back to it when mTitleOther
     * is null.
     */
    private lateinit var title: String
    private lateinit var progressOverlay: ProgressOverlay

    /** Gets the current job for the user. */
        private val currentJob :Job
        get() {
            val currentJob = User.getInstance().currentJob
            // Falls back to a new Job so setData always has a non-null job to register.
            return currentJob ?: Job()
        }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Reports the touch as not consumed when there is no gestureDetector.
        return gestureDetector?.onTouchEvent(event) ?: false
    }
    /** Sets the necessary data for this view. */
    internal fun setData(title: String?, msg: String? = null, inputType: Int = 0) {
        // Marks myPage as current, then builds a tracked, report-keyed FragmentData and appends it
        // to the job's flow fragments.
        FragmentDataUtil.setCurrentScreen(myPage)

        val flowData = FragmentData(myPage, title, msg, true, inputType).apply {
            this.mIsReportKey = true
            this.mTrack = true
        }
        // The continue click clears this redirect data again.
        Transporter.mRedirectFlowData = flowData
        job = currentJob
        if (title != null) this.title = title
        FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
    }

    /** Initializes the text input. */
    internal fun initTextInput(title: String, msg: String? = null, inputType: Int = 0) {
        this.titleString = title
        // A null msg becomes empty, which lets onCreateView take the title's text after the first
        // newline as the instruction.
        this.instructionString = msg ?: ""
        this.inputType = inputType
    }
    fun showProgressBar(loaderText: String = "Loading") {

            // Requires onCreateView to have assigned progressOverlay.
            progressOverlay.startLoader(loaderText)
    }

    fun hideProgressBar() {
            progressOverlay.stopLoader()
    }

    fun showAlertDialog(title: String, message: String, onClick: () -> Unit) {
        // The positive button runs onClick; the dialog and id arguments are ignored.
        Notify.with(baseActivity as Context).dialog().alert()
            .title(title)
            .message(message)
            .positive({ dialog, id ->
                onClick()
            })
            .show()
    }

    /** Handles editor action. */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // The keyboard's Done action routes through the continue button so both paths share
            // one handler; other actions return false and keep their default handling.
            EditorInfo.IME_ACTION_DONE -> btn_continue.performClick()
            else -> false
        }
    }

    /**
     * Creates the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        init()
        // Returning null means no view exists, so onViewCreated and thus the subclass's
        // viewCreated are not called.
        if (Transporter.CurrentScreen == FlowPage.Landing) {
            director?.goTo_Landing()
            return null
        }
        // A missing job is handed to inFlowAndJobIsNull and no view is built.
        val jobNullable = user.getCurrentJob(baseActivity as Context)
        if (jobNullable == null){
            inFlowAndJobIsNull()
            return null
        } else {
            job = jobNullable
        }

        val view = inflater.inflate(R.layout.text_edit_page, container, false)
        view.rootView.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext!!))
        setUpSummaryNavigation(view)
        doTitle(Director.getPageTitle(job))
        val pageHeader = view.findViewById<View>(R.id.page_header_title) as AppCompatTextView
        val pageSubHeader = view.findViewById<View>(R.id.page_header_subtitle) as AppCompatTextView
        edt_input = view.findViewById<View>(R.id.text_edit_page_description) as ISO8859EditText
        btn_continue = view.findViewById<View>(R.id.text_edit_page_btn_confirm) as Button
        progressOverlay = view.findViewById(R.id.progress_overlay)

        // readArgs may replace titleString and sets isReport and promptOnly, which the typeface
        // and header code below read.
        readArgs() //must be before the formating

        if(isReport)
            edt_input.setTypeface(edt_input.typeface, Typeface.NORMAL)
        else
            edt_input.setTypeface(edt_input.typeface, Typeface.BOLD)

       // Example: title "Meter\nEnter reading" with no instruction becomes title "Meter" and
       // instruction "Enter reading"; only the first newline splits.
       if(titleString .contains("\n") && instructionString.isEmpty() ){
            val index = titleString.indexOf('\n')
            instructionString = titleString.substring(index+1)
            titleString = titleString.substring(0,index)
        }

        // Mirror case: instruction "A\nB" with no title becomes title "A" and instruction "B".
        if(instructionString.contains("\n") && titleString.isEmpty() ){
            val index  = instructionString.indexOf('\n')
            titleString =  instructionString.substring(0,index)
            instructionString  =  instructionString.substring(index+1)
        }
        // With no title the instruction moves into the main header, and the subheader keeps its
        // layout text.
        if(titleString == ""){
            pageHeader.text = if(!promptOnly) getaString(
                R.string.please_describe,
                instructionString
            ) else instructionString
        } else{
            pageHeader.text = titleString
            pageSubHeader.text = if(!promptOnly) getaString(
                R.string.please_describe,
                instructionString
            ) else instructionString
        }

       // Blank headers are hidden so they take no space.
       pageHeader.visibility =  if(pageHeader.text.toString().isBlank()) View.GONE else View.VISIBLE
        pageSubHeader.visibility = if(pageSubHeader.text.toString().isBlank()) View.GONE else View.VISIBLE

        // Starts disabled; loadFromJobInfo enables it when it prefills a value.
        btn_continue.isEnabled = false


        loadFromJobInfo()

        edt_input.inputType = inputType
        when(Transporter.CurrentScreen){
            FlowPage.GeyserOldCode,FlowPage.GeyserNewCode,FlowPage.GeyserNewSerial,FlowPage.GeyserOldSerial -> {
                // Adds to any existing filters. Because it is added after loadFromJobInfo's
                // setText, the prefilled text is not uppercased by it.
                edt_input.filters += InputFilter.AllCaps()
            }

            FlowPage.QASatpalAllDoneJobComments ,FlowPage.QASatpalTIInternetConnectivityOnSite -> {
                // These two pages relabel the button; every other page keeps the layout's label.
                btn_continue.text = "Submit"
            }
            else -> {

            }
        }


        edt_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text still enables the button, although the trim at submit
                // reduces it to "".
                btn_continue.isEnabled = edt_input.text.toString() != ""
            }
        })

        edt_input.setOnEditorActionListener(this)
        // Syncs the button with text that loadFromJobInfo may already have set.
        btn_continue.isEnabled = edt_input.text.toString() != ""

        btn_continue.setOnClickListener {
            CoroutineScope(DispatchersHelper.main).launch {
                // The finally belongs to this if, so only the click that set the flag clears it,
                // even if onEnteredText throws.
                if (!Transporter.isClicked) try {
                        showProgressBar("Updating field...")
                        Transporter.isClicked = true
                        DeviceUtil.hideKeyboard(baseActivity as Context, it)
                        Transporter.mRedirectFlowData = null
                        // The overlay covers only this reload; onEnteredText runs after it is
                        // hidden.
                        job.helper.loadJobInformationFromDB(baseActivity as Context)
                        hideProgressBar()
                        // Trims every char at or below space, so " 12\t" becomes "12".
                        val textToSet = edt_input.text.toString().trim { it <= ' ' }
                        onEnteredText(textToSet)
                } finally {
                    Transporter.isClicked = false
                }
            }

        }

        // The base result is ignored; the inflated view is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when onCreateView returned early without building the input.
        if (::edt_input.isInitialized) edt_input.requestFocus()
    }

    /**
     * Reads the arguments.
     */
    private fun readArgs() {
        // Reads the entry at Transporter.mFragmentIndex, which need not be the one setData just
        // added.
        val flowData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
        promptOnly = flowData.mPromptOnly
        if (flowData.mDoOther == true) {
            titleString = flowData.mTitleOther ?: title
        }
        isReport = flowData.mIsReportKey

    }

    /** Loads data from the job. */
    private fun loadFromJobInfo() {
        // A null or empty result leaves the field blank and the button disabled.
        val loadFromJob = loadInputFromJobInformation(job.helper)

        if (::edt_input.isInitialized && !loadFromJob.isNullOrEmpty()) {

            edt_input.setText(loadFromJob)
            btn_continue.isEnabled = true
        }
    }
    companion object{
        /**
         * Caps-characters and no-suggestions flags combined, for subclasses to pass as an
         * inputType.
         */
        const val inputType_AllCaps_NoSuggest = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}
