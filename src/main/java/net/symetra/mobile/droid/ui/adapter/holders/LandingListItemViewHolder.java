/*
 * Holds the views of one landing list row, found once by id so an adapter can reuse them, plus the
 * flow page type the row shows.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;

public class LandingListItemViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout container;
    public ConstraintLayout countContainer;
    public AppCompatTextView text;
    public AppCompatTextView count;
    public ImageView icon;
    public EnumTypes.FlowPage type;

    public LandingListItemViewHolder(View view, EnumTypes.FlowPage type) {
        super(view);
        // Views are looked up inside the given row view; findViewById yields null for any id
        // missing from its layout.
        this.type = type;

        container = view.findViewById(R.id.lli_container);

        countContainer = view.findViewById(R.id.lli_count_box);
        text = view.findViewById(R.id.lli_text);
        count = view.findViewById(R.id.lli_count);
        icon = view.findViewById(R.id.lli_image);
    }
}
