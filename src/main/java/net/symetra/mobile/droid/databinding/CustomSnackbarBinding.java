/*
 * Declares the typed views of the custom snackbar layout for data binding: two images, a title
 * text, a message text and a dismiss layout, all assigned once by the constructor. The static
 * inflate and bind overloads differ only in whether a binding component is given; those without
 * one pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding with R.layout.custom_snackbar. The class is abstract, so each instance is of a
 * concrete subclass that supplies the views to the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class CustomSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeCustomSnackbar;

  @NonNull
  public final AppCompatImageView customSnackbarIcon;

  @NonNull
  public final AppCompatTextView customSnackbarMessage;

  @NonNull
  public final AppCompatTextView customSnackbarTitle;

  @NonNull
  public final LinearLayout dismissSnackbarLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the views
   * are stored exactly as given.
   */
  protected CustomSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeCustomSnackbar, AppCompatImageView customSnackbarIcon,
      AppCompatTextView customSnackbarMessage, AppCompatTextView customSnackbarTitle,
      LinearLayout dismissSnackbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCustomSnackbar = closeCustomSnackbar;
    this.customSnackbarIcon = customSnackbarIcon;
    this.customSnackbarMessage = customSnackbarMessage;
    this.customSnackbarTitle = customSnackbarTitle;
    this.dismissSnackbarLayout = dismissSnackbarLayout;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and with false root only supplies layout
    // parameters.
    return ViewDataBinding.<CustomSnackbarBinding>inflateInternal(inflater, R.layout.custom_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the binding's root is the layout's own
    // top view and has no parent until the caller adds it.
    return ViewDataBinding.<CustomSnackbarBinding>inflateInternal(inflater, R.layout.custom_snackbar, null, false, component);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as layout custom_snackbar; the cast assumes the binding found for
    // that layout is this type.
    return (CustomSnackbarBinding)bind(component, view, R.layout.custom_snackbar);
  }
}
