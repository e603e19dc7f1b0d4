/*
 * Holds typed references to the views of the activity_photo_detail layout: an image with a status
 * icon and a close icon, a title row, a progress bar, and a row of three buttons. Static factories
 * inflate that layout or bind a view already inflated from it. Each factory resolves to a
 * ViewDataBinding helper keyed by R.layout.activity_photo_detail and casts the result to this
 * type. The overloads without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and call the overloads that take one. Only the protected constructor sets the final fields, so a
 * subclass has to supply all ten views in the declared order.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView activityPhotoDetailImageStatus;

  @NonNull
  public final LinearLayout camActionsBackground;

  @NonNull
  public final AppCompatImageView closePhotoDetail;

  @NonNull
  public final Button imageDetailBtnDelete;

  @NonNull
  public final Button imageDetailBtnEditDescription;

  @NonNull
  public final Button imageDetailBtnReTake;

  @NonNull
  public final AppCompatImageView imageDetailImage;

  @NonNull
  public final ProgressBar imageDetailProgbar;

  @NonNull
  public final TextView photoDetailTitle;

  @NonNull
  public final LinearLayout photoDetailTitleParent;

  /**
   * The ten view arguments come after the component, the root and the observed-field count, which
   * go to the base class. Swapping two arguments of the same type, such as the three Buttons,
   * would compile but bind the wrong view.
   */
  protected ActivityPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView activityPhotoDetailImageStatus, LinearLayout camActionsBackground, AppCompatImageView closePhotoDetail, Button imageDetailBtnDelete, Button imageDetailBtnEditDescription, Button imageDetailBtnReTake, AppCompatImageView imageDetailImage, ProgressBar imageDetailProgbar, TextView photoDetailTitle, LinearLayout photoDetailTitleParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPhotoDetailImageStatus = activityPhotoDetailImageStatus;
    this.camActionsBackground = camActionsBackground;
    this.closePhotoDetail = closePhotoDetail;
    this.imageDetailBtnDelete = imageDetailBtnDelete;
    this.imageDetailBtnEditDescription = imageDetailBtnEditDescription;
    this.imageDetailBtnReTake = imageDetailBtnReTake;
    this.imageDetailImage = imageDetailImage;
    this.imageDetailProgbar = imageDetailProgbar;
    this.photoDetailTitle = photoDetailTitle;
    this.photoDetailTitleParent = photoDetailTitleParent;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_photo_detail through the base helper and returns the binding typed as this
    // class.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the inflated root starts out detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller is responsible for adding the
    // root to a view group.
    return ViewDataBinding.<ActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.activity_photo_detail, null, false, component);
  }

  public static ActivityPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_photo_detail. A view from any other
    // layout cannot be bound as this type.
    return (ActivityPhotoDetailBinding)bind(component, view, R.layout.activity_photo_detail);
  }
}
