/*
 * Groups repair items under one name and ID and derives the group's total as the sum of its items'
 * counts. That total drives ordering (larger totals first, then name), the list card (name, total,
 * blue when above zero, grey otherwise) and serialization. toDataObject and JSONify include only
 * items whose count is above zero, while JSONifyOld repeats each item once per unit counted.
 * Reading the items through getElectronicRepairItems or toString sorts the shared list in place.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavo.bradley.dataobject.DataObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.adapter.holders.RepairItemGroupViewHolder;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class ElectronicRepairGroupListItem
        extends ListItem<RepairItemGroupViewHolder>
        implements Serializable, Comparable<ElectronicRepairGroupListItem>{


    /**
     * These keys are both the Gson field names and the DataObject keys written by toDataObject.
     */
    public static final transient String KEY_NAME = "name";
    public static final transient String KEY_ID = "id";
    public static final transient String KEY_ITEMS = "items";

    @SerializedName(KEY_NAME)
    private String name;
    @SerializedName(KEY_ID)
    private int ID;

    @SerializedName(KEY_ITEMS)
    public List<ElectronicRepairListItem> ElectronicRepairItems;


    public ElectronicRepairGroupListItem(String name, int ID, ArrayList<ElectronicRepairListItem> ElectronicRepairItems){
        this.name = name;
        this.ID = ID;
        this.ElectronicRepairItems = ElectronicRepairItems;
    }
    /**
     * Builds a group holding a single item with the same name and ID and a count of zero, so
     * getCount is 0 until that item is incremented.
     */
    public ElectronicRepairGroupListItem(String name, int ID, float est){
        this.name = name;
        this.ID = ID;
        ElectronicRepairItems = new ArrayList<>(1);
        ElectronicRepairItems.add(new ElectronicRepairListItem(name, this.ID, est));
    }

    @Override
    public int compareTo(ElectronicRepairGroupListItem item) {
        // Subtracts in reverse to sort descending: totals 3 here and 5 there give 2, so this group
        // sorts after the other. Equal totals fall back to ascending name order.
        int diff = item.getCount() - getCount();
        return diff == 0? this.name.compareTo(item.name): diff;
    }

    public Integer getCount(){
        int total = 0;
        for (ElectronicRepairListItem ElectronicRepairItem : ElectronicRepairItems) {
            total += ElectronicRepairItem.getCount();
        }
        return total;
    }

    public List<ElectronicRepairListItem> getElectronicRepairItems() {
        // Returns the same list after sorting it in place, not a copy.
        return ElectronicRepairListItem.sortList(ElectronicRepairItems);
    }

    public String getName() {
        return name;
    }

    public int getID() {
        return ID;
    }

    @Deprecated
    public String JSONifyOld(){
        StringBuilder buff = new StringBuilder("");
        for (ElectronicRepairListItem ElectronicRepairItem : ElectronicRepairItems) {
            // Writes one object per unit: an item with count 2 is written twice, each prefixed
            // with this group's name.
            for (int i = 0; i < ElectronicRepairItem.getCount(); i++) {
                buff.append("{\"group\":\"").append(name).append("\",")
                        .append(ElectronicRepairItem.JSONifyOld())
                        .append("},");
            }
        }
        return buff.toString();
    }
    @Deprecated
    public String JSONify(){
        StringBuilder buff = new StringBuilder("");
        // A group with no counted items yields an empty string.
        if (getCount() > 0) {
            buff.append("{\"group\":\"").append(name).append("\",")
                    .append("\"id\":\"").append(ID).append("\"");
            buff.append(",\"items\":[");
            for (ElectronicRepairListItem ElectronicRepairItem : ElectronicRepairItems) {
                buff.append(ElectronicRepairItem.JSONify());
            }
            // Each item's JSONify ends with a comma or is empty, so trailing commas are stripped
            // to close the array. The group object itself keeps a trailing comma for joining with
            // other groups.
            while (buff.charAt(buff.length() - 1) == ',') {
                buff.deleteCharAt(buff.length() - 1);
            }
            buff.append("]},");
        }
        return buff.toString();
    }

    public DataObject toDataObject(){
        DataObject dataObject = new DataObject()
                .insert(KEY_NAME, name)
                .insert(KEY_ID, ID);
        for (ElectronicRepairListItem ElectronicRepairItem : ElectronicRepairItems) {
            // Inserts one KEY_ITEMS entry per item whose count is above zero and leaves zero-count
            // items out.
            if (ElectronicRepairItem.getCount() > 0) {
                dataObject.insert(KEY_ITEMS, ElectronicRepairItem.toDataObject());
            }
        }
        return dataObject;
    }
    public String toXMLString(){
        return toDataObject().toXML();
    }

    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repair_item_group_item, parent, false);
            holder = new RepairItemGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RepairItemGroupViewHolder) convertView.getTag();
        }
        holder.name.setText(getName());
        holder.count.setText(String.format(Locale.getDefault(), "%d", getCount()));
        holder.card.setCardBackgroundColor(BaseFragment.getaColor(context, getCount() > 0? R.color.pastel_blue: R.color.light_grey));
        return convertView;
    }

    public static List<ElectronicRepairGroupListItem> sortList(List<ElectronicRepairGroupListItem> items){
        boolean itemsOutOfOrder = false;
        // Checks adjacent pairs first, so an already ordered list, including an empty or
        // one-element list, is returned untouched.
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i).compareTo(items.get(i + 1)) > 0){
                itemsOutOfOrder = true;
                break;
            }
        }
        if (itemsOutOfOrder) {
            for (int i = 0; i < items.size() - 1; i++) {
                for (int j = i + 1; j < items.size(); j++) {
                    if (items.get(i).compareTo(items.get(j)) > 0) {
                        // set returns the element it replaces, so this one statement swaps
                        // positions i and j.
                        items.set(j, items.set(i, items.get(j)));
                    }
                }
            }
        }
        return items;
    }

    @Override
    public String toString() {
        // Lists only items with a count above zero, e.g. "Kettle(3): [Plug: 2, Fuse: 1]"; with
        // none counted the result is just "Kettle(0)". Calling this also sorts the item list in
        // place.
        List<ElectronicRepairListItem> items = getElectronicRepairItems();
        boolean hasItems = false;
        StringBuilder buff = new StringBuilder(name + "(" + getCount() + ")");
        for (int i = 0; i < items.size(); i++) {
            ElectronicRepairListItem item = items.get(i);
            if (item.getCount() > 0) {
                if (hasItems) {
                    buff.append(", ").append(item.toString());
                } else {
                    hasItems = true;
                    buff.append(": [");
                    buff.append(item.toString());
                }
            }
        }
        if (hasItems){
            buff.append("]");
        }
        return buff.toString();
    }
}
