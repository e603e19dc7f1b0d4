/*
 * Fills the place of a module a flow could not find: selection and payload handling do nothing,
 * and its history is null. getMissingModule builds one whose text lists the current flow, the
 * expected key and, if a current module is given, its id. It logs that text as an error with a
 * MissingModuleException and returns the module.
 */
package net.symetra.mobile.droid.model.module;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.exception.MissingModuleException;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.history.BaseHistory;

public class MissingModule extends BaseModule {
    public String text = "Module Missing";
    public int currentFlow = 0;

    public MissingModule() {
    }

    /**
     * Stores key as id and prevClass as the text; currentFlow stays 0.
     */
    public MissingModule(int key, String prevClass) {
        this.id = key;
        this.text = prevClass;
    }

    public static BaseModule getMissingModule(int flow, BaseModule currentModule, int expectedKey) {
        MissingModule fallbackModule = new MissingModule();
        // Example: flow 3, expected key 12 and current module id 7 give four lines ending in
        // "Previous Key: 7".
        fallbackModule.text = "Missing Module\nCurrentFlow: " + flow + "\nExpected Key: " + expectedKey;
        if (currentModule != null) {
            fallbackModule.text += "\nPrevious Key: " + currentModule.id;
        }

        App.Log.e("MissingModule", fallbackModule.text, new MissingModuleException(fallbackModule.text));
        return fallbackModule;
    }

    @Override
    public int getModuleType() {
        return TYPE_MISSING;
    }

    @Override
    public void onSelected(Object option, DynamicFlowHistory flowHistory) {

    }

    @Override
    protected void handlePayload(Object optionType, DynamicFlowHistory flowHistory) {

    }

    @Override
    public BaseHistory initEmptyHistory() {
        return null;
    }
}
