/*
 * Gives typed handles to the views of the activity_fragment_frame layout: a toolbar, a drawer with
 * a RecyclerView list, a content frame, a progress bar, and a footer holding three image-and-text
 * boxes and a version label. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_fragment_frame. The data binding
 * library then builds the concrete subclass, which fills these final fields once through the
 * protected constructor. Callers keep the returned object and read the fields directly.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

/**
 * Abstract so that the library can return a subclass that knows which slot each view occupies; the
 * fields are public and final, assigned exactly once.
 */
public abstract class ActivityFragmentFrameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appFooter;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerList;

  @NonNull
  public final ConstraintLayout ffLeftBox;

  @NonNull
  public final ImageView ffLeftImage;

  @NonNull
  public final AppCompatTextView ffLeftText;

  @NonNull
  public final ConstraintLayout ffMiddleBox;

  @NonNull
  public final ImageView ffMiddleImage;

  @NonNull
  public final AppCompatTextView ffMiddleText;

  @NonNull
  public final ProgressBar ffProgbar;

  @NonNull
  public final ConstraintLayout ffRightBox;

  @NonNull
  public final ImageView ffRightImage;

  @NonNull
  public final AppCompatTextView ffRightText;

  @NonNull
  public final ConstraintLayout fragmentFrameActivityParent;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so callers get nothing beyond View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The _localFieldCount tells the base class how many observable fields it tracks, and the shown
   * subclass passes 0. Five parameters are ConstraintLayouts, four are AppCompatTextViews and
   * three are ImageViews. Swapping two arguments of the same type would still compile but would
   * wire the wrong view, so the order must match the subclass call exactly.
   */
  protected ActivityFragmentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appFooter, AppCompatTextView appVersion, DrawerLayout drawerLayout,
      RecyclerView drawerList, ConstraintLayout ffLeftBox, ImageView ffLeftImage,
      AppCompatTextView ffLeftText, ConstraintLayout ffMiddleBox, ImageView ffMiddleImage,
      AppCompatTextView ffMiddleText, ProgressBar ffProgbar, ConstraintLayout ffRightBox,
      ImageView ffRightImage, AppCompatTextView ffRightText,
      ConstraintLayout fragmentFrameActivityParent, FrameLayout frameContainer, Toolbar toolbar,
      View view) {
    // The base constructor must run first, and it records the component, the root and the local
    // field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appFooter = appFooter;
    this.appVersion = appVersion;
    this.drawerLayout = drawerLayout;
    this.drawerList = drawerList;
    this.ffLeftBox = ffLeftBox;
    this.ffLeftImage = ffLeftImage;
    this.ffLeftText = ffLeftText;
    this.ffMiddleBox = ffMiddleBox;
    this.ffMiddleImage = ffMiddleImage;
    this.ffMiddleText = ffMiddleText;
    this.ffProgbar = ffProgbar;
    this.ffRightBox = ffRightBox;
    this.ffRightImage = ffRightImage;
    this.ffRightText = ffRightText;
    this.fragmentFrameActivityParent = fragmentFrameActivityParent;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Differs from the four-argument overload only in passing DataBindingUtil's default component;
   * with attachToRoot true the new tree is added to root.
   */
  @NonNull
  public static ActivityFragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} which uses a {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding attached to the new
    // tree; the type witness gives the typed return.
    return ViewDataBinding.<ActivityFragmentFrameBinding>inflateInternal(inflater, R.layout.activity_fragment_frame, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (root null, attachToRoot false), so the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityFragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentFrameBinding>inflateInternal(inflater, R.layout.activity_fragment_frame, null, false, component);
  }

  /**
   * For a view tree that is already inflated; it uses the default component like the other
   * non-deprecated overloads.
   */
  @NonNull
  public static ActivityFragmentFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentFrameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast to this type.
    return (ActivityFragmentFrameBinding)bind(component, view, R.layout.activity_fragment_frame);
  }
}
