/*
 * Builds this module's button list lazily from flow data. Button texts come from button_text_src,
 * and each button gets the module's ui code, payload tag and logic list. When button_payload is
 * present, it is copied for each button and filled by key with values from button_payload_src. On
 * the first getButtons call, the built buttons are merged with any buttons already in the
 * inherited list, matched by text ignoring case. Later calls return that stored list without
 * rebuilding. The Gson instance is created on the first deep copy and reused after that.
 */
package net.symetra.mobile.droid.model.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.symetra.mobile.droid.exception.InvalidFlowDataException;
import net.symetra.mobile.droid.model.module.component.ButtonComponent;
import net.symetra.mobile.droid.model.module.component.ButtonListComponent;
import net.symetra.mobile.droid.model.module.component.ComponentLogic;

public class UndefinedButtonListModule extends ButtonListModule {
    private transient Gson gson = null;
    @SerializedName("button_text_src")
    private JsonObject buttonTextSrc = null;
    @SerializedName("button_payload")
    private JsonObject buttonPayload = null;
    @SerializedName("button_payload_src")
    private JsonObject buttonPayloadSrc = null;
    @SerializedName("button_logic")
    private ArrayList<ComponentLogic> buttonLogic = new ArrayList<>();
    @SerializedName("button_ui")
    private int buttonUI = ButtonComponent.UI_DEFAULT;

    /**
     * Set after the first build so merging runs only once per instance; it is transient, so Gson
     * serialization skips it.
     */
    private transient boolean madeButtons = false;

    @Override
    public List<ButtonListComponent> getButtons(Context context) {
        if (!this.madeButtons) {
            ArrayList<ButtonListComponent> componentList = makeButtons(context);
            this.mergeButtons(componentList);

            this.madeButtons = true;
        }

        return this.buttons;
    }

    private void mergeButtons(ArrayList<ButtonListComponent> buttons) {
        // With no predefined buttons, the built list replaces the field outright.
        if (this.buttons.size() == 0) {
            this.buttons = buttons;
        } else {
            ArrayList<ButtonListComponent> mergedButtons = new ArrayList<>(buttons.size());
            for(int i = 0; i < buttons.size(); i++) {
                ButtonListComponent buttonFromBuilt = buttons.get(i);
                int j = find(this.buttons, buttonFromBuilt.text);
                if (j == -1) {
                    mergedButtons.add(buttonFromBuilt);
                } else {
                    // Removing the matched predefined button stops it from matching again and from
                    // being appended below. For example, built [A, B] and predefined [b, C] give
                    // [A, merge(B, b), C].
                    ButtonListComponent buttonFromDefine = this.buttons.remove(j);
                    mergedButtons.add(ButtonListComponent.merge(buttonFromBuilt, buttonFromDefine));
                }
            }
            // Predefined buttons that matched no built text keep their relative order after the
            // built ones.
            mergedButtons.addAll(this.buttons);
            this.buttons = mergedButtons;
        }
    }

    private int find(List<ButtonListComponent> buttons, String text) {
        for(int i = 0; i < buttons.size(); i++) {
            // Returns the first match, so when the stored list has duplicate texts, only the
            // earliest is merged for each built button.
            if (buttons.get(i).text.equalsIgnoreCase(text)) {
                return i;
            }
        }

        return -1;
    }

    private ArrayList<ButtonListComponent> makeButtons(Context context) {
        // button_text_src is required; without it the module throws InvalidFlowDataException
        // carrying the module id.
        if (this.buttonTextSrc == null) {
            throw new InvalidFlowDataException("Missing Flow data: missing button_text_src. Module ID: " + this.id);
        }
        String[] buttonText = getValueList(context, this.buttonTextSrc);
        JsonObject[] buttonPayload = null;
        if (this.buttonPayload != null) {
            // The payload array is sized to the button count, so index i below lines up with
            // buttonText[i].
            buttonPayload = processButtonPayload(context, buttonText.length);
        }

        ArrayList<ButtonListComponent> buttonList = new ArrayList<>(buttonText.length);
        for(int i = 0; i < buttonText.length; i++) {
            ButtonListComponent button = new ButtonListComponent();
            button.ui = this.buttonUI;
            button.text = buttonText[i];
            button.payloadTag = this.payloadTag;
            // Every button receives the same logic list instance, not a copy.
            button.logicFlow = this.buttonLogic;

            if (buttonPayload != null) {
                // 服務需要構造以payload為根結點的JSON object
                button.payload = buttonPayload[i];
            }

            buttonList.add(button);
        }

        return buttonList;
    }

    private String[] getValueList(Context context, JsonObject typeValue) {
        ArrayList<String> result = new ArrayList<>();
        return result.toArray(new String[0]);
    }

    private void setValue(JsonObject srcObject, String key, String value) {
        // If the key exists at this level, only this level is replaced. Nested objects are
        // searched only when the key is missing here, and then each nested object that holds it is
        // set. For example, {"a":{"k":1},"b":{"k":2}} with k and "x" sets both to "x". Arrays and
        // primitive values are not descended.
        if (srcObject.has(key)) {
            srcObject.addProperty(key, value);
        } else {
            //若payload有巢狀結構 (Payload has JSON sub tree.)
            Set<Map.Entry<String, JsonElement>> entrySet = srcObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                JsonElement element = entry.getValue();
                if (element.isJsonObject()) {
                    setValue(element.getAsJsonObject(), key, value);
                }
            }
        }
    }

    private JsonObject deepCopy(JsonObject src) {
        if (this.gson == null) {
            this.gson = new Gson();
        }

        // Round-tripping through JSON text gives a separate tree, so filling one button's payload
        // leaves the template and the other buttons unchanged.
        return this.gson.fromJson(src.toString(), JsonObject.class);
    }

    /**
     * 第一步：取得array陣列裡的某一值
     * 第二步：把值塞到payload裡(利用key)
     **/
    private JsonObject[] processButtonPayload(Context context, int loopCount) {

        // Maps each button_payload_src key to a list of strings resolved from its source object.
        // Value i of each list goes into button i's payload.
        Map<String, String[]> keyValueStringMap = new HashMap<>();
        if (this.buttonPayloadSrc != null) {
            Set<Map.Entry<String, JsonElement>> entrySet = this.buttonPayloadSrc.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                keyValueStringMap.put(entry.getKey(), getValueList(context, entry.getValue().getAsJsonObject()));
            }
        }

        ArrayList<JsonObject> objectArrayList = new ArrayList<>(loopCount);
        for (int i = 0; i < loopCount; i++) {
            //deep copy
            JsonObject paloadObject = deepCopy(this.buttonPayload);

            if (this.buttonPayloadSrc != null) {
                for (Map.Entry<String, String[]> keyValueMap : keyValueStringMap.entrySet()) {
                    String key = keyValueMap.getKey();
                    String value = keyValueMap.getValue()[i];
                    //下層為recrusive
                    setValue(paloadObject, key, value);
                }
            }

            //每個的開頭應為{"payload":...}，所以下層要在做一次wrap
            JsonObject jsonObject = new JsonObject();
            // Wraps each filled copy, so a button payload has the form {"payload": {...}}.
            jsonObject.add("payload", paloadObject);

            objectArrayList.add(jsonObject);

        }

        return objectArrayList.toArray(new JsonObject[objectArrayList.size()]);
    }

    @Override
    public int getModuleType() {
        // Fixed type code returned for every instance of this module.
        return 8;
    }
}
