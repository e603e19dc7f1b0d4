/*
 * Displays a list of notes in a RecyclerView, reusing the right-hand chat bubble layout through
 * MessageViewHolder. A submitted list goes through DIFF, and onBindViewHolder puts each note's
 * text into the bubble.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.symetra.mobile.droid.databinding.RightHandSideChatViewBinding
import net.symetra.mobile.droid.ui.adapter.holders.MessageViewHolder
import net.symetra.mobile.droid.ui.models.AssessmentNotesListItem

/** The assessor's on-site notes, each as his own chat bubble. */
class AssessmentNotesAdapter : ListAdapter<AssessmentNotesListItem, MessageViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageViewHolder(RightHandSideChatViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The safe call skips the text when the holder has no message view.
        holder.txt_message_me?.text = getItem(position).note
        // The name, second name line, time and check mark come with the chat layout but carry
        // nothing for a note, so all four are hidden on every bind.
        listOf(holder.txt_fullname_me, holder.txt_sp_name_me, holder.txt_time_me, holder.iv_check).forEach { it?.visibility = View.GONE }
    }

    companion object {
        /**
         * Notes with the same id are treated as one note, so a changed note is rebound in place
         * rather than removed and re-added. Full equality then decides whether it is redrawn.
         */
        private val DIFF = object : DiffUtil.ItemCallback<AssessmentNotesListItem>() {
            override fun areItemsTheSame(oldItem: AssessmentNotesListItem, newItem: AssessmentNotesListItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AssessmentNotesListItem, newItem: AssessmentNotesListItem) = oldItem == newItem
        }
    }
}
