/*
 * Renders one job card in a RecyclerView. bind fills the header, rebuilds the expandable
 * JobCardItem rows, wires listeners and picks the action label. User actions are reported through
 * the three constructor callbacks with the job id rather than handled here. Public methods let the
 * owner show or hide the details panel, expand or collapse every row, and swap the action button
 * for a progress bar, while onJobCardItemToggle keeps the show/hide-all label in step with the
 * rows.
 */
package net.symetra.mobile.droid.ui.adapter.viewholder

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.JobCardListItemLayoutBinding
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.model.JobCardListItem
import net.symetra.mobile.droid.model.JobCardUIItem
import net.symetra.mobile.droid.ui.custom_components.JobCardItem
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSate
import net.symetra.mobile.droid.ui.view.viewmodel.JobCardSelectionState

class JobCardListViewHolder(
    private val binding: JobCardListItemLayoutBinding,
    private val onGoToJobClick: (item: JobCardListItem) -> Unit,
    private val onJobCardUIStateSet: (jobCardSate: JobCardSate) -> Unit,
    private val onJobCadSelected: (jobCardSate: JobCardSelectionState) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Rows are rebuilt before listeners are set. The action label depends only on state_ID.
     */
    fun bind(item: JobCardListItem) {
        setUpJobCardView(item)
        setListeners(item)
        setActionButtonText(item.job.state_ID)
    }

    private fun setListeners(item: JobCardListItem) {
        binding.apply {
            toggleAllTextView.setOnClickListener {
                // The branch depends on whether the current label contains "Hide", ignoring case.
                // The label is swapped first, then the collapse or expand event for this job id is
                // sent.
                if (toggleAllTextView.text.contains("Hide", true)) {
                    toggleAllTextView.text = root.context.getString(R.string.show_all)
                    onJobCardUIStateSet.invoke(
                        JobCardSate.CollapseAllJobCardItems(
                            item.job.id
                        )
                    )
                } else {
                    toggleAllTextView.text = root.context.getString(R.string.hide_all)
                    onJobCardUIStateSet.invoke(
                        JobCardSate.ExpandAllJobCardItems(
                            item.job.id
                        )
                    )
                }
            }
            // This requests the opposite of the details panel's current visibility, together with
            // the current adapter position. Visibility is not changed here, so the panel only
            // opens or closes when a method such as setJobCardSelectedState is called.
            jobItemContracted.root.setOnClickListener {
                onJobCadSelected.invoke(
                    JobCardSelectionState.Selected(
                        item.job.id,
                        bindingAdapterPosition,
                        !jobCardDetails.isVisible
                    )
                )
            }
            jceiTakeAction.setOnClickListener {
                onGoToJobClick.invoke(item)
            }
        }
    }

    fun shrinkOrExpendedJobCard(isExpanded: Boolean) {
        binding.apply {
            jobCardDetails.isVisible = isExpanded
        }
    }

    fun setJobCardSelectedState(isExpanded: Boolean) {
        binding.apply {
            jobCardDetails.isVisible = isExpanded
        }
    }

    fun expendAllJobCardItems() {
        toggleJobCardItemToggle(false)
    }

    fun collapseAllJobCardItems() {
        toggleJobCardItemToggle(true)
    }

    /**
     * A true argument collapses every row and false expands it, which is why expendAllJobCardItems
     * passes false. Each child is cast to JobCardItem, matching what createJobCardContentView adds
     * after removeAllViews; any other child would throw ClassCastException.
     */
    private fun toggleJobCardItemToggle(isExpand: Boolean) {
        binding.apply {
            jobCardContentsLinearLayout.children.iterator().apply {
                while (this.hasNext()) {
                    (this.next() as JobCardItem).apply {
                        if (isExpand)
                            collapseItem()
                        else
                            expendItem()
                    }
                }
            }
        }
    }

    private fun setActionButtonText(jobState: Int) {
        binding.apply {
            // Two state_ID values get their own labels. For example, 22 gives accept_job, and any
            // value other than 21 or 22 falls back to take_action.
            jceiTakeAction.text = when (jobState) {
                21 -> {
                    root.context.getString(R.string.allocate_tl_to_job)
                }
                22 -> {
                    root.context.getString(R.string.accept_job)
                }
                else -> root.context.getString(R.string.take_action)
            }
        }
    }

    private fun setUpJobCardView(item: JobCardListItem) {
        binding.apply {
            val helper = JobHelper(item.job)
            root.background = ContextCompat.getDrawable(root.context, item.backGroundColor)
            // Panel visibility comes from the item, so a recycled holder does not keep the
            // previous item's expanded state.
            jobCardDetails.isVisible = item.isExpended
            jobIdTextView.text = item.job.id.toString()
            jobClaimIdTextView.text = helper.claimMid
            jobClaimIdTitle.text = root.context.getString(R.string.job_card_claim_id_title)
            jobItemContracted.apply {
                jciSuburb.text = item.job.getSuburb()
                jciSkill.text = item.job.skillName
                // The state text arrives through a callback, so jciState is set whenever
                // onWorkComplete runs.
                App.getStateDescription(binding.root.context, item.job.state_ID,
                    object : OnWorkCompleteCallback<String?> {
                        override fun onWorkComplete(tParam: String?) {
                            jciState.text = tParam
                        }
                    })
                jciDate.text = item.appointmentDateDisplay.dateString
                jciTime.text = item.appointmentDateDisplay.timeString
                jciUnreadTitle.text = item.appointmentDateDisplay.appointmentInfo
            }
            // This clears rows from the previous bind; without it a recycled holder would append
            // new rows to the old ones.
            jobCardContentsLinearLayout.removeAllViews()
            item.jobCardUIItems.forEach {
                createJobCardContentView(it)
            }
        }
    }

    fun showOrHideProgressBar(showProgressBar: Boolean, isRequestedJobCard: Boolean) {
        // Calls for other cards are ignored. For the requesting card, the progress bar and action
        // button replace each other.
        if (isRequestedJobCard) {
            binding.apply {
                progressbar.isVisible = showProgressBar
                jceiTakeAction.isVisible = !showProgressBar
            }
        }
    }

    private fun createJobCardContentView(jobCardUIItem: JobCardUIItem) {
        JobCardItem(binding.root.context).apply {
            setItemTitle(jobCardUIItem.titleText)
            setContentDescription(jobCardUIItem.contentsText)
            // Title and toggle clicks both recheck the all-rows label after any single row
            // changes.
            setOnItemTitleClickListener(::onJobCardItemToggle)
            setOnItemToggleClickListener(::onJobCardItemToggle)
            // An icon of 0 hides the trailing icon. Otherwise the icon is shown, and a listener is
            // attached only if one is supplied.
            if (jobCardUIItem.icon == 0) hideBottomTrailingIcon() else {
                showBottomTrailingIcon()
                jobCardUIItem.onTrailingIconClickListener?.let {
                    setOnTrailingIconClickListener(it)
                }
            }
            binding.jobCardContentsLinearLayout.addView(this)
        }
    }

    internal fun onJobCardItemToggle() {
        val collapsedItemsCount =
            binding.jobCardContentsLinearLayout.children.filter { (it as JobCardItem).getToggleItem().text.contains("-") }
                .count()
        val allCollapsed = collapsedItemsCount == 0

        val expandedItemsCount =
            binding.jobCardContentsLinearLayout.children.filter { (it as JobCardItem).getToggleItem().text.contains("+") }
                .count()
        val allExpanded = expandedItemsCount == 0

        // With three rows all showing "+", the "-" count is 0, so the label becomes show_all. With
        // a mix of both, neither branch runs and the label stays. With no rows both counts are 0,
        // and hide_all, being set last, wins.
        if (allCollapsed)
            binding.apply {
                toggleAllTextView.text = root.context.getString(R.string.show_all)
            }

        if (allExpanded)
            binding.apply {
                toggleAllTextView.text = root.context.getString(R.string.hide_all)
            }
    }
}
