package net.symetra.mobile.droid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.symetra.mobile.droid.helper.interfaces.OnSingleClickListener;
import net.symetra.mobile.droid.ui.adapter.holders.ButtonListViewHolder;
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem;

/**
 * Adapter class to show a row of a text with an replaceable icon. You will need to attach an event
 * listener by constructor to the view in order to listen to clicks.
 */
public class ButtonListAdapterOld extends BaseListAdapter<ButtonListItem, ButtonListViewHolder> {

    /**
     * One listener is shared by all rows, so it must tell rows apart by the clicked view.
     */
    private View.OnClickListener onClickListener;

    public ButtonListAdapterOld(Context context, List<ButtonListItem> items, View.OnClickListener onClickListener) {
        super(context, items);
        this.onClickListener = onClickListener;
    }

    @Override
    public void postGetView(ButtonListItem listItem, ButtonListViewHolder holder, int position, View convertView,
                            ViewGroup parent) {
        // Set on every getView because row views are reused. Each call wraps the listener again.
        holder.the_button.setOnClickListener(OnSingleClickListener.wrap(this.onClickListener));
    }
}
