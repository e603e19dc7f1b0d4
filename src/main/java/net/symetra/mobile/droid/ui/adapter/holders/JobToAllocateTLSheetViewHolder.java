/*
 * Caches the views of a sheet that shows a job with a to_tl_allocation button and a close image.
 * It uses the same ids as JobPingSheetViewHolder for title, job_info, text_and_actions,
 * actions_container and close, but it does not extend that class. A single allocation button takes
 * the place of the three ping actions.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class JobToAllocateTLSheetViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView title;
    public final AppCompatTextView jobInfo;
    public final Group textAndActions;
    public final Button toTLAllocation;
    public final ConstraintLayout actionsContainer;
    public final AppCompatImageView close;

    public JobToAllocateTLSheetViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.jobInfo = itemView.findViewById(R.id.job_info);
        this.textAndActions = itemView.findViewById(R.id.text_and_actions);
        this.toTLAllocation = itemView.findViewById(R.id.to_tl_allocation);
        this.actionsContainer = itemView.findViewById(R.id.actions_container);
        this.close = itemView.findViewById(R.id.close);

        // Tags the root view with this holder so it can be retrieved later through getTag.
        itemView.setTag(this);
    }
}
