/*
 * Declares the data-binding holder for the simple_dropdown_item layout and exposes its one text
 * view. The component-less overloads pass DataBindingUtil's default component to the deprecated
 * Object-taking overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.simple_dropdown_item and cast the result to this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class SimpleDropdownItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemText;

  /**
   * Stores the text view given by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected SimpleDropdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @NonNull
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches the view there only when attachToRoot is true.
    return ViewDataBinding.<SimpleDropdownItemBinding>inflateInternal(inflater, R.layout.simple_dropdown_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SimpleDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<SimpleDropdownItemBinding>inflateInternal(inflater, R.layout.simple_dropdown_item, null, false, component);
  }

  @NonNull
  public static SimpleDropdownItemBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SimpleDropdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a simple_dropdown_item layout.
    return (SimpleDropdownItemBinding)bind(component, view, R.layout.simple_dropdown_item);
  }
}
