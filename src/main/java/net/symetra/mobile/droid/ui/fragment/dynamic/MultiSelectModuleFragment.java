/*
 * Shows a multi-select module as a RecyclerView of checkable options with a continue button.
 * onViewCreate turns each entry of module.options into a MultiSelectListItem, pre-selected when
 * the stored answer contains it. Tapping an item toggles it and submits the list to the adapter
 * again. Continue collects the names of the selected items in option order and passes them to
 * module.onSelected; when none is selected it shows a dialog asking for at least one choice.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.module.MultiSelectModule;
import net.symetra.mobile.droid.ui.adapter.MultiSelectModuleFragmentAdapter;
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener;
import net.symetra.mobile.droid.ui.view.listitem.MultiSelectListItem;
import net.symetra.mobile.droid.util.Notify;

public class MultiSelectModuleFragment
        extends BaseModuleFragment<MultiSelectModule>
        implements ItemClickedListener<MultiSelectListItem> {

    /**
     * Rebuilt on each onViewCreate; items are toggled in place, so this list holds the current
     * selection.
     */
    ArrayList<MultiSelectListItem> items;
    MultiSelectModuleFragmentAdapter adapter;

    @Override
    public MultiSelectModule getEmptyModule() {
        return new MultiSelectModule();
    }

    @Override
    public Class<MultiSelectModule> getModuleClass() {
        return MultiSelectModule.class;
    }

    @Override
    public View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.multi_select_module_fragment, container, false);

        RecyclerView listView = view.findViewById(R.id.msm_list);
        Button btnContinue = view.findViewById(R.id.msm_action);

        items = new ArrayList<>(module.options.length);
        for (String opt :
                module.options) {
            items.add(new MultiSelectListItem(opt, module.history.optionContains(opt)));
        }

        adapter = new MultiSelectModuleFragmentAdapter(this);
        listView.setAdapter(adapter);
        adapter.submitList(items);

        // The continue button goes through the base onClick, whose default branch reaches
        // onClicked below.
        btnContinue.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClicked(View view) {
        if (view.getId() == R.id.msm_action) {
            String[] selected = getSelectedList();
            if (selected.length > 0) {
                module.onSelected(selected, activity.getFlowHistory());
            } else {
                Notify.with(activity)
                        .dialog()
                        .title(R.string.notify_title_select_one)
                        .show();
            }
        }
    }

    /**
     * For example, options A, B and C with B and C selected give [B, C]; with nothing selected the
     * result is an empty array.
     */
    private String[] getSelectedList() {
        ArrayList<String> list = new ArrayList<>();
        for (MultiSelectListItem item : items) {
            if (item.isSelected()) {
                list.add(item.getName());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public void onItemClicked(MultiSelectListItem item) {
        item.toggleSelected();
        adapter.submitList(items);
    }
}
