/*
 * Gives typed handles to the views of the activity_fragment_master layout: a drawer whose list is
 * a ListView, a content frame, and a footer with three image-and-text boxes and a version label.
 * Unlike the frame layout, no toolbar, progress bar or root field is exposed here. The inflate and
 * bind overloads all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_fragment_master. That call yields a subclass which sets these final fields
 * once through the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import net.symetra.mobile.droid.R;

public abstract class ActivityFragmentMasterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appFooter;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A ListView rather than a RecyclerView, so it takes a ListAdapter, unlike the frame layout's
   * drawer list.
   */
  @NonNull
  public final ListView drawerList;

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
  public final ConstraintLayout ffRightBox;

  @NonNull
  public final ImageView ffRightImage;

  @NonNull
  public final AppCompatTextView ffRightText;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The argument order must match the subclass call exactly: four parameters are
   * ConstraintLayouts, four are AppCompatTextViews and three are ImageViews, so a swap would
   * compile but wire the wrong view.
   */
  protected ActivityFragmentMasterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout appFooter, AppCompatTextView appVersion,
      DrawerLayout drawerLayout, ListView drawerList, ConstraintLayout ffLeftBox,
      ImageView ffLeftImage, AppCompatTextView ffLeftText, ConstraintLayout ffMiddleBox,
      ImageView ffMiddleImage, AppCompatTextView ffMiddleText, ConstraintLayout ffRightBox,
      ImageView ffRightImage, AppCompatTextView ffRightText, FrameLayout frameContainer) {
    // The base class records the component, the root and the count of observable local fields
    // before any field is assigned.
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
    this.ffRightBox = ffRightBox;
    this.ffRightImage = ffRightImage;
    this.ffRightText = ffRightText;
    this.frameContainer = frameContainer;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload; root may be null.
   */
  @NonNull
  public static ActivityFragmentMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} which uses a {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed master layout id and returns the binding bound to the new tree.
    return ViewDataBinding.<ActivityFragmentMasterBinding>inflateInternal(inflater, R.layout.activity_fragment_master, root, attachToRoot, component);
  }

  /**
   * Inflates detached (null root, attachToRoot false), so the caller must add getRoot() to a
   * window or parent.
   */
  @NonNull
  public static ActivityFragmentMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentMasterBinding>inflateInternal(inflater, R.layout.activity_fragment_master, null, false, component);
  }

  /**
   * Binds to a tree that is already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityFragmentMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityFragmentMasterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ActivityFragmentMasterBinding)bind(component, view, R.layout.activity_fragment_master);
  }
}
