/*
 * Collects photo ids across selections. Each selection runs the logic check, appends the new ids
 * after those already in the history, and asks the flow history to change module. The payload is
 * never updated, since handlePayload is empty and is not called.
 */
package net.symetra.mobile.droid.model.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.history.PhotoCaptureHistory;

public class PhotoCaptureModule extends BaseModule<PhotoCaptureHistory, Long[]> {

    @SerializedName("purpose")
    public String purpose = "Additional";
    @SerializedName("force_description")
    public boolean forceDescription = false;

    @Override
    public void onSelected(Long[] option, DynamicFlowHistory flowHistory) {
        checkAndProcessLogic(flowHistory);
        // Example: held ids [4, 9] plus [12] give [4, 9, 12]; with nothing held, the given array
        // itself is stored, not a copy.
        if (history.option.length > 0) {
            ArrayList<Long> arrayList = new ArrayList<>(history.option.length + option.length);
            arrayList.addAll(Arrays.asList(history.option));
            arrayList.addAll(Arrays.asList(option));
            history.option = arrayList.toArray(new Long[arrayList.size()]);
        } else {
            history.option = option;
        }
        flowHistory.changeModule(this);
    }

    @Override
    public PhotoCaptureHistory initEmptyHistory() {
        return new PhotoCaptureHistory();
    }

    @Override
    public int getModuleType() {
        return BaseModule.TYPE_PHOTO_CAPTURE;
    }

    @Override
    protected void handlePayload(Long[] optionType, DynamicFlowHistory flowHistory) {

    }
}
