/*
 * Declares the data-binding class for the bill_of_quantity_search_item layout, exposing its card,
 * name text, barrier and inner ConstraintLayout as fields. Every inflate and bind overload funnels
 * into the ViewDataBinding helpers with R.layout.bill_of_quantity_search_item. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 * BillOfQuantitySearchItemBindingImpl is the subclass whose constructor fills these fields.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class BillOfQuantitySearchItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView boqCard;

  @NonNull
  public final TextView boqName;

  @NonNull
  public final Barrier boqNameBarrier;

  @NonNull
  public final ConstraintLayout boqRoot;

  /**
   * _localFieldCount goes straight to the base class; the view arguments arrive already looked up
   * and cast by the subclass.
   */
  protected BillOfQuantitySearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView boqCard, TextView boqName, Barrier boqNameBarrier, ConstraintLayout boqRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqCard = boqCard;
    this.boqName = boqName;
    this.boqNameBarrier = boqNameBarrier;
    this.boqRoot = boqRoot;
  }

  @NonNull
  public static BillOfQuantitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns its
    // binding cast to this type.
    return ViewDataBinding.<BillOfQuantitySearchItemBinding>inflateInternal(inflater, R.layout.bill_of_quantity_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static BillOfQuantitySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BillOfQuantitySearchItemBinding>inflateInternal(inflater, R.layout.bill_of_quantity_search_item, null, false, component);
  }

  public static BillOfQuantitySearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillOfQuantitySearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build; the cast assumes view is the
    // root of this layout.
    return (BillOfQuantitySearchItemBinding)bind(component, view, R.layout.bill_of_quantity_search_item);
  }
}
