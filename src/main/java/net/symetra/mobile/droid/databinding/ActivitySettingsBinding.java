/*
 * Exposes the three views of the activity_settings layout, a test button and two SwitchCompat
 * toggles, as final fields. It also provides static factories that inflate the layout or bind an
 * already inflated view. Every factory reaches a ViewDataBinding helper keyed by
 * R.layout.activity_settings, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTestTimePicker;

  @NonNull
  public final SwitchCompat switch24hour;

  @NonNull
  public final SwitchCompat switchStyle;

  /**
   * The three views are stored as final fields after the base class receives the component, the
   * root and the observed-field count.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnTestTimePicker, SwitchCompat switch24hour, SwitchCompat switchStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTestTimePicker = btnTestTimePicker;
    this.switch24hour = switch24hour;
    this.switchStyle = switchStyle;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and otherwise passes the arguments through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_settings and returns the helper's result typed as this class.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag leave the root detached.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_settings, because the layout id is what the base lookup
    // uses.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
