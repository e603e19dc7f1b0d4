/*
 * Holds the single button of a button-list row, looked up once per holder so an adapter can bind
 * it without repeated lookups.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class ButtonListViewHolder extends RecyclerView.ViewHolder {
    public Button the_button;

    public ButtonListViewHolder(final View itemView) {
        super(itemView);
        the_button = itemView.findViewById(R.id.the_button);
    }
}
