/*
 * Caches a title and an answer text, together with their ConstraintLayout container, for a review
 * row.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class ReviewViewHolder extends RecyclerView.ViewHolder {
    /**
     * Despite its name, cardView is a ConstraintLayout bound to job_item_contracted.
     */
    public ConstraintLayout cardView;
    public AppCompatTextView title;
    public AppCompatTextView answer;
    /**
     * header starts as an empty string, not null, and the constructor does not change it.
     */
    public String header = "";

    public ReviewViewHolder(View convertView) {
        super(convertView);

        this.cardView = convertView.findViewById(R.id.job_item_contracted);
        this.title = convertView.findViewById(R.id.jci_title);
        this.answer = convertView.findViewById(R.id.jci_answer);
    }
}
