/*
 * Groups the views of a category picker that sits inside a larger layout: a container, a list of
 * categories, a no-categories text, and a selected-categories label and value. Unlike the other
 * holders here, it does not extend RecyclerView.ViewHolder. It only looks views up in the view
 * passed to it and sets up the list.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class BoqCategorySelectListUiViewHolder {
    public final ConstraintLayout category;
    public final RecyclerView categoryList;
    public final TextView noCatecoriesTv;
    public final TextView categoriesSelectedTv;
    public final TextView categoriesSelected;

    public BoqCategorySelectListUiViewHolder(Context context, View itemView) {
        category = itemView.findViewById(R.id.boq_category);
        categoryList = itemView.findViewById(R.id.boq_category_list);
        noCatecoriesTv = itemView.findViewById(R.id.boq_no_categories_txt);
        categoriesSelectedTv = itemView.findViewById(R.id.boq_categories_selected_tv);
        categoriesSelected = itemView.findViewById(R.id.boq_categories_selected);

        // The category list scrolls horizontally and is not reversed. A RecyclerView without a
        // layout manager lays out no children. The context passed in is used only for this call.
        categoryList.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL, false));
    }
}
