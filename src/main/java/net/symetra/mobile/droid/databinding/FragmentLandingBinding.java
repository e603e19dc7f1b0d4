/*
 * Exposes the landing screen's root ConstraintLayout, a logo image, a list and an included page
 * header. The header is held as its own PageHeaderBinding rather than as a raw view. The static
 * inflate and bind overloads create or attach a binding for fragment_landing. The versions without
 * a component pass DataBindingUtil.getDefaultComponent to the component-taking ones.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityLanding;

  @NonNull
  public final ImageView flavorLogo;

  @NonNull
  public final RecyclerView landingList;

  /**
   * A nested binding: the header's own views are reached through its fields, and the concrete
   * class rebinds it together with this one.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityLanding, ImageView flavorLogo, RecyclerView landingList,
      PageHeaderBinding pageHeader) {
    // The superclass stores the root and the local field count; the concrete class passes 1 for
    // the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLanding = activityLanding;
    this.flavorLogo = flavorLogo;
    this.landingList = landingList;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the tree is added to root or only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is created without a parent and is not attached.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a data-bound fragment_landing; the result is cast to this type.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
