/*
 * Adds a close image to the job ping row. The parent constructor runs first and binds the shared
 * title, info and action views.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import net.symetra.mobile.droid.R;

public class JobPingSheetViewHolder extends JobPingViewHolder {

    public final AppCompatImageView close;

    public JobPingSheetViewHolder(View itemView) {
        super(itemView);
        this.close = itemView.findViewById(R.id.close);
        // Replaces the parent's tag with the same object, this, so the tag stays consistent.
        itemView.setTag(this);
    }
}
