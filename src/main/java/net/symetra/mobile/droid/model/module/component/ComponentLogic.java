/*
 * One logic rule read from flow JSON: claim type and skill lists, an optional payload, and next,
 * state and flow numbers. Its defaults are empty arrays and a null payload.
 */
package net.symetra.mobile.droid.model.module.component;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ComponentLogic {
    @SerializedName("claim_types")
    public int[] claimTypes = new int[0];
    @SerializedName("skills")
    public int[] skills = new int[0];
    @SerializedName("payload")
    public JsonObject payload = null;
    @SerializedName("next")
    public int next;
    @SerializedName("state")
    public int state;
    @SerializedName("flow")
    public int flow;
}
