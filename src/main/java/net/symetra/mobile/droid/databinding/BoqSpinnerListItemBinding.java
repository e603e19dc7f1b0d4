/*
 * Declares the data-binding class for boq_spinner_list_item, a ConstraintLayout root holding one
 * TextView. Its inflate and bind overloads all end in ViewDataBinding helpers with
 * R.layout.boq_spinner_list_item, supplying DataBindingUtil.getDefaultComponent() wherever the
 * caller passes no component.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class BoqSpinnerListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout boqSliRoot;

  @NonNull
  public final TextView boqSliTv;

  /**
   * Receives the two views already resolved by a concrete subclass; _localFieldCount is handed
   * unchanged to the base class.
   */
  protected BoqSpinnerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout boqSliRoot, TextView boqSliTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqSliRoot = boqSliRoot;
    this.boqSliTv = boqSliTv;
  }

  @NonNull
  public static BoqSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given root and attach flag and casts the result to this binding type.
    return ViewDataBinding.<BoqSpinnerListItemBinding>inflateInternal(inflater, R.layout.boq_spinner_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BoqSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller places getRoot() itself.
    return ViewDataBinding.<BoqSpinnerListItemBinding>inflateInternal(inflater, R.layout.boq_spinner_list_item, null, false, component);
  }

  public static BoqSpinnerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoqSpinnerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build; the cast assumes view is this
    // layout's root.
    return (BoqSpinnerListItemBinding)bind(component, view, R.layout.boq_spinner_list_item);
  }
}
