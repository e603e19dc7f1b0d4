/*
 * Shows a text-input module as a single edit field with a confirm button. onViewCreate sets up the
 * field from the module (hint, stored answer, input type and extra filters), labels the button and
 * opens the keyboard. Confirming an empty field shows the module's empty-input message, and valid
 * input goes to module.onSelected and hides the keyboard. Invalid input shows the invalid-input
 * message, which offers continue and change choices only when the module allows invalid input to
 * go on. The keyboard's done action clicks the confirm button.
 */
package net.symetra.mobile.droid.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.module.TextInputModule;
import net.symetra.mobile.droid.util.DeviceUtil;
import net.symetra.mobile.droid.util.Notify;

public class TextInputModuleFragment
        extends BaseModuleFragment<TextInputModule>
        implements TextView.OnEditorActionListener {
    private EditText edt_input;
    private Button btn_continue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onViewCreate(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_text_input, container, false);

        edt_input = view.findViewById(R.id.text_edit_page_description);
        btn_continue = view.findViewById(R.id.text_edit_page_btn_confirm);

        edt_input.setHint(module.hint);
        edt_input.setText(module.history.option);
        edt_input.setInputType(module.getInputType());
        // The module receives the field's existing filters, and its result replaces them on the
        // field.
        edt_input.setFilters(module.getFilters(edt_input.getFilters()));
        edt_input.setOnEditorActionListener(this);
        btn_continue.setText(module.getText(getActivity()));
        btn_continue.setOnClickListener(this);

        DeviceUtil.showKeyboard(edt_input, activity);
        return view;
    }

    @Override
    public void onClicked(View view) {
        // The text is read once here, and the dialog's continue action reuses this same value.
        String input = edt_input.getText().toString();
        if (view.getId() == R.id.text_edit_page_btn_confirm) {
            if (input.isEmpty()) {
                Notify.with(activity)
                        .dialog()
                        .title(module.emptyInputMessage)
                        .show();
            } else if (module.isValid(input)) {
                module.onSelected(input, activity.getFlowHistory());
                DeviceUtil.hideKeyboard(activity, edt_input);
            } else {
                Notify.NotifyDialog dialog = Notify.with(activity)
                        .dialog()
                        .title(module.invalidInputMessage);

                // When invalid input may not continue, the dialog shows only its title, with no
                // buttons set here.
                if (module.invalidCanContinue) {
                    // Continue submits the invalid input exactly as a valid one would be
                    // submitted.
                    dialog.positive((di, i) -> {
                        module.onSelected(input, activity.getFlowHistory());
                        DeviceUtil.hideKeyboard(activity, edt_input);
                    }, R.string.notify_continue)
                            .neutral(
                                    (di, i) -> {
                                        edt_input.requestFocus();
                                        // Change refocuses the field and selects all of its text,
                                        // so typing replaces it.
                                        edt_input.setSelection(0, edt_input.getText().length());
                                    },
                                    R.string.notify_change);
                }
                dialog.show();
            }
        }
    }

    @Override
    public TextInputModule getEmptyModule() {
        return new TextInputModule();
    }

    @Override
    public Class<TextInputModule> getModuleClass() {
        return TextInputModule.class;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is consumed, and only when performClick reports that a click
        // listener ran; because of the short-circuit, other actions never click the button.
        return id == EditorInfo.IME_ACTION_DONE && btn_continue.performClick();
    }
}
