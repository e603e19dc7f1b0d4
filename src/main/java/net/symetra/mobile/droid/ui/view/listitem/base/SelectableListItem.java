/*
 * Binds a selectable row's name, background and selection mark into a reused view holder.
 * Selection is plain in-memory state changed by select and toggleSelected. getView reads that
 * state each time the list asks for the row, so a toggle shows only once the list redraws the row.
 */
package net.symetra.mobile.droid.ui.view.listitem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.adapter.holders.SelectableItemViewHolder;

/**
 * A named row that can be selected; selected rows show the left mark. Subclasses pick the
 * background.
 */
public abstract class SelectableListItem extends ListItem<SelectableItemViewHolder> {
    private final String name;
    private boolean selected;

    public SelectableListItem(String name) {
        this(name, false);
    }

    public SelectableListItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
    }

    /**
     * Returns the new state, e.g. true after toggling an unselected row.
     */
    public boolean toggleSelected() {
        selected = !selected;
        return selected;
    }

    public int getImgVisibility() {
        return selected ? View.VISIBLE : View.INVISIBLE;
    }

    public abstract int getBGDrawableRes();

    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent) {
        // A holder is inflated and tagged only for a fresh view. A recycled view keeps its tagged
        // holder, so each bound field below must be set again for every row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selectable_item, parent, false);
            convertView.setTag(new SelectableItemViewHolder(convertView));
        }
        // Stores the holder in the field inherited from ListItem, replacing whatever row it held
        // before.
        holder = (SelectableItemViewHolder) convertView.getTag();
        holder.name.setText(name);
        holder.box.setBackgroundResource(getBGDrawableRes());
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is selected.
        holder.left.setVisibility(getImgVisibility());
        return convertView;
    }
}
