/*
 * Holds the icon view of the iv_messages layout. Each inflate or bind overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated
 * counterpart, which does the work through ViewDataBinding and returns this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class IvMessagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMessagesIcon;

  protected IvMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMessagesIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessagesIcon = ivMessagesIcon;
  }

  @NonNull
  public static IvMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IvMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IvMessagesBinding>inflateInternal(inflater, R.layout.iv_messages, root, attachToRoot, component);
  }

  @NonNull
  public static IvMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IvMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment, so the views come back
    // detached.
    return ViewDataBinding.<IvMessagesBinding>inflateInternal(inflater, R.layout.iv_messages, null, false, component);
  }

  public static IvMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IvMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Has ViewDataBinding build the binding for view from the iv_messages layout id. The cast
    // assumes the result is this class or a subclass.
    return (IvMessagesBinding)bind(component, view, R.layout.iv_messages);
  }
}
