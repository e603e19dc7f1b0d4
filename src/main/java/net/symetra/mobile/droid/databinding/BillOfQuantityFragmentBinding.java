/*
 * Binding type for the bill_of_quantity_fragment layout. It declares no view fields, because the
 * layout has no identified views. Its static factories inflate the layout or bind an existing view
 * through ViewDataBinding helpers keyed by R.layout.bill_of_quantity_fragment. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class BillOfQuantityFragmentBinding extends ViewDataBinding {
  /**
   * There are no views to store, so the constructor only passes the component, the root and the
   * field count to the base class.
   */
  protected BillOfQuantityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BillOfQuantityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates bill_of_quantity_fragment and returns the helper's result typed as this class.
    return ViewDataBinding.<BillOfQuantityFragmentBinding>inflateInternal(inflater, R.layout.bill_of_quantity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BillOfQuantityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag return a detached root.
    return ViewDataBinding.<BillOfQuantityFragmentBinding>inflateInternal(inflater, R.layout.bill_of_quantity_fragment, null, false, component);
  }

  public static BillOfQuantityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillOfQuantityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from bill_of_quantity_fragment for the lookup and cast to
    // succeed.
    return (BillOfQuantityFragmentBinding)bind(component, view, R.layout.bill_of_quantity_fragment);
  }
}
