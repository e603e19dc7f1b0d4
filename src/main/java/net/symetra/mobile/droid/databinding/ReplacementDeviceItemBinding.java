/*
 * Declares the two text fields of the replacement_device_item layout, the device name and the
 * serial, along with the static factories for the binding. Overloads without a component
 * substitute DataBindingUtil's default component and delegate to the component-taking versions.
 * Those versions inflate R.layout.replacement_device_item or bind an existing view against it. The
 * root view has no field here, so callers reach it through the inherited root accessor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ReplacementDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceSerial;

  /**
   * The two fields are final and are assigned only here, from views that a subclass has already
   * resolved.
   */
  protected ReplacementDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deviceName,
      AppCompatTextView deviceSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.deviceSerial = deviceSerial;
  }

  @NonNull
  public static ReplacementDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  @Deprecated
  public static ReplacementDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplacementDeviceItemBinding>inflateInternal(inflater, R.layout.replacement_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReplacementDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplacementDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Nothing is attached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ReplacementDeviceItemBinding>inflateInternal(inflater, R.layout.replacement_device_item, null, false, component);
  }

  public static ReplacementDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplacementDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from replacement_device_item, because the lookup is keyed by
    // that layout id.
    return (ReplacementDeviceItemBinding)bind(component, view, R.layout.replacement_device_item);
  }
}
