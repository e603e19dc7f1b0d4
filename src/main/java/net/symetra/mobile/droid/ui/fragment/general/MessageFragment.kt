/*
 * Shows the notes of the current job's claim as a chat list and lets the user post new notes or
 * replies to them. Loading happens in two steps: fetchNotes asks NoteHelper to fetch the notes,
 * and a later local broadcast carrying the job id triggers setUpList, which reads the claim's
 * notes from local storage, sorts them and fills the list. Sending saves the note locally, posts
 * it, and reloads the list; a second broadcast reports the send and reloads again. The three
 * receivers are registered only between onResume and onPause, and scrolling drives a floating
 * label showing the date of the top row.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.database.tables.Note
import net.symetra.mobile.droid.databinding.ChatViewBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.helper.NoteHelper
import net.symetra.mobile.droid.helper.interfaces.RefreshDoneListener
import net.symetra.mobile.droid.helper.interfaces.RefreshListener
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.network.volley.v1.request.POSTAddNoteRequest
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.BaseListAdapter
import net.symetra.mobile.droid.ui.adapter.holders.MessageViewHolder
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.NoteListItem
import net.symetra.mobile.droid.util.DeviceUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.refreshAnimation
import net.symetra.mobile.droid.util.TextChangedWatcher

/**
 * Acts as its own click, scroll and long-click listener, and as the RefreshListener the host calls
 * when a refresh is requested; the job field must be non-null for the loading and sending paths,
 * which read it with job!!.
 */
class MessageFragment : BaseFragment(), View.OnClickListener, AbsListView.OnScrollListener, RefreshListener,
    AdapterView.OnItemLongClickListener {
    private val binding: ChatViewBinding by viewBinding(ChatViewBinding::bind)
    private val refreshRotationAnim: Animation by refreshAnimation()
    private lateinit var listView: ListView
    private var refreshDoneListener: RefreshDoneListener? = null
    private var refreshing: Boolean = false

    /**
     * Author id of the note being replied to, as text; empty means the next send is a plain note,
     * not a reply.
     */
    private var replyToID: String = ""
    private var adapter: BaseListAdapter<NoteListItem, MessageViewHolder>? = null
    /**
     * Index of the first unread row after a load; stays -1 until getFirstUnread has run.
     */
    private var firstUnread = -1
    /**
     * Index of the top row seen in the last onScroll; starting at -1 makes the first scroll count
     * as a change.
     */
    private var lastTopView = -1
    private lateinit var mActivity: FragmentFrameActivity
    private var refreshIcon: View? = null
    private val noteListItems = ArrayList<NoteListItem>()

    /**
     * Handle to the latest list load, kept so that a new load can cancel one still running.
     */
    private var setUpCoroutine: kotlinx.coroutines.Job? = null

    /**
     * True while the long-press dialog is open, so that a second long press is ignored.
     */
    private var selected: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing job ends setup here, before any fetch is requested; fetch results arrive later
        // through fetchBroadcastReceiver, which is registered in onResume.
        job = user.getCurrentJob(baseActivity)
        mActivity = requireActivity() as FragmentFrameActivity

        if (job == null) {
            inFlowAndJobIsNull()
            return
        }
        fetchNotes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Marks the Messages page as the current screen before the layout is inflated.
        FragmentDataUtil.setCurrentScreen(EnumTypes.FlowPage.Messages)

        return inflater.inflate(R.layout.chat_view, container, false)
    }

    private fun updateRefreshState(isRefreshing: Boolean) {
        // With a repeat count of 0 the rotation stops repeating instead of being cancelled; only
        // the start case touches the icon, which stays null until onLeftFooterSetup has run.
        refreshRotationAnim.repeatCount = if (isRefreshing) Animation.INFINITE else 0
        if (isRefreshing) refreshIcon?.startAnimation(refreshRotationAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpViews()
    }

    /**
     * Hides the activity footer, which onDetach shows again, then wires the input bar and loads
     * the list.
     */
    private fun setUpViews() {
        doTitle()

        (baseActivity as FragmentFrameActivity).setFooterVisibility(View.GONE)

        listView = binding.messagelist

        with(binding) {
            sendBtn.setOnClickListener(this@MessageFragment)
            chatViewReplyClose.setOnClickListener(this@MessageFragment)
            // The send button stays hidden until the box has text; the watcher toggles it on every
            // change, so clearing the box after a send hides it again.
            sendBtn.visibility = View.GONE
            messageBox.addTextChangedListener(object : TextChangedWatcher() {
                override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    binding.sendBtn.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            })
        }

        setUpList()

        listView.setOnScrollListener(this)
        listView.onItemLongClickListener = this
    }

    private fun startRefresh() {
        // The flag keeps repeated footer taps from starting overlapping fetches; only
        // fetchBroadcastReceiver clears it.
        if (!refreshing) {
            refreshing = true
            updateRefreshState(true)
            fetchNotes()
        }
    }

    private fun setUpList() {
        if (job == null) {
            inFlowAndJobIsNull()
            return
        }
        // Any earlier load is cancelled before a new one starts on the main dispatcher, so the
        // newest load is the one meant to fill the list.
        setUpCoroutine?.cancel()
        setUpCoroutine = CoroutineScope(DispatchersHelper.main).launch {
            job!!.claim_id!!.let { claimId ->
                NoteHelper.with(baseActivity).getNotesByClaimId(claimId)
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.let { notes ->
                        notes.sortWith(compareBy { it.timestamp })
                        // The rows from buildList include date rows (isDate) as well as note rows,
                        // which is why the other methods test isDate before reading a row's note.
                        val noteListItemsFromNotes = NoteListItem.buildList(notes)
                        binding.noMessageText.visibility = View.GONE
                        noteListItems.apply {
                            clear()
                            addAll(noteListItemsFromNotes)
                        }
                        // The adapter is created once, on the first non-empty load; later loads
                        // refill noteListItems in place and only notify the existing adapter.
                        adapter?.let {
                            firstUnread = getFirstUnread()
                            adapter?.notifyDataSetChanged()
                        } ?: run {
                            adapter = BaseListAdapter(baseActivity, noteListItems)
                            firstUnread = getFirstUnread()
                            listView.adapter = adapter
                        }
                        setSelection()
                    } ?: run {
                    binding.noMessageText.visibility = View.VISIBLE
                }
            }
        }
    }

    // Position of the first unread message, or the item count when all are read
    private fun getFirstUnread(): Int {
        // Date rows are counted but never stop the scan. With rows [date, read note, date, unread
        // note] the loop stops at 3; with [date, read note] it ends at 2, the item count, one past
        // the last row.
        var index = 0
        for (item in noteListItems) {
            if (!item.isDate && !item.note.isRead) {
                break
            }
            index++
        }
        return index
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_btn -> {
                // The trim drops spaces and all control characters at both ends, so a message made
                // only of blanks or newlines counts as empty.
                val newMessage = binding.messageBox.text.toString().trim { it <= ' ' }
                if (newMessage.isEmpty()) {
                    Notify.with(mActivity).toast().text(R.string.input_cannot_be_empty).show()
                    return
                }

                binding.messageBox.setText("")
                DeviceUtil.hideKeyboard(baseActivity, binding.messageBox)

                with(this) {
                    // The prefix string depends on whether a reply is pending; a reply also passes
                    // replyToID and then clears the reply bar through killReply.
                    if (replyToID.isEmpty()) {
                        addMessage(
                            job = job!!,
                            prefix = getaString(R.string.user_note_prefix),
                            theMessage = newMessage,
                            suffix = "",
                            canSend = true,
                            isRead = true,
                            replyTo = ""

                        )
                    } else {
                        addMessage(
                            job = job!!,
                            prefix = getaString(R.string.user_note_reply_prefix),
                            theMessage = newMessage,
                            suffix = "",
                            canSend = true,
                            isRead = true,
                            replyTo = replyToID
                        )
                        killReply()
                    }
                }

                // Reloads right after the send has been started; sendBroadcastReceiver reloads
                // again when the send reports back.
                setUpList()
            }

            R.id.chat_view_reply_close -> killReply()
        }
    }

    private fun setSelection() {
        // setUpList sets firstUnread just before each call. When every row is read, getFirstUnread
        // returns the item count, one past the last row, so the list is asked to go to its end.
        if (firstUnread != -1) {
            listView.setSelection(firstUnread)
        } else {
            listView.setSelection(noteListItems.size)
        }
    }

    override fun onDetach() {
        // Restores the footer that setUpViews hid.
        if (baseActivity is FragmentFrameActivity) {
            (baseActivity as FragmentFrameActivity).setFooterVisibility(View.VISIBLE)
        }
        super.onDetach()
    }

    override fun onStart() {
        // This runs before the list has been laid out, which is why initFloatingDate posts its
        // work to the list view.
        initFloatingDate()
        super.onStart()
    }

    private fun initFloatingDate() {
        // Posting waits until the list has been laid out, so firstVisiblePosition refers to a real
        // row.
        listView.post {
            if (noteListItems.isNotEmpty()) {
                val item = noteListItems[listView.firstVisiblePosition]
                val date = item.date
                // The top row's date is forced onto the label, which is then hidden again if that
                // row is itself a date row, since it already shows its own date.
                setAndShowFloatingDate(date, true)
                if (item.isDate) {
                    hideFloatingDate()
                }
            } else {
                hideFloatingDate()
            }
        }
    }

    fun setAndShowFloatingDate(text: String, vararg force: Boolean) {
        // Only the first force value counts; with none, the text is set only when it differs from
        // the current text.
        val forced = force.isNotEmpty() && force[0]
        if (binding.floatingDate != null) {
            if (forced || binding.floatingDate.text.toString() != text) {
                binding.floatingDate.text = text
            }
            if (binding.floatingDate.visibility != View.VISIBLE) {
                // The delayed transition animates only an actual change to visible; it is skipped
                // when the label is already shown.
                TransitionManager.beginDelayedTransition(listView as ViewGroup)
                binding.floatingDate.visibility = View.VISIBLE
            }
        }
    }

    fun hideFloatingDate() {
        if (binding.floatingDate != null && binding.floatingDate.visibility != View.GONE) {
            TransitionManager.beginDelayedTransition(listView as ViewGroup)
            binding.floatingDate.visibility = View.GONE
        }
    }

    override fun onRefresh(refreshDoneListener: RefreshDoneListener) {
        // Kept so that fetchBroadcastReceiver can report the end of this refresh.
        this.refreshDoneListener = refreshDoneListener
        fetchNotes()
    }

    private fun fetchNotes() {
        // Only starts a fetch; the list updates when the fetch-done broadcast for this job
        // arrives.
        NoteHelper.fetchNotesForJob(baseActivity, job!!.id)
    }

    override fun onResume() {
        // Registered here and unregistered in onPause, so broadcasts are handled only while the
        // fragment is resumed; a fetch that ends while paused does not update the list or clear
        // refreshing.
        Notify.with(mActivity).localBroadcast().registerReceiver(
            fetchBroadcastReceiver,
            IntentFilter("ACTION.FETCH.DONE")
        )
        Notify.with(mActivity).localBroadcast().registerReceiver(
            sendBroadcastReceiver,
            IntentFilter("ACTION.SEND.DONE")
        )
        Notify.with(baseActivity).localBroadcast().registerRefreshUIReceiver(refreshUiBroadcastReceiver)

        super.onResume()
    }

    override fun onPause() {
        Notify.with(mActivity).localBroadcast().unregisterReceiver(fetchBroadcastReceiver)
        Notify.with(mActivity).localBroadcast().unregisterReceiver(sendBroadcastReceiver)
        Notify.with(baseActivity).localBroadcast()
            .unregisterReceiver(refreshUiBroadcastReceiver)
        super.onPause()
    }

    fun addMessage(
        job: Job,
        prefix: String?,
        theMessage: String,
        suffix: String,
        canSend: Boolean,
        isRead: Boolean,
        replyTo: String
    ) {
        val message = Note.makeNewNote(
            replyId = if (replyTo.isEmpty()) 0L else replyTo.toLong(),
            job = job,
            prefix = prefix,
            message = theMessage,
            suffix = suffix,
            isRead = isRead,
            canSend = canSend,
        )
        // The note is saved locally before the network send, and it is sent only when canSend is
        // true, once the save has given it its row id.
        saveNote(message) { sendNote(canSend, message) }
    }

    private fun saveNote(note: Note, then: () -> Unit) {
        NoteHelper.with(baseActivity).saveNote(note) { _ ->
            if (note.isRead) {
                job!!.helper.setTotalReadNotesCountByClaim(baseActivity)
            }
            then()
        }
    }

    private fun sendNote(canSend: Boolean, message: Note) {
        if (canSend) {
            // Network send; sendBroadcastReceiver handles the ACTION.SEND.DONE broadcast for this
            // job.
            POSTAddNoteRequest(baseActivity, message).send()
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The top child view is needed for its pixel offset; with no children, nothing changes.
        val topView = listView.getChildAt(0)
        if (topView != null) {
            val item = noteListItems[firstVisibleItem]
            if (item.isDate) {
                // A date row whose top lies strictly between 0 and its height is sliding into
                // place, e.g. height 40 and top 15, so the floating label hides; at top 0 or
                // below, or at top 40 or more, the label shows that row's date instead.
                if (topView.top < topView.height && topView.top > 0) {
                    // appearing
                    hideFloatingDate()
                } else {
                    // header is visible
                    val date = item.date
                    setAndShowFloatingDate(date)
                }
            } else {
                // For note rows the label is rewritten only when a new row becomes first, not on
                // every scroll step.
                if (lastTopView != firstVisibleItem) {
                    // new header in use
                    val date = item.date
                    setAndShowFloatingDate(date)
                }
            }
            lastTopView = firstVisibleItem
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // not used in this implementation
    }

    /**
     * Resets everything startReply set, so the next send is a plain note.
     */
    private fun killReply() {
        replyToID = ""
        binding.chatViewReplyTitle.text = ""
        binding.chatViewReplyMessage.text = ""
        binding.chatViewReplyContainer.visibility = View.GONE
        binding.messageBox.setHint(R.string.write_a_message_hint)
    }

    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        // Returning false leaves the long press unconsumed.
        if (selected) return false

        // Marks the row checked; the dialog's Close and Call buttons clear the checked state
        // again.
        listView.setItemChecked(position, true)

        adapter!!.getItem(position)?.let { item ->
            if (item.isDate) return false
            showDialog(item)
            return true
        }
        return false
    }

    private fun showDialog(item: NoteListItem) {
        // Cleared by each button and by cancel, which lets long presses open a dialog again.
        selected = true
        AlertDialog.Builder(baseActivity).create().apply {
            setTitle(
                if (item.isMe()) getaString(R.string.message_dialog_title_you)
                else getaString(R.string.message_dialog_title_they, item.note.authorName)
            )
            setMessage(item.note.message)
            setButton(DialogInterface.BUTTON_POSITIVE, getaString(R.string.reply)) { dialog, which ->
                startReply(item)
                selected = false
                dialog.dismiss()
            }
            setButton(DialogInterface.BUTTON_NEGATIVE, getaString(R.string.close)) { dialog, which ->
                this@MessageFragment.listView.clearChoices()
                adapter!!.notifyDataSetChanged()
                selected = false
                dialog.dismiss()
            }
            // Call is offered only for notes by someone else and uses authorContact, which must be
            // non-null.
            if (!item.isMe()) {
                setButton(DialogInterface.BUTTON_NEUTRAL, getaString(R.string.call)) { dialog, which ->
                    DeviceUtil.openCallIntent(baseActivity, item.note.authorContact!!)
                    this@MessageFragment.listView.clearChoices()
                    adapter!!.notifyDataSetChanged()
                    selected = false
                }
            }
            setOnCancelListener { selected = false }
        }.show()
    }

    private fun startReply(item: NoteListItem) {
        with(binding) {
            // The author id becomes the reply target; addMessage parses it back to a Long.
            replyToID = item.note.authorId.toString()
            chatViewReplyTitle.text = item.note.authorName
            chatViewReplyMessage.text = item.note.message
            chatViewReplyContainer.visibility = View.VISIBLE
            messageBox.setHint(R.string.write_a_reply_hint)

            messageBox.requestFocus()
        }
    }


    override fun onLeftFooterSetup(footerParent: View, footerIcon: ImageView, footerText: AppCompatTextView) {
        // Kept for the refresh spin in updateRefreshState.
        refreshIcon = footerIcon
        footerParent.visibility = View.VISIBLE
        footerParent.setOnClickListener {
            startRefresh()
        }
    }

    override fun onRightFooterSetup(footerParent: View, footerIcon: ImageView, footerText: AppCompatTextView) {
        // With no flow fragments the right footer is made INVISIBLE, which keeps its space, and is
        // given a click handler that does nothing; otherwise the base footer setup applies.
        if(FragmentDataUtil.getFlowFragments().size == 0) {
            // Clear out the right side of the footer
            footerParent.visibility = View.INVISIBLE
            footerParent.setOnClickListener { /* NO-OP */ }
        } else {
            super.onRightFooterSetup(footerParent, footerIcon, footerText)
        }
    }

    /**
     * Set in onCreate from the user's current job; every loader and receiver reads it with job!!.
     */
    var job: Job? = null

    private var fetchBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            App.Log.v(this, "Received ACTION_FETCH_DONE Broadcast")
            // A broadcast without job_id reads as 0L; only a match with this job's id ends the
            // refresh.
            val job_id = intent.getLongExtra("job_id", 0L)
            if (job!!.id == job_id) {
                // Reloads the list, ends the refresh state set by startRefresh, and tells the
                // listener kept by onRefresh.
                setUpList()
                refreshing = false
                updateRefreshState(false)
                refreshDoneListener?.onRefreshDone()
            }
        }
    }

    private var sendBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val job_id = intent.getLongExtra("job_id", 0L)
            // Each send-done broadcast for this job reloads the list and shows a toast.
            if (job!!.id == job_id) {
                setUpList()
                Notify.with(baseActivity).toast().text("Message Sent").show()
            }
        }
    }

    private var refreshUiBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val what = intent.getStringExtra("what")
            // job_ids is a JSON array of longs; e.g. "[12,40]" reloads the list when this job's id
            // is 40, and any other what value is ignored.
            if ("new_note-received" == what) {
                val job_ids = intent.getStringExtra("job_ids")
                if (job_ids != null) {
                    val gson = Gson()
                    val listType = object : TypeToken<List<Long>>() {}.type
                    val jobIds: List<Long> = gson.fromJson(job_ids, listType)
                    var hasJobId = false
                    for (jobId in jobIds) {
                        if (jobId == job!!.id) {
                            hasJobId = true
                            break
                        }
                    }

                    if (hasJobId) {
                        setUpList()
                    }
                }
            }
        }
    }



    /**
     * No menu items are added for this screen.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // NO-OP
    }
}
