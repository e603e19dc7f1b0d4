/*
 * Holds typed references to the four views of the quantity_select_view layout: add and subtract
 * buttons, an EditText for the quantity and a text view. It also offers static factories that
 * inflate that layout or bind to an existing view from it. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.quantity_select_view. Each
 * field is final and is set only by the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class QuantitySelectViewBinding extends ViewDataBinding {
  @NonNull
  public final Button add;

  @NonNull
  public final EditText boqciQuantity;

  @NonNull
  public final AppCompatTextView quantityViewTv;

  @NonNull
  public final Button subtract;

  /**
   * The parameters follow the alphabetical field order; add and subtract are both Buttons, so a
   * subclass that swaps them would still compile but wire the wrong views.
   */
  protected QuantitySelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button add, EditText boqciQuantity, AppCompatTextView quantityViewTv, Button subtract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.boqciQuantity = boqciQuantity;
    this.quantityViewTv = quantityViewTv;
    this.subtract = subtract;
  }

  @NonNull
  public static QuantitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with it false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuantitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class inflateInternal creates; the generic argument
    // types the result.
    return ViewDataBinding.<QuantitySelectViewBinding>inflateInternal(inflater, R.layout.quantity_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static QuantitySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuantitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<QuantitySelectViewBinding>inflateInternal(inflater, R.layout.quantity_select_view, null, false, component);
  }

  @NonNull
  public static QuantitySelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuantitySelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a quantity_select_view layout, because the binding is looked up
    // by that layout id before the cast.
    return (QuantitySelectViewBinding)bind(component, view, R.layout.quantity_select_view);
  }
}
