/*
 * Base for button components: it holds the visible skill list, defaulting to an empty array, and
 * the UI style codes 1 to 6. Subclasses decide whether the button shows for a given skill.
 */
package net.symetra.mobile.droid.model.module.component;

import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.model.module.BaseModule;

public abstract class ButtonComponent<T extends BaseModule> extends BaseComponent {
    @SerializedName("visible")
    public int[] visible = new int[0];
    public static final int UI_POSITIVE = 1;
    public static final int UI_NEUTRAL = 2;
    public static final int UI_NEGATIVE = 3;
    public static final int UI_ALERT = 4;
    public static final int UI_SELECTED = 5;
    public static final int UI_DEFAULT = 6;

    public @interface UI_TYPE {
    }

    public abstract boolean isVisible(int skill);
}
