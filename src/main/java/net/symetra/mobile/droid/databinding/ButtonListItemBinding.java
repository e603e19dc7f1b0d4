/*
 * Holds typed references to the container and button of the button_list_item layout, and offers
 * two ways to get them. inflate builds a new view tree from that layout, while bind attaches to a
 * view tree that already exists. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those hand the layout id to ViewDataBinding, which builds the binding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ButtonListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout poplistItemContainer;

  @NonNull
  public final Button theButton;

  /**
   * Receives views the data binding library has already located, so nothing is looked up here.
   * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected ButtonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout poplistItemContainer, Button theButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poplistItemContainer = poplistItemContainer;
    this.theButton = theButton;
  }

  @NonNull
  public static ButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonListItemBinding>inflateInternal(inflater, R.layout.button_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new tree is never attached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ButtonListItemBinding>inflateInternal(inflater, R.layout.button_list_item, null, false, component);
  }

  public static ButtonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build over the view; the result is cast
    // back to this type.
    return (ButtonListItemBinding)bind(component, view, R.layout.button_list_item);
  }
}
