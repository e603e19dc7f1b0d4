/*
 * Caches the views of a job row, all looked up by njr_ ids: the card and its container, a sizer
 * image on the left, a skill name, a quote text and a delete button.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class OtherJobViewHolder extends RecyclerView.ViewHolder
{
    public ConstraintLayout box;
    /**
     * transient only affects Java serialization of the holder. It has no effect on view lookup or
     * binding.
     */
    public transient ImageView left;
    public AppCompatTextView skillName;
    public AppCompatTextView quote;
    public CardView card;
    public ImageButton delete;

    public OtherJobViewHolder(View itemView) {
        super(itemView);
        // The explicit casts must match the view types in the layout. A view of another type under
        // the same id would throw ClassCastException here.
        card = (CardView)itemView.findViewById(R.id.njr_card);
        box = (ConstraintLayout)itemView.findViewById(R.id.njr_container);
        left = (ImageView) itemView.findViewById(R.id.njr_sizer_left);
        skillName = (AppCompatTextView)itemView.findViewById(R.id.njr_title);
        quote = (AppCompatTextView)itemView.findViewById(R.id.njr_quote);
        delete = (ImageButton)itemView.findViewById(R.id.njr_del);
    }
}
