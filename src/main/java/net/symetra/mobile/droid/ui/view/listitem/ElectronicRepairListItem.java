/*
 * Holds one repair item with a name, ID, unit estimate and count, and renders it as a list row
 * with a count field and increment and decrement buttons. The item itself is the text watcher on
 * the count field and the touch listener on both buttons. Button presses only rewrite the text,
 * and afterTextChanged turns each text change into the new count and card colour. holder is set by
 * getView and must be set before any touch or text callback runs. Exported estimates are the unit
 * estimate times the count.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavo.bradley.dataobject.DataObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.adapter.holders.RepairItemItemViewHolder;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class ElectronicRepairListItem
        extends ListItem<RepairItemItemViewHolder>
        implements RegulatedTouchTextView.RegulatedOnTouchListener,
        TextWatcher,
        Serializable,
        Comparable<ElectronicRepairListItem>{


    public static final transient String KEY_NAME = "name";
    public static final transient String KEY_ID = "id";
    public static final transient String KEY_EST = "est";
    public static final transient String KEY_COUNT = "item_count";

    /**
     * These are the throttle counters for doTouchInc and doTouchDec; they are transient, so they
     * are not serialized.
     */
    private transient int touchUpCounter = 0;
    private transient int touchDownCounter = 0;
    @SerializedName(KEY_NAME)
    private String name;
    @SerializedName(KEY_COUNT)
    private int count;
    @SerializedName(KEY_ID)
    private int ID;
    @SerializedName(KEY_EST)
    private double est;

    public ElectronicRepairListItem(String name, int ID, double est, int count){
        this.name = name;
        this.count = count;
        this.ID = ID;
        this.est = est;
    }
    public ElectronicRepairListItem(String name, int ID, double est){
        this(name, ID, est, 0);
    }

    @Override
    public int compareTo(ElectronicRepairListItem item) {
        // Uses the same ordering as the group class: higher counts first, and equal counts by
        // ascending name.
        int diff = item.count - count;
        return diff == 0? this.name.compareTo(item.name): diff;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public double getEst() {
        // Returns the total for the counted units, not the unit estimate: est 12.5 with count 3
        // gives 37.5.
        return est * count;
    }

    public void setEst(double est) {
        this.est = est;
    }

    @Override
    public View getView(Context context, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repair_item_item, parent, false);
            holder = new RepairItemItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RepairItemItemViewHolder) convertView.getTag();
        }
        // The row may be recycled from another item, whose watcher is kept in the field's tag.
        // That watcher is removed before setText so the other item's count is not overwritten with
        // this item's value.
        Object previousWatcher = holder.edtCount.getTag();
        if (previousWatcher instanceof TextWatcher) {
            holder.edtCount.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        holder.edtCount.setText(String.valueOf(count));
        holder.name.setText(name);
        setCardColor();
        // The watcher is attached only after the text is set, and recorded in the tag so the next
        // rebind can detach it.
        holder.edtCount.addTextChangedListener(this);
        holder.edtCount.setTag(this);
        holder.btn_inc.setRegulatedOnTouchListener(this);
        holder.btn_dec.setRegulatedOnTouchListener(this);
        return convertView;
    }

    @Override
    public String toString() {
        return name + ": " + count;
    }

    @Override
    public void regulatedOnTouch(View v, MotionEvent event) {
        // Button presses only change the text; the resulting afterTextChanged call updates count.
        // Decrementing from 0 stays at 0 through zeroVal.
        switch (v.getId()) {
            case R.id.rii_dec:
                holder.edtCount.setText(String.valueOf(zeroVal(getVal() - 1)));
                break;
            case R.id.rii_inc:
                holder.edtCount.setText(String.valueOf(zeroVal(getVal() + 1)));
                break;
        }
    }

    private int getVal(){
        return getVal(holder.edtCount.getText().toString());
    }

    private int getVal(String sVal){
        int val = 0;
        try {
            // Empty or non-numeric text, such as "" or "-", parses as 0.
            val = Integer.valueOf(sVal);
        }catch (NumberFormatException nfe){
            // non-numeric text counts as zero
        }
        return val;
    }
    private boolean doTouchInc(View v, MotionEvent event){
        // Acts on the first call, then skips the next ten calls while the counter runs down from
        // 10 to 0. A held press therefore steps the count once per eleven calls. The event is
        // always reported as handled.
        if (touchUpCounter == 0) {
            touchUpCounter = 10;
            holder.edtCount.setText(String.valueOf(zeroVal(getVal() + 1)));
        } else {
            touchUpCounter--;
        }
        return true;
    }

    private boolean doTouchDec(View v, MotionEvent event){
        boolean result = false;
        // Uses the same throttle as doTouchInc, but returns true only on the call that actually
        // decrements.
        if (touchDownCounter == 0) {
            result = true;
            touchDownCounter = 10;
            holder.edtCount.setText(String.valueOf(zeroVal(getVal() - 1)));
        } else {
            touchDownCounter--;
        }
        return result;
    }

    public static List<ElectronicRepairListItem> sortList(List<ElectronicRepairListItem> items){
        boolean itemsOutOfOrder = false;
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
                        items.set(j, items.set(i, items.get(j)));
                    }
                }
            }
        }
        return items;
    }

    @Deprecated
    public String JSONifyOld(){
        return "\"item\":\"" + name + "\",\"est\":\"" + est + "\"";
    }
    @Deprecated
    public String JSONify(){
        String buff = "";
        // An item with no count produces an empty string; otherwise the object ends with a comma
        // for the group to strip or join.
        if (count > 0) {
            buff = "{\"item\":\"" + name + "\",\"id\":\"" + ID + "\",\"est\":\"" + (est * count) + "\",\"count\":\"" + count + "\"},";
        }
        return buff;
    }
    public DataObject toDataObject(){
        return new DataObject()
                .insert(KEY_NAME, name)
                .insert(KEY_ID, ID)
                .insert(KEY_EST, (est * count))
                .insert(KEY_COUNT, count);
    }
    public String toXMLString(){
        return toDataObject().toXML();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String sVal = s.toString();
        int val = getVal(sVal);
        // Negative input is replaced with "0" in the field and treated as 0 here.
        if (val < 0){
            holder.edtCount.setText(String.format(Locale.getDefault(), "%d", (val = 0)));
        }
        // Adds the difference so that count becomes val: with count 2 and text "5", 3 is added.
        // incrementCountBy keeps the result at zero or above.
        incrementCountBy(val - count);
        setCardColor();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    private void setCardColor(){
        holder.card.setCardBackgroundColor(BaseFragment.getaColor(BaseFragment.Companion.getBaseActivity(), count > 0? R.color.pastel_blue: R.color.light_grey));
    }

    public void incrementCountBy(int c){
        count += c;
        // Clamps at zero: count 1 incremented by -3 gives -2, which is stored as 0.
        if (count < 0){
            count = 0;
        }
    }
    private int zeroVal(int val){
        return val < 0? 0: val;
    }
}
