/*
 * Holds the seven AppCompatTextView views of the activity_cell_towers layout: cid, geo,
 * gsmcelllocation, lac, mcc, mnc and remark. Instances come from inflating that layout or from
 * binding a view already inflated from it. The public overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones. Those pass R.layout.activity_cell_towers to
 * ViewDataBinding's inflateInternal or bind.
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

public abstract class ActivityCellTowersBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cid;

  @NonNull
  public final AppCompatTextView geo;

  @NonNull
  public final AppCompatTextView gsmcelllocation;

  @NonNull
  public final AppCompatTextView lac;

  @NonNull
  public final AppCompatTextView mcc;

  @NonNull
  public final AppCompatTextView mnc;

  @NonNull
  public final AppCompatTextView remark;

  /**
   * All seven view parameters share one type, so arguments passed in the wrong order would still
   * compile but fill the wrong fields. Callers must follow the parameter order.
   */
  protected ActivityCellTowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cid, AppCompatTextView geo, AppCompatTextView gsmcelllocation,
      AppCompatTextView lac, AppCompatTextView mcc, AppCompatTextView mnc,
      AppCompatTextView remark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cid = cid;
    this.geo = geo;
    this.gsmcelllocation = gsmcelllocation;
    this.lac = lac;
    this.mcc = mcc;
    this.mnc = mnc;
    this.remark = remark;
  }

  @NonNull
  public static ActivityCellTowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityCellTowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_cell_towers and returns its binding typed as
    // ActivityCellTowersBinding.
    return ViewDataBinding.<ActivityCellTowersBinding>inflateInternal(inflater, R.layout.activity_cell_towers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCellTowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityCellTowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and must be attached by the caller.
    return ViewDataBinding.<ActivityCellTowersBinding>inflateInternal(inflater, R.layout.activity_cell_towers, null, false, component);
  }

  public static ActivityCellTowersBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_cell_towers instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @Deprecated
  public static ActivityCellTowersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding; the view must
    // come from activity_cell_towers.
    return (ActivityCellTowersBinding)bind(component, view, R.layout.activity_cell_towers);
  }
}
