/*
 * Declares the typed view holder for the fragment_dashboard_view_base layout, exposing a list, the
 * included page header binding and a progress overlay as final fields. Every static inflate and
 * bind method ends in ViewDataBinding with this layout's id. The shorter overloads supply
 * DataBindingUtil's default component. The result is whatever instance the library builds for that
 * layout id, cast to this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public abstract class FragmentDashboardViewBaseBinding extends ViewDataBinding {

  public final RecyclerView dashboardItemList;
  public final PageHeaderBinding pageHeader;
  public final ProgressOverlay progressOverlay;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The three
   * views arrive already located, so this constructor only stores them.
   */
  protected FragmentDashboardViewBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dashboardItemList, PageHeaderBinding pageHeader,
      ProgressOverlay progressOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardItemList = dashboardItemList;
    this.pageHeader = pageHeader;
    this.progressOverlay = progressOverlay;
  }

  @NonNull
  public static FragmentDashboardViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pick one. With attachToRoot true and a
    // non-null root, the inflated tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardViewBaseBinding>inflateInternal(inflater, R.layout.fragment_dashboard_view_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and the
    // caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentDashboardViewBaseBinding>inflateInternal(inflater, R.layout.fragment_dashboard_view_base, null, false, component);
  }

  @NonNull
  public static FragmentDashboardViewBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardViewBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_dashboard_view_base, because the
    // cast relies on the library returning this binding type for that layout id.
    return (FragmentDashboardViewBaseBinding)bind(component, view, R.layout.fragment_dashboard_view_base);
  }
}
