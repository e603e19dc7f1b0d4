/*
 * Holds typed references to the views of fragment_bill_of_quantity_item_detail, including a nested
 * binding for the included quantity selector. Static factories either inflate the layout or bind a
 * view that already holds it. The data binding library supplies the concrete subclass for
 * R.layout.fragment_bill_of_quantity_item_detail, which locates the views; this abstract class
 * only stores them. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public abstract class FragmentBillOfQuantityItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button boqciAccept;

  @NonNull
  public final Button boqciClose;

  @NonNull
  public final ProgressBar boqciProgress;

  @NonNull
  public final AppCompatTextView itemCategory;

  @NonNull
  public final ISO8859EditText itemName;

  @NonNull
  public final Spinner itemType;

  @NonNull
  public final ConstraintLayout itemTypeContainer;

  @NonNull
  public final Spinner itemUnit;

  @NonNull
  public final ConstraintLayout itemUnitContainer;

  @NonNull
  public final ISO8859EditText itemUnitPrice;

  @NonNull
  public final ConstraintLayout itemUnitPriceContainer;

  @NonNull
  public final AppCompatTextView itemUnitPriceR;

  /**
   * A child binding for an included layout rather than a single view; that layout's own views are
   * reached through it. The concrete subclass keeps the child's pending state and lifecycle owner
   * in step with this binding.
   */
  @NonNull
  public final QuantitySelectViewBinding quantityView;

  /**
   * Stores each located view positionally. The concrete subclass passes 1 for _localFieldCount
   * because it tracks the included binding as its one observable field.
   */
  protected FragmentBillOfQuantityItemDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button boqciAccept, Button boqciClose, ProgressBar boqciProgress,
      AppCompatTextView itemCategory, ISO8859EditText itemName, Spinner itemType,
      ConstraintLayout itemTypeContainer, Spinner itemUnit, ConstraintLayout itemUnitContainer,
      ISO8859EditText itemUnitPrice, ConstraintLayout itemUnitPriceContainer,
      AppCompatTextView itemUnitPriceR, QuantitySelectViewBinding quantityView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqciAccept = boqciAccept;
    this.boqciClose = boqciClose;
    this.boqciProgress = boqciProgress;
    this.itemCategory = itemCategory;
    this.itemName = itemName;
    this.itemType = itemType;
    this.itemTypeContainer = itemTypeContainer;
    this.itemUnit = itemUnit;
    this.itemUnitContainer = itemUnitContainer;
    this.itemUnitPrice = itemUnitPrice;
    this.itemUnitPriceContainer = itemUnitPriceContainer;
    this.itemUnitPriceR = itemUnitPriceR;
    this.quantityView = quantityView;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout params and
   * may be null.
   */
  @NonNull
  public static FragmentBillOfQuantityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with this layout's id. The generic argument casts the resulting
   * subclass instance to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentBillOfQuantityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBillOfQuantityItemDetailBinding>inflateInternal(inflater, R.layout.fragment_bill_of_quantity_item_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static FragmentBillOfQuantityItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the attaching overload with a null root and attachToRoot false, but with a
   * caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static FragmentBillOfQuantityItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBillOfQuantityItemDetailBinding>inflateInternal(inflater, R.layout.fragment_bill_of_quantity_item_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentBillOfQuantityItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding through ViewDataBinding.bind for this layout id and casts it, so the view
   * is expected to come from fragment_bill_of_quantity_item_detail.
   */
  @Deprecated
  public static FragmentBillOfQuantityItemDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBillOfQuantityItemDetailBinding)bind(component, view, R.layout.fragment_bill_of_quantity_item_detail);
  }
}
