/*
 * Holds typed references to six views of the menu_item layout: the container, two ImageViews, a
 * Space and two text views. It also offers static inflate and bind factories, and each overload
 * without a component uses DataBindingUtil's default component and forwards to the deprecated
 * overload that names R.layout.menu_item.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView jceiSeparator;

  @NonNull
  public final Space menuSpace;

  @NonNull
  public final ImageView navImage;

  @NonNull
  public final AppCompatTextView navText;

  @NonNull
  public final AppCompatTextView tvMessages;

  /**
   * Stores each view in the field of the same name; callers must pass the two ImageViews and the
   * two text views in this order, because views of the same type can be swapped without a compile
   * error.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView jceiSeparator, Space menuSpace, ImageView navImage,
      AppCompatTextView navText, AppCompatTextView tvMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.jceiSeparator = jceiSeparator;
    this.menuSpace = menuSpace;
    this.navImage = navImage;
    this.navText = navText;
    this.tvMessages = tvMessages;
  }

  /**
   * Inflates menu_item with no parent, so any layout_ attributes on the root are not applied until
   * the caller adds it to a container.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, null, false, component);
  }

  /**
   * When attachToParent is false, parent only supplies layout parameters and the caller must add
   * the returned root itself.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, parent, attachToParent, component);
  }

  /**
   * Expects a view inflated from R.layout.menu_item, and the deprecated overload casts whatever
   * binding the lookup yields to MenuItemBinding.
   */
  public static MenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuItemBinding)bind(component, view, R.layout.menu_item);
  }
}
