/*
 * A single button of a button list as read from flow JSON, holding text, a style code, logic,
 * navigation numbers and a payload. getUi turns the style code into a drawable, isVisible tests a
 * skill against the visible list, and merge copies defined settings onto a built button.
 */
package net.symetra.mobile.droid.model.module.component;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.module.ButtonListModule;

public class ButtonListComponent extends ButtonComponent<ButtonListModule> {
    @SerializedName("text")
    public String text = "";
    @SerializedName("res")
    public String res = "";
    @SerializedName("ui")
    public int ui = UI_DEFAULT;
    @SerializedName("logic")
    public ArrayList<ComponentLogic> logicFlow = new ArrayList<>();
    @SerializedName("next")
    public int next;
    @SerializedName("payload")
    public JsonObject payload = new JsonObject();
    @SerializedName("payload_tag")
    public String payloadTag = "";

    @SerializedName("flow")
    public int flow;
    @SerializedName("state")
    public int state;
    @SerializedName("send")
    public boolean send = false;

    public int getUi() {
        // Codes outside 1 to 5, including UI_DEFAULT, fall back to the white drawable, the same
        // one UI_NEUTRAL uses.
        switch (ui) {
            case UI_POSITIVE:
                return R.drawable.rounded_corners_green;
            case UI_NEUTRAL:
                return R.drawable.rounded_corners_white;
            case UI_NEGATIVE:
                return R.drawable.rounded_corners_red;
            case UI_ALERT:
                return R.drawable.rounded_corners_orange;
            case UI_SELECTED:
                return R.drawable.rounded_corners_blue;
            default:
                return R.drawable.rounded_corners_white;
        }
    }

    @Override
    public boolean isVisible(int skill) {
        // An empty visible list shows the button for every skill; otherwise the skill must appear
        // in the list. For example, visible [2,5] shows for skill 5 and hides for skill 3.
        if (this.visible.length > 0) {
            boolean invalid = true;
            for (int i : this.visible) {
                if (skill == i) {
                    invalid = false;
                    break;
                }
            }
            return !invalid;
        }
        return true;
    }

    public static ButtonListComponent merge(ButtonListComponent buttonFromBuilt, ButtonListComponent buttonFromDefine) {
        // send and ui always come from the defined button, while next, state and flow are copied
        // only when nonzero, so a zero keeps the built value. The built object is changed in place
        // and returned.
        buttonFromBuilt.send = buttonFromDefine.send;
        buttonFromBuilt.ui = buttonFromDefine.ui;
        if (buttonFromDefine.next != 0) {
            buttonFromBuilt.next = buttonFromDefine.next;
        }
        if (buttonFromDefine.state != 0) {
            buttonFromBuilt.state = buttonFromDefine.state;
        }
        if (buttonFromDefine.flow != 0) {
            buttonFromBuilt.flow = buttonFromDefine.flow;
        }

        return buttonFromBuilt;
    }
}
