/*
 * Caches the views of a bill-of-quantity screen: a header with title, subtitle and backward and
 * forward arrows, a search field, the item list, a done button, a progress bar and a no-items
 * text. It builds a BoqCategorySelectListUiViewHolder over the same root view, so the category
 * picker ids must also be present in this layout. The holder tags itself on the root view so code
 * holding only the view can get it back. hideArrows and showSearch change the header in place.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class BoqFragmentViewHolder extends RecyclerView.ViewHolder {
    public final ListView list;
    public final TextView title;
    public final TextView subTitle;
    public final ConstraintLayout pageHeader;
    public final ImageView left;
    public final ImageView right;
    public final SearchView searchView;
    public final Button done;
    public final ProgressBar progressBar;
    public final TextView noItemsTv;

    /**
     * This wraps the same itemView as this holder; it is not a separate RecyclerView row.
     */
    public final BoqCategorySelectListUiViewHolder categoryListSelector;

    public BoqFragmentViewHolder(Context context, View itemView) {
        super(itemView);
        list = itemView.findViewById(R.id.boq_list);
        title = itemView.findViewById(R.id.page_header_title);
        subTitle = itemView.findViewById(R.id.page_header_subtitle);
        searchView = itemView.findViewById(R.id.searchView);
        pageHeader = itemView.findViewById(R.id.page_header);
        left = itemView.findViewById(R.id.page_header_backward);
        right = itemView.findViewById(R.id.page_header_forward);
        done = itemView.findViewById(R.id.boq_done);
        progressBar = itemView.findViewById(R.id.boq_progress_bar);
        noItemsTv = itemView.findViewById(R.id.boq_no_items_txt);

        categoryListSelector = new BoqCategorySelectListUiViewHolder(context, itemView);

        // Stores this holder as the root view's tag, so a caller can cast getTag() back to
        // BoqFragmentViewHolder instead of repeating the lookups.
        itemView.setTag(this);

    }

    /**
     * GONE hides both arrows and also removes the space they take in the layout. Nothing in this
     * class makes them visible again.
     */
    public void hideArrows() {
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

    /**
     * Display the search view
     * @param queryTextListener listener notified of query text changes
     */
    public void showSearch(SearchView.OnQueryTextListener queryTextListener) {
        // The title and subtitle are hidden so the search field can take the header. This method
        // does not restore them.
        title.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(queryTextListener);
        // onActionViewExpanded puts the SearchView into its expanded state. requestFocus then
        // moves input focus to it so the user can type straight away.
        searchView.onActionViewExpanded();
        searchView.requestFocus();
    }
}
