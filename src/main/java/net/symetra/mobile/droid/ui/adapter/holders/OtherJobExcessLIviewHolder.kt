/*
 * Holds the four views of one job row, looked up once when the holder is created, so an adapter
 * can bind a job, its excess amount and a check mark.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R

class OtherJobExcessLIviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: ConstraintLayout = itemView.findViewById(R.id.exli_constraint_root)
    val job: AppCompatTextView = itemView.findViewById(R.id.exli_job)
    val excessAmount: AppCompatTextView = itemView.findViewById(R.id.exli_excess)
    /**
     * The check mark is an image view, so an adapter can show or hide it per row.
     */
    val checkMark : AppCompatImageView = itemView.findViewById(R.id.exli_iv_check)
}
