/*
 * Keeps the inner job RecyclerView, the no-jobs text and the progress bar of one list page, each
 * looked up once when the holder is created.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import net.symetra.mobile.droid.R

class JobListViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    val listView: RecyclerView = itemView.findViewById(R.id.list)
    val tvNoJobs: AppCompatTextView = itemView.findViewById(R.id.no_jobs_text)
    val progressBar: ProgressBar = itemView.findViewById(R.id.joblist_progBar)
}
