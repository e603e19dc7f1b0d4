/*
 * Builds a list row for one excess job, reusing the recycled view's holder from its tag. It fills
 * a skill-based title and a formatted excess amount, and shows a check mark for jobs that are not
 * new.
 */
package net.symetra.mobile.droid.ui.view.listitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.model.ExcessInfoJob
import net.symetra.mobile.droid.ui.adapter.holders.OtherJobExcessLIviewHolder
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem

class OtherJobExcessListItem(val job: ExcessInfoJob) : ListItem<OtherJobExcessLIviewHolder>() {

    override fun getView(context: Context, position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewVar = convertView

        if (convertViewVar == null) {
            val inflater = LayoutInflater.from(context)
            convertViewVar = inflater.inflate(R.layout.other_job_excess_list_item, parent, false)
            holder = OtherJobExcessLIviewHolder(convertViewVar)
            convertViewVar.tag = holder
        } else {
            holder = convertViewVar.tag as OtherJobExcessLIviewHolder
        }

        holder.job.text = context.getString(R.string.excess_list_item_job_title, job.skill)

        // The real amount is shown only when amount, who and how are all set. If, for example,
        // excessHow is null, the row shows the formatted "0" instead.
        if (job.excessAmount != null && job.excessWho != null && job.excessHow != null) {
            holder.excessAmount.text = context.getString(R.string.excess_input_value, job.excessAmount)
        } else {
            holder.excessAmount.text = context.getString(R.string.excess_input_value, "0")
        }

        if (job.isNewJob) {
            // INVISIBLE keeps the check mark's space, so rows stay aligned whether or not the mark
            // shows.
            holder.checkMark.visibility = View.INVISIBLE
        } else {
            holder.checkMark.visibility = View.VISIBLE
        }

        return convertViewVar!!
    }
}
