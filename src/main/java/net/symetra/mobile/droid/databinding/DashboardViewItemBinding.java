/*
 * Declares the data-binding view for one dashboard list item: a ConstraintLayout field and a
 * bindable DashboardItem variable. Storing the item goes through the abstract setDashboardItem,
 * while getDashboardItem only reads the stored field. The inflate and bind overloads default to
 * DataBindingUtil's default component and all use R.layout.dashboard_view_item.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.model.DashboardItem;

public abstract class DashboardViewItemBinding extends ViewDataBinding {
  @Bindable
  protected DashboardItem mDashboardItem;

  @NonNull
  public final ConstraintLayout dashboardListItemLayout;

  protected DashboardViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dashboardListItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardListItemLayout = dashboardListItemLayout;
  }

  /**
   * Left to the concrete subclass, which decides how storing the item reaches the views.
   */
  public abstract void setDashboardItem(@Nullable DashboardItem dashboardItem);

  @Nullable
  public DashboardItem getDashboardItem() {
    return mDashboardItem;
  }

  @NonNull
  public static DashboardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<DashboardViewItemBinding>inflateInternal(inflater, R.layout.dashboard_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, so the returned binding's root has no parent until the caller adds it.
    return ViewDataBinding.<DashboardViewItemBinding>inflateInternal(inflater, R.layout.dashboard_view_item, null, false, component);
  }

  @NonNull
  public static DashboardViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dashboard_view_item, so the binding found for it
    // is this type.
    return (DashboardViewItemBinding)bind(component, view, R.layout.dashboard_view_item);
  }
}
