/*
 * Holds typed references to the views of the repair_item_group_item layout: an outer CardView, an
 * inner ConstraintLayout and two text views. It also offers static factories that inflate that
 * layout or bind to a view already inflated from it. The short inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.repair_item_group_item. A
 * subclass resolves the views and hands them to the protected constructor, which stores each one
 * in a final field.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class RepairItemGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView repairItemItemContainer;

  @NonNull
  public final ConstraintLayout rigiContainer;

  @NonNull
  public final AppCompatTextView rigiCount;

  @NonNull
  public final AppCompatTextView rigiName;

  /**
   * The parameters follow the alphabetical field order; rigiCount and rigiName are both
   * AppCompatTextView, so swapping them would compile but show each value in the other view.
   */
  protected RepairItemGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView repairItemItemContainer, ConstraintLayout rigiContainer, AppCompatTextView rigiCount,
      AppCompatTextView rigiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.repairItemItemContainer = repairItemItemContainer;
    this.rigiContainer = rigiContainer;
    this.rigiCount = rigiCount;
    this.rigiName = rigiName;
  }

  @NonNull
  public static RepairItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated item is added to root; with it false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepairItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class inflateInternal creates; the generic argument
    // types the result.
    return ViewDataBinding.<RepairItemGroupItemBinding>inflateInternal(inflater, R.layout.repair_item_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static RepairItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepairItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the item's root layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<RepairItemGroupItemBinding>inflateInternal(inflater, R.layout.repair_item_group_item, null, false, component);
  }

  @NonNull
  public static RepairItemGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RepairItemGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_item_group_item layout, because the binding is looked
    // up by that layout id before the cast.
    return (RepairItemGroupItemBinding)bind(component, view, R.layout.repair_item_group_item);
  }
}
