/*
 * Turns a tapped button into navigation, history and payload changes. A selection first applies
 * the module's own logic, then seeds a container with the button's next, flow and state and runs
 * the button's own logic on it. Nonzero results from that second pass overwrite the first.
 * History, payload and send change only in the callback passed to checkFlowBreakThenChangeModule,
 * not during the selection itself.
 */
package net.symetra.mobile.droid.model.module;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.helper.module.CallbackExecutor;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.component.ButtonListComponent;
import net.symetra.mobile.droid.model.module.history.StringHistory;

public class ButtonListModule extends BaseModule<StringHistory, ButtonListComponent> {
    @SerializedName("buttons")
    protected List<ButtonListComponent> buttons = new ArrayList<>();

    /**
     * The context argument is not used, and the live list is returned rather than a copy.
     */
    public List<ButtonListComponent> getButtons(Context context) {
        return buttons;
    }

    @Override
    public void onSelected(ButtonListComponent option, DynamicFlowHistory flowHistory) {
        checkAndProcessLogic(flowHistory);
        Container container = new Container(option.next, option.flow, option.state);
        checkAndProcessLogic(option.logicFlow, flowHistory, container);

        flowHistory.checkFlowBreakThenChangeModule(this, getCallBackExecutor(option, flowHistory));
    }

    @Override
    protected void handlePayload(ButtonListComponent option, DynamicFlowHistory flowHistory) {
        // A non-empty button payload replaces the module's payload object, and a non-empty button
        // tag replaces payloadTag, before the button text is written under that tag.
        if(option.payload.size() > 0) {
            payload = option.payload;
        }

        if(!(option.payloadTag == null || option.payloadTag.isEmpty())) {
            payloadTag = option.payloadTag;
        }

        updatePayload(option.text);
    }

    @Override
    public int getModuleType() {
        return TYPE_BUTTON_LIST;
    }

    @Override
    public StringHistory initEmptyHistory() {
        return new StringHistory();
    }

    private CallbackExecutor getCallBackExecutor(final ButtonListComponent button, final DynamicFlowHistory flowHistory) {
        return new CallbackExecutor() {
            @Override
            public void execute() {
                handlePayload(button, flowHistory);
                ((StringHistory)history).option = button.text;
                // send can only turn on here, so a later button with send false keeps an earlier
                // true.
                send = send || button.send;
            }
        };

    }
}
