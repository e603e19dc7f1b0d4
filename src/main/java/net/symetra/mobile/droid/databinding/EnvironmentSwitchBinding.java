/*
 * Holds typed references to every view of the environment_switch layout and offers static
 * factories that either inflate that layout or attach to a view that already holds it. This
 * abstract class only stores the views. The concrete subclass that locates them is reached through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, both keyed by
 * R.layout.environment_switch. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so only the deprecated forms let a caller choose a
 * component. Every view field is final and is set once in the constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public abstract class EnvironmentSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ISO8859EditText edtPassword;

  @NonNull
  public final AppCompatTextView environmentSwitchAppVersion;

  @NonNull
  public final Button environmentSwitchDev;

  @NonNull
  public final ConstraintLayout environmentSwitchFooter;

  @NonNull
  public final Button environmentSwitchLocal;

  @NonNull
  public final ImageView environmentSwitchLogo;

  @NonNull
  public final AppCompatTextView environmentSwitchLogoText;

  @NonNull
  public final TextInputLayout environmentSwitchPassword;

  @NonNull
  public final Button environmentSwitchProd;

  @NonNull
  public final ScrollView environmentSwitchScroll;

  @NonNull
  public final Space environmentSwitchSpacer;

  @NonNull
  public final AppCompatTextView environmentSwitchTextHeader;

  @NonNull
  public final AppCompatTextView environmentSwitchTitle;

  @NonNull
  public final Button environmentSwitchUat;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Receives the views the subclass has already found and stores each one in its final field.
   * _localFieldCount tells ViewDataBinding how many observable local fields the binding tracks.
   * The view parameters are positional, so their order must match the order in which the subclass
   * passes its casts.
   */
  protected EnvironmentSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ISO8859EditText edtPassword, AppCompatTextView environmentSwitchAppVersion,
      Button environmentSwitchDev, ConstraintLayout environmentSwitchFooter,
      Button environmentSwitchLocal, ImageView environmentSwitchLogo,
      AppCompatTextView environmentSwitchLogoText, TextInputLayout environmentSwitchPassword,
      Button environmentSwitchProd, ScrollView environmentSwitchScroll, Space environmentSwitchSpacer,
      AppCompatTextView environmentSwitchTextHeader, AppCompatTextView environmentSwitchTitle,
      Button environmentSwitchUat, ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPassword = edtPassword;
    this.environmentSwitchAppVersion = environmentSwitchAppVersion;
    this.environmentSwitchDev = environmentSwitchDev;
    this.environmentSwitchFooter = environmentSwitchFooter;
    this.environmentSwitchLocal = environmentSwitchLocal;
    this.environmentSwitchLogo = environmentSwitchLogo;
    this.environmentSwitchLogoText = environmentSwitchLogoText;
    this.environmentSwitchPassword = environmentSwitchPassword;
    this.environmentSwitchProd = environmentSwitchProd;
    this.environmentSwitchScroll = environmentSwitchScroll;
    this.environmentSwitchSpacer = environmentSwitchSpacer;
    this.environmentSwitchTextHeader = environmentSwitchTextHeader;
    this.environmentSwitchTitle = environmentSwitchTitle;
    this.environmentSwitchUat = environmentSwitchUat;
    this.progressbar = progressbar;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated layout is added to root;
   * when it is false, root is only used to build layout params and may be null.
   */
  @NonNull
  public static EnvironmentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with this layout's id. The generic type argument casts the
   * returned subclass instance to this abstract type.
   */
  @Deprecated
  @NonNull
  public static EnvironmentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnvironmentSwitchBinding>inflateInternal(inflater, R.layout.environment_switch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and no
   * layout params taken from one.
   */
  @NonNull
  public static EnvironmentSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the attaching overload with a null root and attachToRoot false, but with a
   * caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static EnvironmentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnvironmentSwitchBinding>inflateInternal(inflater, R.layout.environment_switch, null, false, component);
  }

  /**
   * Wraps a view that already contains the environment_switch layout instead of inflating a new
   * one, using the default component.
   */
  public static EnvironmentSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding through ViewDataBinding.bind for this layout id and casts the result, so
   * the view passed in is expected to have been inflated from environment_switch.
   */
  @Deprecated
  public static EnvironmentSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (EnvironmentSwitchBinding)bind(component, view, R.layout.environment_switch);
  }
}
