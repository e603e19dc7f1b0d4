/*
 * Gives typed access to the single WebView of the layout_diva_check_webview layout. The inflate
 * overloads inflate that layout and bind wraps a view already inflated from it. Both go through
 * ViewDataBinding and cast the result to this type. The forms without a component use
 * DataBindingUtil's default component.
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

public abstract class LayoutDivaCheckWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView divaCheckWebview;

  /**
   * The base class records the component, the root and the count of observed fields. The WebView
   * is then stored once and never reassigned.
   */
  protected LayoutDivaCheckWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView divaCheckWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divaCheckWebview = divaCheckWebview;
  }

  @NonNull
  public static LayoutDivaCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDivaCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDivaCheckWebviewBinding>inflateInternal(inflater, R.layout.layout_diva_check_webview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDivaCheckWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDivaCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places getRoot() in its container.
    return ViewDataBinding.<LayoutDivaCheckWebviewBinding>inflateInternal(inflater, R.layout.layout_diva_check_webview, null, false, component);
  }

  public static LayoutDivaCheckWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDivaCheckWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_diva_check_webview. The base bind's result is cast to this
    // type.
    return (LayoutDivaCheckWebviewBinding)bind(component, view, R.layout.layout_diva_check_webview);
  }
}
