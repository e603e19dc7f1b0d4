/*
 * Shows a button-list module as a ListView of buttons and hands the tapped button back to the
 * module. onCreate builds one ModuleButton for each button of the module, marking the one whose
 * text equals the stored answer in module.history.option. If no button matched but an answer was
 * stored, any button labelled "other" is marked instead. onViewCreate binds that list to a
 * ButtonListAdapter, and an item tap passes the button at the same position to module.onSelected
 * together with the flow history.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.module.ButtonListModule;
import net.symetra.mobile.droid.model.module.component.ButtonListComponent;
import net.symetra.mobile.droid.model.ui.ModuleButton;
import net.symetra.mobile.droid.ui.adapter.ButtonListAdapter;

public class ButtonListModuleFragment
        extends BaseModuleFragment<ButtonListModule>
        implements AdapterView.OnItemClickListener {
    public static final int OTHER_REQUEST_CODE = 12548;
    /**
     * Filled once in onCreate, before onViewCreate binds it to the adapter, so list positions
     * follow the order of module.getButtons.
     */
    private ArrayList<ModuleButton> buttonList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        module.skill = activity.getSkill();
        if (module != null) {
            boolean selected = false;
            for (ButtonListComponent button :
                    module.getButtons(activity)) {
                // The match is exact and case-sensitive; several buttons with the same text would
                // all be marked, while selected only records whether any of them matched.
                boolean isMarked = button.text.equals(module.history.option);
                if (!selected) {
                    selected = isMarked;
                }
                ModuleButton moduleButton = new ModuleButton(button.text, button.getUi(), isMarked);
                buttonList.add(moduleButton);
            }
            // a stored answer matching no button was entered via "other"
            if (!selected && !module.history.option.isEmpty()) {
                // The "other" label is compared ignoring case, so "Other" or "OTHER" also qualify.
                for (ModuleButton button : buttonList) {
                    if (button.text.equalsIgnoreCase("other")) {
                        button.isMarked = true;
                    }
                }
            }
        }
    }

    @Override
    public View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_button_list, container, false);
        ListView listView = view.findViewById(R.id.button_list);
        listView.setAdapter(new ButtonListAdapter(activity, buttonList));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onClicked(View view) {
        // not used cuz the buttons are handling the clicks
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Relies on the adapter keeping the button order of module.getButtons, so pos picks the
        // same button that was shown at that row.
        module.onSelected((ButtonListComponent) module.getButtons(activity).get(pos), activity.getFlowHistory());
    }

    @Override
    public Class<ButtonListModule> getModuleClass() {
        return ButtonListModule.class;
    }

    @Override
    public ButtonListModule getEmptyModule() {
        return new ButtonListModule();
    }
}
