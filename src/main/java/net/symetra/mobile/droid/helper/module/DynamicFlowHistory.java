/*
 * Tracks a user's path through dynamic flows of modules for one job, and is stored as a Room row
 * keyed by job id. flowHistory holds ModuleCapture entries newest first. currentPosition counts
 * back from the newest entry, so 0 means the user is at the head and larger values mean they are
 * revisiting older modules. initFlowHistory must run before loadHistory, because it supplies the
 * job and the DAOs that loadHistory uses. changeModule and its variants turn a module's next, flow
 * and state values into moves, merging each module's payload into the shared payload and, for
 * modules marked send, into the job information, while listeners hear about each move.
 */
package net.symetra.mobile.droid.helper.module;

import android.content.Context;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.lorvavo.bradley.dataobject.DataObject;
import com.lorvavo.bradley.dataobject.node.DataElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.annotations.JobSkill;
import net.symetra.mobile.droid.database.AppDatabase;
import net.symetra.mobile.droid.database.DynamicFlowDao;
import net.symetra.mobile.droid.database.FlowHistoryDao;
import net.symetra.mobile.droid.datacontracts.receive.Job;
import net.symetra.mobile.droid.exception.IncorrectExitCodeException;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.model.DynamicFlow;
import net.symetra.mobile.droid.model.module.BaseModule;
import net.symetra.mobile.droid.model.module.MissingModule;
import net.symetra.mobile.droid.model.module.ModuleCapture;
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobRequest;

@Entity(tableName = "table_dynamic_flow_history")
public class DynamicFlowHistory {
    public long id;
    /**
     * Gson's default serialization skips transient fields. initFlowHistory supplies context, job
     * and the DAOs again.
     */
    public transient Context context;
    /**
     * Flow id that exit code -2 moves to. It is set only from a positive module flow value, so an
     * earlier value stays otherwise.
     */
    public int next;
    /**
     * State id, taken only from a positive module state value. Exit code -2 reaches it only when
     * next is not positive.
     */
    public int state;
    @PrimaryKey
    @ColumnInfo(name = "job_id")
    public long jobId = 0;
    @JobSkill
    public transient int skill = 0;
    public transient Job job;
    public transient int claimType = 1;

    /**
     * Not stored by Room. loadFlows refills it from the flow DAO.
     */
    @Ignore
    private List<DynamicFlow> flows;
    private transient DynamicFlowDao flowDao;
    private transient FlowHistoryDao historyDao;
    @ColumnInfo(name = "flow_history")
    private List<ModuleCapture> flowHistory;


    /**
     * Payload built up from the modules the user has left. regeneratePayload rebuilds it after a
     * redirect.
     */
    public JsonObject payload;
    private transient OnModuleChangeListener onModuleChangeListener;
    private transient OnHistoryLoadedListener onHistoryLoadedListener;
    /**
     * Index into flowHistory of the module on screen, where 0 is the newest entry.
     */
    @ColumnInfo(name = "current_position")
    private int currentPosition;

    public DynamicFlowHistory() {
        flows = new ArrayList<>();
        flowHistory = new ArrayList<>();
        payload = new JsonObject();
        currentPosition = 0;
    }

    public void initFlowHistory(Context context, Job job) {
        this.context = context;
        this.job = job;
        jobId = job.getId();
        skill = job.getSkillID();
        claimType = (int) job.getClaim_type_id();
        AppDatabase appDb = AppDatabase.getDb(context);
        flowDao = appDb.getFlowDao();
        historyDao = appDb.getHistoryDao();
    }

    /**
     * A stored position past the end is reset to 0; for example, a history of 3 with position 5
     * resumes at index 0. An empty history starts startFlow at its start module. currentModule is
     * still null at that point, so no payload is sent. The listener passed in is the one notified,
     * not the field.
     */
    public void loadHistory(int startFlow, OnHistoryLoadedListener onHistoryLoadedListener) {
        loadFlows();
        if (flowHistory.size() > 0) {
            if (currentPosition >= flowHistory.size()) {
                currentPosition = 0;
            }
            setCurrentModule(flowHistory.get(currentPosition));
            currentDynamicFlow = getDynamicFlow(currentModule.flowKey);
        } else {
            currentDynamicFlow = getDynamicFlow(startFlow);
            goToNextModule(currentDynamicFlow.getStart());
        }
        if (onHistoryLoadedListener != null) {
            onHistoryLoadedListener.onHistoryLoaded();
        }
    }


    private void loadFlows() {
        flows = flowDao.getAll();
    }

    private transient DynamicFlow currentDynamicFlow;

    private transient ModuleCapture currentModule;

    /**
     * Steps one entry back in time only when an older entry exists. With 3 entries, position 1
     * becomes 2, and position 2 stays put.
     */
    public void goToPreviousModuleInHistory() {
        int currentPosition = this.currentPosition;
        if (flowHistory.size() > currentPosition + 1) {
            this.currentPosition = currentPosition + 1;
            goToPreviousModule();
        }
    }

    /**
     * Linear search of the loaded flows. An unknown id is handed to
     * DynamicFlow.getMissingStateFlow together with the current flow.
     */
    private DynamicFlow getDynamicFlow(int flowId) {

        for (DynamicFlow flow : flows) {
            if (flow.getId() == flowId) {
                return flow;
            }
        }

        return DynamicFlow.getMissingStateFlow(currentDynamicFlow, flowId);
    }

    private void goToPreviousModule() {
        ModuleCapture nextModuleCapture = flowHistory.get(currentPosition);
        // The flow is switched only when the older entry belongs to another flow, so getNextModule
        // later searches the right module list.
        if (nextModuleCapture.flowKey != currentDynamicFlow.getId()) {
            currentDynamicFlow = getDynamicFlow(nextModuleCapture.flowKey);
        }
        setCurrentModule(nextModuleCapture);
        notifyModuleChanged(currentModule.module, false);
    }

    private void notifyModuleChanged(BaseModule module, boolean forwards) {
        if (onModuleChangeListener != null) {
            onModuleChangeListener.onModuleChanged(module, forwards);
        }
    }

    private void goToNextFlow() {
        currentDynamicFlow = getDynamicFlow(next);
        goToNextModule(currentDynamicFlow.getStart());
    }

    private void goToNextState() {
    }

    /**
     * At the head, the module being left is merged (and sent if marked) before the new capture is
     * put at index 0, so the payload reflects what was just completed. Away from the head, no new
     * entry is made and the user moves forward through existing history instead.
     */
    private void goToNextModule(int moduleId) {
        if (currentPosition == 0) {
            if (currentModule != null) {
                updateAndSendPayload();
            }

            setCurrentModule(getNextModule(moduleId));
            flowHistory.add(0, currentModule);
        } else {
            goToNextModuleInHistory();
            return;
        }

        notifyModuleChanged(currentModule.module, true);

    }


    /**
     * Moves one entry toward the newest, for example from position 2 to 1, showing
     * flowHistory.get(1). It does nothing at the head or when only one entry exists.
     */
    public void goToNextModuleInHistory() {
        if (currentPosition != 0 && flowHistory.size() > 1) {
            int currentPosition = --this.currentPosition;
            setCurrentModule(flowHistory.get(currentPosition));
            notifyModuleChanged(currentModule.module, true);
        }
    }

    /**
     * While revisiting history, the module's targets are compared with the newer entry that
     * followed it before. For example, at position 2 with next 7 and flowHistory.get(1) being
     * module 7 in the same flow and state, there is no break. Any non-zero next, flow or state
     * that differs is a break. The listener then decides what happens, and with no listener
     * nothing happens.
     */
    public void checkFlowBreakThenChangeModule(BaseModule nextModule, CallbackExecutor callback) {
        if (currentPosition > 0) {
            boolean flowBreak = (nextModule.next > 0 && flowHistory.get(currentPosition - 1).module.id != nextModule.next) ||
                    (nextModule.flow > 0 && flowHistory.get(currentPosition - 1).flowKey != nextModule.flow) ||
                    (nextModule.state > 0 && flowHistory.get(currentPosition - 1).stateId != nextModule.state);
            if (flowBreak) {
                if (onModuleChangeListener != null) {
                    onModuleChangeListener.onFlowBreakDetected(nextModule, callback);
                }
                return;
            }
        }
        changeModule(nextModule, callback);
    }

    /**
     * Clearing first brings currentPosition to 0, so changeModule adds a fresh capture instead of
     * replaying old entries. The payload is rebuilt from the trimmed history before the new module
     * is merged.
     */
    public void redirectFlow(BaseModule nextModule, CallbackExecutor callback) {
        clearHistoryFromCurrent();
        regeneratePayload();
        changeModule(nextModule, callback);
    }

    public void changeModule(BaseModule nextModule) {
        changeModule(nextModule, null);
    }

    /**
     * The callback runs before any move. A positive next is a module id in the current flow; zero
     * or a negative value is treated as an exit code, and 0 ends up in the logged default case.
     */
    public void changeModule(BaseModule nextModule, CallbackExecutor callback) {
        if (callback != null) {
            callback.execute();
        }

        if (nextModule.flow > 0) {
            this.next = nextModule.flow;
        }
        if (nextModule.state > 0) {
            this.state = nextModule.state;
        }

        if (nextModule.next > 0) {
            goToNextModule(nextModule.next);
        } else {
            executeExitCode(nextModule.next);
        }
    }

    /**
     * Removes the currentPosition newest entries from the front. For example, with 5 entries at
     * position 2, index 0 is removed twice, leaving 3 entries at position 0. Each removed payload
     * is also stripped from the job information.
     */
    private void clearHistoryFromCurrent() {
        int toRemoveCount = currentPosition;
        ModuleCapture moduleCapture;
        for (int i = 0; i < toRemoveCount; i++) {
            moduleCapture = flowHistory.get(0);
            removePayloadFromJobInformation(moduleCapture);
            flowHistory.remove(0);
            currentPosition--;
        }
    }

    private void removePayloadFromJobInformation(ModuleCapture moduleCapture) {
        // Modules with an empty payload leave the job information untouched.
        if (moduleCapture.module.payload.size() > 0) {
            DataObject jobInformation = job.helper.getJobInformation();
            removeFromXml(moduleCapture.module.payload, jobInformation);
            job.setJobInformationString(jobInformation.toString());
        }
    }

    private void generatePayload(ModuleCapture moduleCapture) {
        mergePayloads(payload, moduleCapture.module.payload);
    }

    /**
     * Despite the names, source is the object written into and destination is read from. Missing
     * keys are copied, nested objects merge recursively, and a primitive replaces an existing
     * string. Other existing values stay as they are. Example: {"a":"x","n":1} merged with
     * {"a":"y","n":2,"b":true} gives {"a":"y","n":1,"b":true}.
     */
    private void mergePayloads(JsonObject source, JsonObject destination) {
        for (Map.Entry<String, JsonElement> field : destination.entrySet()) {
            JsonElement s1D = source.get(field.getKey());
            JsonElement s2D = destination.get(field.getKey());

            if (s1D == null) {
                source.add(field.getKey(), s2D);
            } else if (s1D.isJsonObject() && s2D.isJsonObject()) {
                mergePayloads(s1D.getAsJsonObject(), s2D.getAsJsonObject());
            } else if (s2D.isJsonPrimitive() && s1D.isJsonPrimitive() && s1D.getAsJsonPrimitive().isString()) {
                source.add(field.getKey(), s2D);
            }
        }

    }

    /**
     * Each key in the pattern must exist in the payload. An empty-string pattern value matches any
     * value, other primitives must match as strings, and array patterns must be a subset of the
     * payload array in any order. Objects match recursively, and a JSON null pattern value only
     * needs the key. Example: {"a":"","b":["x"]} matches {"a":5,"b":["y","x"]}. An empty pattern
     * always matches.
     */
    public boolean payloadMatches(JsonObject payload, JsonObject payloadPattern) {
        for (Map.Entry<String, JsonElement> field : payloadPattern.entrySet()) {
            if (payload.has(field.getKey())) {
                JsonElement value = field.getValue();
                JsonElement jsonElement = payload.get(field.getKey());
                if (value.isJsonPrimitive()) {
                    if (value.getAsString().isEmpty()) {
                        continue;
                    } else if (jsonElement.isJsonPrimitive()) {
                        if (value.getAsString().equals(jsonElement.getAsString())) {
                            continue;
                        }
                    }
                    return false;
                } else if (value.isJsonArray()) {
                    if (jsonElement.isJsonArray()) {
                        JsonArray valueArray = value.getAsJsonArray();
                        JsonArray jsonElementArray = jsonElement.getAsJsonArray();
                        for (JsonElement element : valueArray) {
                            if (!jsonElementArray.contains(element)) {
                                return false;
                            }
                        }
                        continue;
                    }
                    return false;
                } else if (value.isJsonObject()) {
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObjectValue = value.getAsJsonObject();
                        if (payloadMatches(jsonElement.getAsJsonObject(), jsonObjectValue)) {
                            continue;
                        }
                    }
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private void regeneratePayload() {
        int historySize = flowHistory.size();
        ModuleCapture moduleCapture;
        payload = new JsonObject();
        // Starts at index 1, leaving out the current module at index 0, and stops at the first
        // module whose payload was already sent. The kept entries are merged from older to newer.
        int firstSent = 1;
        while (firstSent < historySize && !flowHistory.get(firstSent).module.send) {
            firstSent++;
        }
        // Example: with 5 entries where only index 3 is marked send, firstSent is 3, so index 2 is
        // merged and then index 1.
        for (int i = firstSent - 1; i >= 1; i--) {
            moduleCapture = flowHistory.get(i);
            generatePayload(moduleCapture);
        }
    }

    /**
     * The job information string is updated before the job is saved and the request is built, so
     * both see the merged data. The payload is not cleared here.
     */
    private void updateAndSendPayload() {
        generatePayload(currentModule);
        if (currentModule.module.send) {
            JobHelper jobHelper = job.helper;
            job.setJobInformationString(jobHelper.getJobInformation().updateMerge(payload).toXML());
            jobHelper.saveJob(context);
            POSTUpdateJobRequest.updateJobInfoRequest(
                    context,
                    job.id,
                    "Updated job_information",
                    job.getServerState(),
                    job.helper.getJobInformation()
            ).send();
        }

    }

    private void removeFromXml(JsonObject jsonObject, DataObject dataObject) {
        // Primitive keys are removed directly. A nested object is handled here only when the stored
        // element is not already an object: its value is read into a DataObject, cleaned
        // recursively and written back. Object elements are cleaned after the loop.
        for (Map.Entry<String, JsonElement> jsonEntry : jsonObject.entrySet()) {
            if (jsonEntry.getValue().isJsonPrimitive()) {
                dataObject.remove(jsonEntry.getKey());
            } else if (jsonEntry.getValue().isJsonObject()) {
                DataElement dataElement = dataObject.get(jsonEntry.getKey());
                // Keys that are missing from the stored data are skipped.
                if (dataElement != null && !dataElement.isObject()) {
                    DataObject primitiveDataObject = dataElement.getValueAsObject(new DataObject());
                    removeFromXml(jsonEntry.getValue().getAsJsonObject(), primitiveDataObject);
                    dataObject.update(jsonEntry.getKey(), primitiveDataObject);
                }
            }
        }
        // Removes the remaining matching entries, including those under object-valued elements,
        // from the data.
        dataObject.recursiveRemove(jsonObject);
    }

    private void executeExitCode(int exitCode) {
        // Codes -1, -20, -21 and -30 are accepted but cause no move here. Any other unlisted code
        // is logged with an IncorrectExitCodeException.
        switch (exitCode) {
            case -30:
            case -21:
            case -20:
            case -1:
                break;
            case -3:
                // At the head with older entries, the current capture is discarded. For example,
                // with 3 entries, removing index 0 leaves 2, and position 0 now shows the former
                // index 1. Otherwise the user steps back and the history is kept.
                if (flowHistory.size() > 1 && currentPosition == 0) {
                    flowHistory.remove(currentPosition);
                    goToPreviousModule();
                } else {
                    goToPreviousModuleInHistory();
                }
                break;
            case -2:
                // A pending flow takes priority over a state. goToNextState has an empty body.
                if (next > 0) {
                    goToNextFlow();
                } else if (state > 0) {
                    goToNextState();
                }
                break;
            default:
                String errorMessage = "Incorrect Exit Code: " + exitCode;
                App.Log.e(this, errorMessage, new IncorrectExitCodeException(errorMessage));
        }
    }

    public List<ModuleCapture> getFlowHistory() {
        return flowHistory;
    }

    public void setFlowHistory(List<ModuleCapture> flowHistory) {
        this.flowHistory = flowHistory;
    }

    /**
     * Searches only the current flow, so currentDynamicFlow must already be set. When the id is
     * not found, a MissingModule capture is built with flow key 0 from the current flow id, the
     * current module and the requested id.
     */
    public ModuleCapture getNextModule(int moduleId) {
        for (BaseModule module : currentDynamicFlow.getModules()) {
            if (module.id == moduleId) {
                return new ModuleCapture(currentDynamicFlow.getId(), module);
            }
        }

        return new ModuleCapture(0, MissingModule.getMissingModule(currentDynamicFlow.getId(), currentModule.module, moduleId));
    }

    public DynamicFlow getCurrentDynamicFlow() {
        return currentDynamicFlow;
    }

    public void setCurrentDynamicFlow(DynamicFlow currentDynamicFlow) {
        this.currentDynamicFlow = currentDynamicFlow;
    }

    /**
     * Valid only after loadHistory has set a current module, since currentModule is dereferenced.
     */
    public BaseModule getCurrentModule() {
        return currentModule.module;
    }

    private void setCurrentModule(ModuleCapture currentModule) {
        this.currentModule = currentModule;
    }

    public void setOnModuleChangeListener(OnModuleChangeListener onModuleChangeListener) {
        this.onModuleChangeListener = onModuleChangeListener;
    }

    public void setOnHistoryLoadedListener(OnHistoryLoadedListener onHistoryLoadedListener) {
        this.onHistoryLoadedListener = onHistoryLoadedListener;
    }

    /**
     * The long id is narrowed to int, so ids beyond the int range lose their high bits.
     */
    public int getJobId() {
        return (int) jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * No bounds check here. loadHistory resets a value that is past the end of the history.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * onModuleChanged gets forwards true for new or newer modules and false for steps back.
     * onFlowBreakDetected receives the callback so the listener can carry on with the change
     * itself.
     */
    public interface OnModuleChangeListener {
        void onFlowBreakDetected(BaseModule nextModule, CallbackExecutor callback);

        void onModuleChanged(BaseModule module, boolean forwards);
    }

    public interface OnHistoryLoadedListener {
        void onHistoryLoaded();
    }
}
