/*
 * Caches the card, container, name and left image of a selectable list row, all bound by gcsi_
 * ids.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class SelectableItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * All four fields are transient. That only matters if the holder is serialized; it does not
     * change the views.
     */
    public transient ConstraintLayout box;
    public transient ImageView left;
    public transient AppCompatTextView name;
    public transient CardView card;
    public SelectableItemViewHolder(View itemView) {
        super(itemView);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        card = (CardView)itemView.findViewById(R.id.gcsi_card);
        name = (AppCompatTextView)itemView.findViewById(R.id.gcsi_name);
        box = (ConstraintLayout)itemView.findViewById(R.id.gcsi_container);
        left = (ImageView) itemView.findViewById(R.id.gcsi_left);
    }
}
