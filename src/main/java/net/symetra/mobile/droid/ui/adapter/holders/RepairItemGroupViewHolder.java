/*
 * Caches the card and the name and count texts of a repair item group row.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class RepairItemGroupViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView name;
    public AppCompatTextView count;
    public CardView card;

    public RepairItemGroupViewHolder(View itemView) {
        super(itemView);
        // The card uses repair_item_item_container, the same id as the card in
        // RepairItemItemViewHolder, so both row layouts define it. The name and count use rigi_
        // ids.
        card = (CardView)itemView.findViewById(R.id.repair_item_item_container);
        name = itemView.findViewById(R.id.rigi_name);
        count = itemView.findViewById(R.id.rigi_count);
    }
}
