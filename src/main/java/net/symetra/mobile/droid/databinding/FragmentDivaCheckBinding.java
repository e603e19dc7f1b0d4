/*
 * Gives typed access to the single WebView in the fragment_diva_check layout. The inflate
 * overloads create the layout and its concrete binding through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that is already inflated. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent to the component-taking ones, so each path reaches the
 * same layout id.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentDivaCheckBinding extends ViewDataBinding {
  @NonNull
  public final WebView divaCheckWebview;

  protected FragmentDivaCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView divaCheckWebview) {
    // The superclass keeps the root view and the local field count that later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.divaCheckWebview = divaCheckWebview;
  }

  @NonNull
  public static FragmentDivaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes its layout params
    // from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDivaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDivaCheckBinding>inflateInternal(inflater, R.layout.fragment_diva_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDivaCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDivaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is created detached, and the root element's layout
    // params are not applied.
    return ViewDataBinding.<FragmentDivaCheckBinding>inflateInternal(inflater, R.layout.fragment_diva_check, null, false, component);
  }

  public static FragmentDivaCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDivaCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a data-bound fragment_diva_check. The looked-up binding is cast to
    // this type.
    return (FragmentDivaCheckBinding)bind(component, view, R.layout.fragment_diva_check);
  }
}
