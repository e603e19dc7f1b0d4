/*
 * Gives typed access to the boqCreate button in the list_footer layout. The inflate overloads
 * inflate the layout and bind wraps an inflated view, both through ViewDataBinding, with the
 * result cast to this type. The overloads without a component use DataBindingUtil's default.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ListFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button boqCreate;

  /**
   * Stores the button after the base class records the component, the root and the observed-field
   * count.
   */
  protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button boqCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqCreate = boqCreate;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses list_footer. If attachToRoot is true and root is non-null, the footer
    // is added to root.
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, null, false, component);
  }

  public static ListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_footer, and casts the base bind's result to this type.
    return (ListFooterBinding)bind(component, view, R.layout.list_footer);
  }
}
