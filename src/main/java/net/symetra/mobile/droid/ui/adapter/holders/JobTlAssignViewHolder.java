/*
 * Caches the views of a Tl assignment panel: a title, a ListView of entries, and a progress group
 * with its text. The holder tags itself on its root view so callers can retrieve it with getTag.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class JobTlAssignViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView title;
    public final ListView list;
    public final AppCompatTextView progressTv;
    /**
     * progressGroup is a ConstraintLayout Group. Setting its visibility toggles every view it
     * references at once, not just progressTv.
     */
    public final Group progressGroup;

    public JobTlAssignViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.list = itemView.findViewById(R.id.list);
        this.progressTv = itemView.findViewById(R.id.progress_text);
        this.progressGroup = itemView.findViewById(R.id.progress_group);

        itemView.setTag(this);
    }
}
