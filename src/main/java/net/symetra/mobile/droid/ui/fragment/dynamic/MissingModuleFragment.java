/*
 * Fallback page for module types that have no dedicated fragment: it inflates a layout with a
 * single text view and shows the module's text in it. Clicks are ignored. If the current module is
 * not a MissingModule, the base class supplies a new empty one, and that module's text is shown
 * instead.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.module.MissingModule;

public class MissingModuleFragment extends BaseModuleFragment<MissingModule> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_missing, container, false);

        AppCompatTextView textV = view.findViewById(R.id.fragment_module_missing_text_tv);
        textV.setText(module.text);

        return view;
    }

    @Override
    public void onClicked(View view) {

    }

    @Override
    public MissingModule getEmptyModule() {
        return new MissingModule();
    }

    @Override
    public Class<MissingModule> getModuleClass() {
        return MissingModule.class;
    }
}
