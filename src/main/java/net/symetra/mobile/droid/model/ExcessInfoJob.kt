package net.symetra.mobile.droid.model

import android.content.Context
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem

/** One excess line of a job; excessWho and excessHow are the descriptions shown to the user. */
data class ExcessInfoJob(
    val skill: String,
    val excessAmount: String?,
    val excessWho: String?,
    val excessHow: String?,
    val isNewJob: Boolean
) {
    companion object {
        /** One line per excess of the requested job, or a single empty line when it has none yet. */
        @JvmStatic
        fun makeExcessInfoJobs(context: Context, newJob: NewJobRequestListItem): List<ExcessInfoJob> =
            newJob.excess.orEmpty().map {
                ExcessInfoJob(newJob.skill, it.excessAmount, it.whoCollectsExcessDesc, it.excessPaymentMethodDesc, true)
            }.ifEmpty { listOf(ExcessInfoJob(newJob.skill, null, null, null, true)) }
    }
}
