/*
 * Describes a free-text prompt and turns the entered text into history and payload. The JSON
 * input_type code (1 text, 2 all caps, 3 number) maps to Android InputType flags, and any other
 * code is treated as text. On selection it runs the logic check, stores the text in the history,
 * passes it to handlePayload, then asks the flow history to change module. Subclasses can replace
 * the payload step and isValid.
 */
package net.symetra.mobile.droid.model.module;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.history.StringHistory;

public class TextInputModule extends BaseModule<StringHistory, String> {
    private final static transient int INPUT_TYPE_TEXT = 1;
    private final static transient int INPUT_TYPE_ALL_CAPS = 2;
    private final static transient int INPUT_TYPE_NUMBER = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface INPUTTYPE {}

    @SerializedName("text")
    protected String text = "";
    @SerializedName("input_type")
    private int inputType = INPUT_TYPE_TEXT;
    @SerializedName("hint")
    public String hint = "";
    @SerializedName("empty_input_message")
    public String emptyInputMessage = "The input cannot be empty";
    @SerializedName("invalid_input_message")
    public String invalidInputMessage = "The input is invalid";
    @SerializedName("invalid_can_continue")
    public boolean invalidCanContinue = false;

    public int getInputType() {
        switch (inputType) {
            case INPUT_TYPE_ALL_CAPS:
                // The flag asks the keyboard for capitals; getFilters adds the AllCaps filter for
                // the same code so the text itself is uppercased.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case INPUT_TYPE_NUMBER:
                return InputType.TYPE_CLASS_NUMBER;
            case INPUT_TYPE_TEXT:
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * For all caps, builds a new array one longer, with the originals first and AllCaps last, so
     * two filters in give three out. Otherwise the same array comes back.
     */
    public InputFilter[] getFilters(InputFilter[] myFilters) {
        if (inputType == INPUT_TYPE_ALL_CAPS) {
            InputFilter[] newFilters = new InputFilter[myFilters.length + 1];
            System.arraycopy(myFilters, 0, newFilters, 0, myFilters.length);
            newFilters[myFilters.length] = new InputFilter.AllCaps();
            myFilters = newFilters;
        }
        return myFilters;

    }

    /**
     * @param context for retrieving localized string
     * @return the confirmation text, defaulting to the localized "next" label
     */
    public String getText(Context context) {
        // Stores the label in text on the first empty read, so later calls, and JSON written
        // afterwards, carry the label instead of an empty value.
        if(text.isEmpty()) {
            text = context.getString(R.string.next);
        }
        return text;
    }

    /**
     *
     * @param option the entered text
     * @param flowHistory current flow history
     */
    @Override
    public void onSelected(String option, DynamicFlowHistory flowHistory) {
        checkAndProcessLogic(flowHistory);
        history.option = option;

        handlePayload(option, flowHistory);
        flowHistory.changeModule(this);
    }

    @Override
    protected void handlePayload(String option, DynamicFlowHistory flowHistory) {
        updatePayload(option);
    }

    @Override
    public StringHistory initEmptyHistory() {
        return new StringHistory();
    }

    @Override
    public int getModuleType() {
        return TYPE_TEXT_INPUT;
    }

    /**
     * always assumed valid, will be override by subclass if needed
     *
     * @param input user input
     * @return if user input is valid
     */
    public boolean isValid(String input) {
        return true;
    }
}
