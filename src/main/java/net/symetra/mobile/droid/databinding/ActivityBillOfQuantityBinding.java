/*
 * Exposes a FrameLayout and two nested bindings for the included toolbar_default and page_header
 * layouts of activity_bill_of_quantity. Instances come from inflating that layout or from binding
 * an existing view of it. Public overloads add the default DataBindingComponent and delegate to
 * the deprecated overloads, which call into ViewDataBinding with
 * R.layout.activity_bill_of_quantity. ActivityBillOfQuantityBindingImpl supplies the concrete
 * constructor and wires the nested bindings to this one.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivityBillOfQuantityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Nested binding for the page_header include. ActivityBillOfQuantityBindingImpl forwards
   * invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final PageHeaderBinding pageHeaderBinding;

  @NonNull
  public final ToolbarDefaultBinding toolbarBinding;

  /**
   * ActivityBillOfQuantityBindingImpl passes 2 as _localFieldCount, one observed slot per included
   * binding.
   */
  protected ActivityBillOfQuantityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, PageHeaderBinding pageHeaderBinding,
      ToolbarDefaultBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.pageHeaderBinding = pageHeaderBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public static ActivityBillOfQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityBillOfQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout becomes a child of root; root must then be
    // non-null.
    return ViewDataBinding.<ActivityBillOfQuantityBinding>inflateInternal(inflater, R.layout.activity_bill_of_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillOfQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityBillOfQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the result is detached and the caller must add its root to a view
    // group.
    return ViewDataBinding.<ActivityBillOfQuantityBinding>inflateInternal(inflater, R.layout.activity_bill_of_quantity, null, false, component);
  }

  public static ActivityBillOfQuantityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @Deprecated
  public static ActivityBillOfQuantityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_bill_of_quantity; the result is cast from the
    // general ViewDataBinding.
    return (ActivityBillOfQuantityBinding)bind(component, view, R.layout.activity_bill_of_quantity);
  }
}
