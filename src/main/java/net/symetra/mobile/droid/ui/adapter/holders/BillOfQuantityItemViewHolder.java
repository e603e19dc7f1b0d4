/*
 * Holds the views of one bill-of-quantity row for a RecyclerView, so an adapter can bind data
 * without repeating view lookups. The constructor resolves the card, the name, the category title,
 * a text view under the edit id and an image button under boq_edit from the row layout.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView;

public class BillOfQuantityItemViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView category;
    public AppCompatTextView name;
    public AppCompatTextView categoryTitle;
    public AppCompatTextView editTv;
    public AppCompatTextView price;
    public AppCompatTextView priceTitle;
    public AppCompatTextView measurement;
    public AppCompatTextView measurementTitle;
    public Group categoryGroup;
    public Group priceGroup;
    public Group measurementGroup;
    public ImageButton edit;
    public EditText count;
    public RegulatedTouchTextView decrement;
    public RegulatedTouchTextView increment;
    public CardView card;
    public Group actionsGroup;
    public Group nameGroup;

    /**
     * Only five of the public fields are assigned here. Category, price, measurement, their titles
     * and groups, count, the increment and decrement controls, and the actions and name groups
     * keep their default null after construction.
     */
    public BillOfQuantityItemViewHolder(View itemView) {
        super(itemView);
        card = (CardView)itemView.findViewById(R.id.boq_card);

        name = itemView.findViewById(R.id.boq_name);
        categoryTitle = itemView.findViewById(R.id.boq_category_title);

        // editTv and edit come from two different ids, R.id.edit and R.id.boq_edit, so they are
        // separate views: one a text view, the other an image button.
        editTv = itemView.findViewById(R.id.edit);
        edit = itemView.findViewById(R.id.boq_edit);
    }
}
