/*
 * Fills the compact job card layout with a message entry's suburb, appointment time, job type and
 * status, plus a headline about its new messages.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.JobCardBasicBinding
import net.symetra.mobile.droid.ui.models.MessageListItem

class MessageListViewHolder(private val binding: JobCardBasicBinding): BaseViewHolder<MessageListItem>(binding.root) {

    override fun onBindVewHolder(data: MessageListItem) {
        binding.jciSuburb.text = data.suburb
        binding.jciTime.text = data.appointmentDateTime
        binding.jciSkill.text = data.jobType
        binding.jciState.text = data.statusDescription
        // The count is passed twice: first to choose the plural form, then as the value formatted
        // into the text.
        binding.jciUnreadTitle.text = binding.root.context.resources.getQuantityString(R.plurals.new_messages, data.newMessagesCount, data.newMessagesCount)
    }

}
