/*
 * Defines one step of a configurable flow. Each module has an id, next, flow and state targets, a
 * typed history of the choice made, a JSON payload with a payload tag, and an ordered list of
 * logic entries. Subclasses supply the type code, an empty history and the handling of a
 * selection. Every shown subclass except MissingModule runs the logic check first, which can
 * rewrite next, flow and state before the flow history is asked to move on. Modules go to and from
 * JSON through Gson with BaseModuleGsonAdapter registered for the abstract base, and deepCopy is a
 * JSON round trip.
 */
package net.symetra.mobile.droid.model.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.symetra.mobile.droid.helper.gson.BaseModuleGsonAdapter;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;
import net.symetra.mobile.droid.model.module.component.ComponentLogic;
import net.symetra.mobile.droid.model.module.history.BaseHistory;

public abstract class BaseModule<T extends BaseHistory, OptionType> implements Cloneable {
    /**
     * Type codes reported by getModuleType and stored in the type field; each concrete module
     * shown here returns a different one.
     */
    public final static int TYPE_MISSING = 0;
    public final static int TYPE_BUTTON_LIST = 1;
    public final static int TYPE_TEXT_INPUT = 2;
    public final static int TYPE_MULTI_SELECT = 3;
    public final static int TYPE_QUANTITY_SELECT = 4;
    public final static int TYPE_ON_SITE = 5;
    public final static int TYPE_PHOTO_CAPTURE = 6;
    public final static int TYPE_END_REPORT = 7;
    public final static int TYPE_UNDEFINED_BUTTON_LIST = 8;

    public static final int EXIT_PAUSE = -1;
    public static final int EXIT_COMPLETE = -2;
    public static final int EXIT_BACK = -3;
    public static final int EXIT_NEW_JOB_MANAGER = -20;
    public static final int EXIT_NEW_JOB_MANAGER_NOTIFY = -21;
    public static final int EXIT_NAVIGATE = -30;

    public static String JSON_TYPE = "type";

    @SerializedName("logic")
    public ArrayList<ComponentLogic> logicFlow = new ArrayList<>();
    @SerializedName("id")
    public int id;
    @SerializedName("next")
    public int next;
    @SerializedName("flow")
    public int flow;
    @SerializedName("state")
    public int state;
    /**
     * These initializers call abstract methods during base construction, before subclass field
     * initializers run, so initEmptyHistory and getModuleType overrides must not read subclass
     * fields. MissingModule's history starts null.
     */
    @SerializedName("history")
    public T history = initEmptyHistory();
    @SerializedName("type")
    public int type = getModuleType();
    @SerializedName("title")
    public String title = "";
    @SerializedName("subtitle")
    public String subTitle = "";
    @SerializedName("payload_tag")
    public String payloadTag = "";
    @SerializedName("payload")
    public JsonObject payload = new JsonObject();
    @SerializedName("send")
    public boolean send = false;

    /**
     * Transient, so Gson leaves it out of JSON and a deep copy starts with skill 0.
     */
    public transient int skill = 0;
    public abstract int getModuleType();

    public abstract void onSelected(OptionType option, DynamicFlowHistory flowHistory);
    protected abstract void handlePayload(OptionType optionType, DynamicFlowHistory flowHistory);

    public abstract T initEmptyHistory();
    public T getHistory() {
        return history;
    }

    /**
     * Writes data into this module's own payload under the current payloadTag.
     */
    public void updatePayload(String data) {
        insertJsonValue(payload, data);
    }


    // Writes data into every primitive entry keyed by payloadTag, descending into nested objects
    public void insertJsonValue(JsonObject object, String data) {
        // Nothing changes while payloadTag is empty. Example: tag "reason", payload
        // {"reason":"","meta":{"reason":1}} and data "Leak" set both entries to "Leak". Arrays are
        // not searched, and arrays or JSON nulls under the tag are left as they are.
        if (!payloadTag.isEmpty())
            for (Map.Entry<String, JsonElement> ent : object.entrySet()) {
                if (ent.getValue().isJsonObject()) {
                    JsonObject newObj = (JsonObject) ent.getValue();
                    insertJsonValue(newObj, data);
                } else if (ent.getValue().isJsonPrimitive() && ent.getKey().equals(payloadTag)) {
                    object.addProperty(ent.getKey(), data);
                }
            }
    }
    /**
     * Source retention, so the annotation is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModuleType {}


    /**
     * Each call builds a new Gson with the adapter registered for BaseModule. The TypeToken keeps
     * the List<BaseModule> element type, so each element is read through that adapter.
     */
    public static List<BaseModule> deserializeModules(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.fromJson(json, new TypeToken<List<BaseModule>>() {
        }.getType());
    }

    /**
     * Uses the same adapter registration as the readers and writes the whole list as one JSON
     * array.
     */
    public static String serializeModules(List<BaseModule> modules) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.toJson(modules);
    }

    /**
     * Reads one module with the adapter; deepCopy pairs this with the single-module
     * serializeModules.
     */
    public static BaseModule deserializeModule(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.fromJson(json, BaseModule.class);
    }

    public static String serializeModules(BaseModule moduleNode) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseModule.class, new BaseModuleGsonAdapter());
        Gson gson = gsonBuilder.create();

        return gson.toJson(moduleNode);
    }

    /**
     * Seeds the container with the module's current targets, so when no logic entry matches, the
     * write-back sets the same values again.
     */
    protected void checkAndProcessLogic(DynamicFlowHistory flowHistory) {
        Container container = new Container(next, flow, state);
        checkAndProcessLogic(logicFlow, flowHistory, container);
    }

    /**
     * Runs the module's own logic entries against a container the caller has already seeded.
     */
    protected void checkAndProcessLogic(DynamicFlowHistory flowHistory, Container container) {
        checkAndProcessLogic(logicFlow, flowHistory, container);
    }

    /**
     * Logic runs only when the list is non-empty, and then each nonzero container field overwrites
     * the module field. Example: a module with next 4 and flow 2, and a container of (9, 0, 5),
     * ends with next 9, flow 2 and state 5, so a zero never clears a target.
     */
    protected void checkAndProcessLogic(ArrayList<ComponentLogic> logicFlow, DynamicFlowHistory flowHistory, Container container) {
        if(logicFlow != null && logicFlow.size() > 0) {
            processLogic(logicFlow, flowHistory, container);
        }

        if(container.next != 0) next = container.next;
        if(container.flow != 0) flow = container.flow;
        if(container.state != 0) state = container.state;
    }

    // Applies the first logic entry whose skill, claim type and payload conditions all hold
    protected void processLogic(ArrayList<ComponentLogic> logicFlow, DynamicFlowHistory flowHistory, Container container) {
        // A condition that is absent (a null or empty skill or claim list, or a null payload)
        // counts as met, so an entry with no conditions matches every time and hides any entries
        // after it.
        for(ComponentLogic logic : logicFlow) {
            boolean skillExists = false;
            boolean skillMatch = false;

            boolean claimExists = false;
            boolean claimMatch = false;

            boolean payloadExists = false;
            boolean payloadMatch = false;

            if(logic.skills != null && logic.skills.length > 0) {
                skillExists = true;
                for(Integer skill : logic.skills) {
                    if(flowHistory.skill == skill) {
                        skillMatch = true;
                        break;
                    }
                }
            }

            if(logic.claimTypes != null && logic.claimTypes.length > 0) {
                claimExists = true;
                for(Integer claimType : logic.claimTypes) {
                    if(claimType == flowHistory.claimType) {
                        claimMatch = true;
                        break;
                    }
                }
            }

            if(logic.payload != null) {
                payloadExists = true;
                payloadMatch = flowHistory.payloadMatches(flowHistory.payload, logic.payload);
            }

            // Example: skills [2, 5] with flow skill 5, no claim types and no payload give three
            // ticks, so this entry is applied.
            boolean skillTick = !skillExists || (skillExists && skillMatch);
            boolean claimTick = !claimExists || (claimExists && claimMatch);
            boolean payloadTick = !payloadExists || (payloadExists && payloadMatch);

            if(skillTick && claimTick && payloadTick) {
                // set skips zero fields, so an entry with flow 0 keeps the container's seeded
                // flow.
                container.set(logic.next, logic.flow, logic.state);
                break;
            }

        }
    }

    // Holds navigation targets; zero values leave the current target unchanged
    protected class Container{
        public int next, flow, state;

        /**
         * All three start at zero, which set and the write-back treat as no change.
         */
        public Container() {
            this(0,0,0);
        }

        public Container(int next, int flow, int state) {
            set(next, flow, state);
        }

        public void set(int next, int flow, int state) {
            if(next != 0) this.next = next;
            if(flow != 0) this.flow = flow;
            if(state != 0) this.state = state;
        }
    }

    /**
     * Copies by writing the module to JSON and reading it back with the adapter, so transient
     * fields such as skill come back at their defaults.
     */
    public static BaseModule deepCopy(BaseModule baseModule) {
        return deserializeModule(serializeModules(baseModule));
    }

    public BaseModule deepCopy() {
        return deepCopy(this);
    }
}
