package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.OtherJobExcessListItemBinding
import net.symetra.mobile.droid.model.ExcessInfoJob

/**
 * Defines ViewBinding for an [ExcessInfoJob]
 */
class OtherJobExcessViewHolder(private val binding: OtherJobExcessListItemBinding): BaseViewHolder<ExcessInfoJob>(binding.root) {
    override fun onBindVewHolder(data: ExcessInfoJob) {

        val context = binding.root.context

        /*
         Bind excessListItem headline (job skill)
          */
        binding.exliJob.text = binding.root.context.getString(R.string.excess_list_item_job_title, data.skill)

        // The saved amount shows only when amount, who and how are all set. An amount without the
        // other two still shows "0".
        if(data.excessAmount != null && data.excessWho != null && data.excessHow != null)
        {
            /*
             Bind excessListItem with saved excess value as input
             */
            binding.exliExcess.text = context.getString(R.string.excess_input_value, data.excessAmount)
        } else {
            /*
             Bind excessListItem with default excess value
             */
            binding.exliExcess.text = context.getString(R.string.excess_input_value, "0")
        }

        /*
         Hide the check icon for new jobs
         */
        if(data.isNewJob)
        {
            // INVISIBLE keeps the icon's space, so the row layout does not shift.
            binding.exliIvCheck.visibility = View.INVISIBLE
        } else {
            // This explicit reset is needed because recycled holders may still carry INVISIBLE
            // from a new job.
            binding.exliIvCheck.visibility = View.VISIBLE
        }

    }


}
