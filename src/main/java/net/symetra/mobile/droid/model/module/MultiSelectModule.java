/*
 * Records a set of chosen strings. A selection runs the logic check, stores the array in the
 * history, writes the history's string form into the payload, then asks the flow history to change
 * module. The history must be set before handlePayload, which reads history.toString() and ignores
 * its argument.
 */
package net.symetra.mobile.droid.model.module;

import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.history.MultiStringHistory;

public class MultiSelectModule extends BaseModule<MultiStringHistory, String[]> {
    @SerializedName("options")
    public String[] options;

    @Override
    public void onSelected(String[] option, DynamicFlowHistory flowHistory) {
        checkAndProcessLogic(flowHistory);
        history.option = option;
        handlePayload(option, flowHistory);

        flowHistory.changeModule(this);
    }

    @Override
    protected void handlePayload(String[] optionType, DynamicFlowHistory flowHistory) {
        updatePayload(history.toString());
    }

    @Override
    public MultiStringHistory initEmptyHistory() {
        return new MultiStringHistory();
    }

    @Override
    public int getModuleType() {
        return TYPE_MULTI_SELECT;
    }
}
