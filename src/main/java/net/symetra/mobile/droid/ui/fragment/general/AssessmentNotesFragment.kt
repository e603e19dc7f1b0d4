/*
 * Shows and posts notes for the current job. setup, run from onViewCreated, reads the job from the
 * user, starts a load through the job helper's notes manager and asks the view model to refresh.
 * It then starts two collectors bound to the view lifecycle: one feeds the view model's notes flow
 * for the job into the list adapter and toggles the empty-state text, the other maps view states
 * onto the progress bar and the footer icon's spin. The send button shows only while the box has
 * text and passes trimmed text to the view model. Back handling is registered with the host
 * activity between onResume and onPause.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.databinding.ChatAssessmentNotesBinding
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.AssessmentNotesAdapter
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.models.AssessmentNotesListItem
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.viewmodel.AssessmentNotesViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.refreshAnimation

import org.koin.androidx.viewmodel.ext.android.viewModel

class AssessmentNotesFragment : BaseFragment(), View.OnClickListener, BackPressListener {

    /**
     * Marks the current screen in FragmentDataUtil and is the key under which the back-press
     * listener is added and removed in the activity.
     */
    private val myPage = EnumTypes.FlowPage.AssessmentNotes

    private val binding by viewBinding(ChatAssessmentNotesBinding::bind)

    /**
     * Built in setupAdapter as the first step of setup, so it exists before the notes collector
     * submits any list.
     */
    lateinit var listAdapter: AssessmentNotesAdapter
    /**
     * Null when the user has no current job. onClick, isDisplaying and both back handlers read it
     * with !!, so they rely on setup having found a job.
     */
    private var job: Job? = null
    private var jobHelper: JobHelper? = null

    /**
     * Set in onLeftFooterSetup; until then updateRefreshState's start call is skipped through the
     * safe call.
     */
    private var refreshIcon: View? = null
    private val refreshRotationAnim by refreshAnimation()
    private val viewModel : AssessmentNotesViewModel by viewModel()

    private fun setupAdapter(){
        listAdapter = AssessmentNotesAdapter()
        binding.messagelist.layoutManager = LinearLayoutManager(requireContext())
        binding.messagelist.adapter = listAdapter
    }

    /**
     * When refreshing is false, repeatCount 0 is set without cancelling, so a running spin stops
     * at the end of its current turn.
     */
    private fun updateRefreshState(isRefreshing: Boolean) {
        refreshRotationAnim.repeatCount = if (isRefreshing) Animation.INFINITE else 0
        if (isRefreshing) {
            refreshIcon?.startAnimation(refreshRotationAnim)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_btn -> {
                // The predicate trims leading and trailing characters at or below a space, so "
                // hi\n" becomes "hi" and input of only spaces becomes empty and gets the toast.
                val msg = binding.messageBox.text.toString().trim { it <= ' ' }
                if (msg.isEmpty()) {
                    Notify.with(requireActivity()).toast()
                        .text(R.string.input_cannot_be_empty)
                        .show()
                    return
                }
                // Clearing the box fires onTextChanged with empty text, which hides the send
                // button again.
                binding.messageBox.setText("")
                // The new note is not added to the adapter here; it reaches the list through the
                // notes flow collected in observeAssessmentNotes.
                viewModel.addNote(job!!.id, msg)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.chat_assessment_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Refresh UI list of notes from a list of `AssessmentNotesListItem`s.
     */
    private fun updateNotes(notes: List<AssessmentNotesListItem>) {
        listAdapter.submitList(notes)
    }

    private fun setup() {
        setupAdapter()
        // The helper is copied only when a job exists; refreshNotes dereferences it with !!, which
        // is why it is called only in the job branch below.
        job = user.getCurrentJob(baseActivity)
        if (job != null) {
            jobHelper = job!!.helper
        }

        // Set the current screen in the data util.
        FragmentDataUtil.setCurrentScreen(myPage)

        // Fix network on main
        if (Build.VERSION.SDK_INT > 9) {
            // Replaces this thread's policy with one that permits everything, so StrictMode
            // reports none of its thread checks here from now on.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        // Setup the header items.
        setUpSummaryNavigation(binding.root)
        doTitle()
        binding.pageHeader.pageHeader.visibility = View.VISIBLE
        binding.pageHeader.pageHeaderTitle.setText(R.string.assessment_notes)

        // Add the send button click event.
        binding.sendBtn.setOnClickListener(this)
        binding.noMessageText.setText(R.string.assessment_notes_none)
        binding.messageBox.setHint(R.string.assessment_notes_hint)
        // Hidden until the text watcher sees input.
        binding.sendBtn.visibility = View.GONE
        binding.messageBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                // This is required for an interface implementation.
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Shows for any non-empty text, including spaces only; onClick rejects such input
                // after trimming.
                binding.sendBtn.visibility = if (charSequence!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(editable: Editable) {

                // This is required for an interface implementation.
            }
        })

        // Load the notes and refresh the page.
        if (job != null) {
            // Two loads start: the notes manager gets the context and an intent with
            // ACTION_NOTES_LOADED, and the view model refreshes by job id.
            refreshNotes()
            viewModel.refresh(job!!.id)
        } else {
            // Without a job the user is sent to the landing screen with a prolonged toast; the
            // collectors below still start, but the notes one does nothing because of job?.let.
            director?.goTo_Landing()
            Notify.with(baseActivity).toast()
                .text("Something went wrong, please try again.")
                .prolong(true)
                .show()
        }
        observeAssessmentNotes()
        observeViewState()
    }

    private fun observeViewState() {
        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it
        // when it drops below, ending with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading shows the progress bar; Refreshing hides it and spins the footer icon;
                // DisplayError and Idle both hide it and stop the spin, with no error shown here.
                viewModel.assessmentNotesViewStateFlow.collectLatest { viewState ->
                    when (viewState){
                        is AssessmentNotesViewModel.AssessmentNotesViewState.DisplayError -> {
                            binding.chatProgressbar.visibility = View.INVISIBLE
                            updateRefreshState(false)
                        }
                        is AssessmentNotesViewModel.AssessmentNotesViewState.Idle -> {
                            binding.chatProgressbar.visibility = View.INVISIBLE
                            updateRefreshState(false)
                        }
                        is AssessmentNotesViewModel.AssessmentNotesViewState.Loading -> {
                            binding.chatProgressbar.visibility = View.VISIBLE
                            updateRefreshState(false)
                        }
                        is AssessmentNotesViewModel.AssessmentNotesViewState.Refreshing -> {
                            binding.chatProgressbar.visibility = View.INVISIBLE
                            updateRefreshState(true)
                        }
                    }
                }
            }
        }
    }

    private fun observeAssessmentNotes(){
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                job?.let {
                    // The flow is requested again on every restart; an empty list shows the
                    // no-notes text instead of hiding it.
                    viewModel.getAssessmentNotesFlow(it.id).collectLatest { notes ->
                        listAdapter.submitList(notes)
                        if (notes.isNotEmpty()) {
                            binding.noMessageText.visibility = View.GONE
                        } else {
                            binding.noMessageText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun refreshNotes() {
        // Update list.
        val ctx = baseActivity
        jobHelper!!.assessmentNotesManager
            .loadAssessmentNotes(ctx, Intent(ACTION_NOTES_LOADED))
    }

    /**
     * True when the shown job's id equals jobID.
     */
    fun isDisplaying(jobID: Long): Boolean = job!!.id == jobID

    /**
     * For skill IDs 14, 42 and 44, untracked entries are removed from FragmentDataUtil and this
     * fragment's onBackPressed runs, which for those IDs goes to the assess-the-job screen; every
     * other ID takes the base behaviour.
     */
    override fun onNavigateBack() {
        val skillID = job!!.skillID

        // ASDR jobs.
        if (skillID == 14 || skillID == 42 || skillID == 44) {

            // Remove from the fragment data util.
            FragmentDataUtil.removeUnTracked()

            // Send the user back to the assess the job screen.
            onBackPressed()
        } else {

            // Perform default behaviour.
            super.onNavigateBack()
        }
    }

    /**
     * Returns true only after navigating for skill IDs 14, 42, 44 or 51; otherwise false leaves
     * the press unhandled. ID 51 is handled here but not in onNavigateBack.
     */
    override fun onBackPressed(): Boolean {
        var isHandled = false
        val skillID = job!!.skillID

        // ASDR jobs
        if (skillID == 14 || skillID == 42 || skillID == 44 || skillID == 51) {

            // Navigate back to assess the job screen.
            director?.goTo_AssessTheJob()
            isHandled = true
        }
        return isHandled
    }

    /**
     * Registering here and removing in onPause under myPage means only a resumed fragment gets
     * back presses; the host must be a FragmentFrameActivity.
     */
    override fun onResume() {
        (activity as FragmentFrameActivity?)!!.setBackPressListener(myPage, this)
        super.onResume()
    }

    override fun onPause() {
        (activity as FragmentFrameActivity?)!!.removeBackPressListener(myPage)
        super.onPause()
    }

    /**
     * Turns the left footer into a manual refresh: the icon is kept for the spin, and a click
     * refreshes by job id, doing nothing when there is no job.
     */
    override fun onLeftFooterSetup(footerParent: View, footerIcon: ImageView, footerText: AppCompatTextView) {
        refreshIcon = footerIcon
        footerParent.visibility = View.VISIBLE
        footerParent.setOnClickListener {
            job?.let {
                viewModel.refresh(it.id)
            }
        }
    }

    companion object {
        /**
         * Action of the intent handed to loadAssessmentNotes in refreshNotes.
         */
        private const val ACTION_NOTES_LOADED = "notes_loaded"
        const val GET_ASSESSMENT_NOTES = "get_assessment_notes"
        const val SEND_ASSESSMENT_NOTES = "send_assessment_notes"
    }
}
