/*
 * Wraps the activity_splash_screen layout, whose only identified view is a progress spinner.
 * Static factories inflate that layout or bind an already inflated view through ViewDataBinding
 * helpers keyed by R.layout.activity_splash_screen. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar splashProgSpinner;

  /**
   * Stores the one spinner after handing the component, the root and the field count to the base
   * class.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar splashProgSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashProgSpinner = splashProgSpinner;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and passes the parent and attach choice through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_splash_screen and returns the result typed as this binding.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root is returned detached.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_splash_screen, since that layout id drives the
    // lookup and the cast.
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
