/*
 * Gives typed access to the views of the bill_of_quantity_item layout: a card, two text views and
 * a linear layout. Callers get an instance in one of two ways. The inflate overloads build the
 * views, and bind wraps views that already exist. Both paths go through ViewDataBinding and return
 * a concrete subclass that fills the four final fields.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class BillOfQuantityItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView boqCard;

  @NonNull
  public final TextView boqCategoryTitle;

  @NonNull
  public final TextView boqName;

  @NonNull
  public final LinearLayout editParent;

  /**
   * Only subclasses call this, passing the views they already found in the layout. Each field then
   * stays fixed for the life of the binding.
   */
  protected BillOfQuantityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView boqCard, TextView boqCategoryTitle, TextView boqName, LinearLayout editParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqCard = boqCard;
    this.boqCategoryTitle = boqCategoryTitle;
    this.boqName = boqName;
    this.editParent = editParent;
  }

  /**
   * Supplies the default component from DataBindingUtil. When no custom component has been set,
   * this gives the same result as the deprecated overload below.
   */
  @NonNull
  public static BillOfQuantityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BillOfQuantityItemBinding>inflateInternal(inflater, R.layout.bill_of_quantity_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is never attached to a container.
   */
  @NonNull
  public static BillOfQuantityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillOfQuantityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BillOfQuantityItemBinding>inflateInternal(inflater, R.layout.bill_of_quantity_item, null, false, component);
  }

  /**
   * Expects a view that was inflated from bill_of_quantity_item.
   */
  public static BillOfQuantityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillOfQuantityItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BillOfQuantityItemBinding)bind(component, view, R.layout.bill_of_quantity_item);
  }
}
