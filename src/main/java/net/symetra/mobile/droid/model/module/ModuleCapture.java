/*
 * Records a module with the flow key it ran under, holding a deep copy so later changes to the
 * live module don't reach the capture. Lists of captures go to and from JSON with
 * BaseModuleGsonAdapter registered for BaseModule, and that adapter applies to each capture's
 * module field.
 */
package net.symetra.mobile.droid.model.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.symetra.mobile.droid.helper.gson.BaseModuleGsonAdapter;

public class ModuleCapture {
    public int flowKey;
    public int stateId;
    public BaseModule module;

    /**
     * stateId is not set here and stays 0 until assigned.
     */
    public ModuleCapture(int flowKey, BaseModule moduleNode) {
        this.flowKey = flowKey;
        this.module = moduleNode.deepCopy();
    }

    public static List<ModuleCapture> deserializeModules(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.fromJson(json, new TypeToken<List<ModuleCapture>>() {
        }.getType());
    }

    public static String serializeModules(List<ModuleCapture> modules) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.toJson(modules);
    }
}
