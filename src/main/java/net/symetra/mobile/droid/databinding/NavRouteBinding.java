/*
 * Provides the typed entry points for the nav_route layout, which exposes no named views or
 * variables. The type has only a constructor and the inflate and bind factories. Overloads without
 * a component use DataBindingUtil's default component and delegate to deprecated variants, which
 * call inflateInternal or bind with R.layout.nav_route.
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

public abstract class NavRouteBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to the parent class; there are no view fields to store.
   */
  protected NavRouteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NavRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavRouteBinding>inflateInternal(inflater, R.layout.nav_route, root, attachToRoot, component);
  }

  @NonNull
  public static NavRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is returned detached.
    return ViewDataBinding.<NavRouteBinding>inflateInternal(inflater, R.layout.nav_route, null, false, component);
  }

  public static NavRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the parent class's bind is cast to this type for callers.
    return (NavRouteBinding)bind(component, view, R.layout.nav_route);
  }
}
