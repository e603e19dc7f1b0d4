/*
 * Gives typed fields for the electronic repair selection screen: an action button, a ListView, a
 * ProgressBar and the binding of an included page header. Instances come from the inflate
 * overloads or from bind on existing views. Each call reaches ViewDataBinding with
 * electronic_repair_selection, which returns the subclass that fills these fields.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ElectronicRepairSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button ersAction;

  @NonNull
  public final ListView ersList;

  @NonNull
  public final ProgressBar ersProgress;

  /**
   * Holds the included header's own binding rather than a view, so its views are reached through
   * this object.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * Called by the subclass after it has found the views and built the header binding.
   */
  protected ElectronicRepairSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button ersAction, ListView ersList, ProgressBar ersProgress, PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ersAction = ersAction;
    this.ersList = ersList;
    this.ersProgress = ersProgress;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static ElectronicRepairSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectronicRepairSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ElectronicRepairSelectionBinding>inflateInternal(inflater, R.layout.electronic_repair_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ElectronicRepairSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElectronicRepairSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ElectronicRepairSelectionBinding>inflateInternal(inflater, R.layout.electronic_repair_selection, null, false, component);
  }

  public static ElectronicRepairSelectionBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElectronicRepairSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ElectronicRepairSelectionBinding)bind(component, view, R.layout.electronic_repair_selection);
  }
}
