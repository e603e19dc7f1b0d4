package net.symetra.mobile.droid.model

import androidx.lifecycle.LiveData
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.enums.JobListType

/** A landing tile. Tiles for the same page and list are equal, so a set keeps one of each. */
data class JobCountListItem(val flowPage: EnumTypes.FlowPage, val jobListType: JobListType) {
    lateinit var count: LiveData<Int>
        private set

    constructor(flowPage: EnumTypes.FlowPage, jobListType: JobListType, jobCount: LiveData<Int>) : this(flowPage, jobListType) {
        count = jobCount
    }

    val background get() = jobListType.backgroundDrawable
}
