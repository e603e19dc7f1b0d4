/*
 * Shows category rows in a RecyclerView and keeps a list of the chosen categories. Each row shows
 * the category name, with a dark tint and a tick when its item is selected. Tapping a row flips
 * the item's selection, repaints that row at once, and adds it to or removes it from the chosen
 * list. Items named Custom, in any letter case, always display as selected, ignore taps, and join
 * the chosen list when their row is bound.
 */
package net.symetra.mobile.droid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.listitem.BoqCategoryListItem;

public class BoqCategoryAdapter extends RecyclerView.Adapter<BoqCategoryAdapter.BoqCategoryListItemViewHolder> {
    private List<BoqCategoryListItem> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds each chosen item at most once. It is filled by the first constructor, by binding
     * selected or Custom rows, and by taps, so it can grow as rows scroll into view.
     */
    private List<BoqCategoryListItem> selectedCategoryItems = new ArrayList<>();
    /**
     * Zero means no override, so rows keep the text colour set in the layout.
     */
    private int textColor = 0;

    public BoqCategoryAdapter(Context context, List<BoqCategoryListItem> data) {
        this.mData = data;
        // Seeds the chosen list from items already marked selected. The coloured-text constructor
        // skips this, so there the list starts empty until rows are bound or tapped.
        for (BoqCategoryListItem item : data) {
            if (item.isSelected()) {
                selectedCategoryItems.add(item);
            }
        }
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public BoqCategoryAdapter(Context context, List<BoqCategoryListItem> data, int textColor) {
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.textColor = textColor;
    }

    @Override
    public BoqCategoryListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.boq_category_list_item, parent, false);
        return new BoqCategoryListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoqCategoryListItemViewHolder holder, int position) {
        BoqCategoryListItem item = this.getItem(position);

        String category_name = item.category.getName();
        holder.name.setText(category_name);

        if (textColor != 0) {
            holder.name.setTextColor(textColor);
        }

        // A Custom item is painted as selected even when its own flag is off, and is added to the
        // chosen list here, so a Custom row that is never bound is never added.
        if (item.isSelected() || item.category.name.equalsIgnoreCase("Custom")) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.dark_grey_50));
            holder.tick.setVisibility(View.VISIBLE);
            if (!selectedCategoryItems.contains(item)) selectedCategoryItems.add(item);
        } else {
            // Both branches set the background and the tick because a recycled holder still shows
            // the look of the row it last held.
            holder.layout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
            holder.tick.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public BoqCategoryListItem getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return this.mData.get(position);
    }

    private void removeFromSelectedItemsList(BoqCategoryListItem item) {
        selectedCategoryItems.remove(item);
    }

    private void addToSelectedItemsList(BoqCategoryListItem item) {
        if (!selectedCategoryItems.contains(item)) {
            selectedCategoryItems.add(item);
        }
    }

    public List<BoqCategoryListItem> getSelectedCategories() {
        // Returns the live field rather than a copy, so later taps change the list the caller
        // holds.
        return selectedCategoryItems;
    }

    /**
     * Stores and recycles views as they are scrolled off screen
     */
    public class BoqCategoryListItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView tick;
        public ConstraintLayout layout;
        private final View clickView;

        public BoqCategoryListItemViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.boq_li_name);
            this.layout = itemView.findViewById(R.id.boq_li);
            this.clickView = itemView.findViewById(R.id.click_view);
            this.tick = itemView.findViewById(R.id.checked);

            clickView.setOnClickListener(view -> {
                int position = this.getAdapterPosition();
                // The position is NO_POSITION when the holder is detached or a data change has not
                // been laid out yet, and the tap is then ignored.
                if (position == RecyclerView.NO_POSITION) return;
                BoqCategoryListItem item = BoqCategoryAdapter.this.getItem(position);
                // Custom rows ignore taps, so they stay selected.
                if (!item.category.name.equalsIgnoreCase("Custom")) {
                    changeSelectedItemBackground(view.getContext(), item);
                }
            });

            itemView.setTag(this);
        }

        /**
         * Repaints this holder directly instead of notifying the adapter, so the item flag, the
         * row look and the chosen list change together.
         */
        private void changeSelectedItemBackground(Context context, BoqCategoryListItem item) {
            if (item.isSelected()) {
                item.deselect();
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                tick.setVisibility(View.INVISIBLE);
                removeFromSelectedItemsList(item);
            } else {
                item.select();
                layout.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey_50));
                tick.setVisibility(View.VISIBLE);
                addToSelectedItemsList(item);
            }
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, BoqCategoryListItem item, int position);
    }

}
