/*
 * Caches the views of a repair item row inside a card: a name, an editable count, and
 * RegulatedTouchTextView increment and decrement controls. The holder only looks these views up;
 * binding the count and handling the controls happens in the code that uses it.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView;

public class RepairItemItemViewHolder extends RecyclerView.ViewHolder {

    public EditText edtCount;
    public AppCompatTextView name;
    public RegulatedTouchTextView btn_inc;
    public RegulatedTouchTextView btn_dec;
    public CardView card;

    public RepairItemItemViewHolder(View itemView) {
        super(itemView);
        card = (CardView) itemView.findViewById(R.id.repair_item_item_container);
        // edtCount is an EditText, so the count can be typed as well as changed with btn_inc and
        // btn_dec. Any code that reads it must handle whatever text the user enters.
        edtCount = itemView.findViewById(R.id.rii_count);
        name = itemView.findViewById(R.id.rii_name);
        btn_inc = itemView.findViewById(R.id.rii_inc);
        btn_dec = itemView.findViewById(R.id.rii_dec);
    }
}
