package net.symetra.mobile.droid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

/**
 * Adapter to map ListItems to Views
 */
public class BaseListAdapter<T extends ListItem<VH>, VH extends RecyclerView.ViewHolder> extends ArrayAdapter<T> {

    /**
     * Public constructor for the base adapter
     *
     * @param listItems the list items shown by this adapter
     */
    public BaseListAdapter(Context context, List<T> listItems) {
        // Resource 0 is passed because rows are built by ListItem.getView, not inflated by
        // ArrayAdapter.
        super(context, 0, listItems);
    }

    /**
     * Returns the view registered with a ListItem object
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Called on every getView, before the item is looked up.
        this.preGetView(position);

        // get the list item reference
        ListItem listItem = this.getItem(position);
        // Fails fast rather than passing a null item to the view building and post-processing.
        if (listItem == null) throw new NullPointerException("BaseListAdapter: getItem() returned null!");

        // get the view
        View view = listItem.getView(this.getContext(), position, convertView, parent);
        // post process
        this.postGetView((T) listItem, (VH) listItem.getHolder(), position, view, parent);
        // return the view
        return view;
    }

    /**
     * Use this method freely to perform actions before the view is created
     */
    public void preGetView(int position) {
        // override this method to do other tasks
    }

    /**
     * Use this method freely to perform actions after the view is created
     */
    public void postGetView(T listItem, VH holder, int position, View convertView, ViewGroup parent) {
        // override this method to do other tasks
    }
}
