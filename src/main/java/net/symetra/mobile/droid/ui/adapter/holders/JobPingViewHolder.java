/*
 * Caches the views of a job ping: a title, a job info text, accept, decline and ignore buttons, a
 * group spanning the text and actions, and the actions container. JobPingSheetViewHolder extends
 * this class, so every id bound here must exist in its layout too; any missing id leaves that
 * field null.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class JobPingViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView title;
    public final AppCompatTextView jobInfo;

    public final Button acceptAction;
    public final Button declineAction;
    public final Button ignoreAction;
    public final Group textAndActions;
    public final ConstraintLayout actionsContainer;

    public JobPingViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        jobInfo = itemView.findViewById(R.id.job_info);
        textAndActions = itemView.findViewById(R.id.text_and_actions);
        actionsContainer = itemView.findViewById(R.id.actions_container);
        acceptAction = itemView.findViewById(R.id.accept_action);
        declineAction = itemView.findViewById(R.id.decline_action);
        ignoreAction = itemView.findViewById(R.id.ignore_action);

        // Tags the root view with this holder so it can be recovered from the view alone. The
        // subclass sets the same tag again after binding its close view.
        itemView.setTag(this);
    }
}
