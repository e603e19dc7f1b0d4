/*
 * Exposes the references of the picture_layout layout: sixteen views plus the included header as
 * its own PageHeaderBinding, along with static factories that inflate or bind that layout. A
 * subclass resolves every reference and passes it to the protected constructor, which stores each
 * one in a final field. The short inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.picture_layout. Code that uses the screen reaches the
 * header's title, arrows and search view through pageHeader instead of through fields of this
 * class.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public abstract class PictureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addPictureLayout;

  /**
   * A ConstraintLayout Barrier is a layout helper that positions other views from the edges of the
   * views it references; it draws nothing itself.
   */
  @NonNull
  public final Barrier camBarBarrier;

  @NonNull
  public final RelativeLayout camBottomBar;

  @NonNull
  public final AppCompatTextView camCaptureText;

  @NonNull
  public final AppCompatTextView deleteOrReUploadText;

  @NonNull
  public final LinearLayout noPhotosTxtLayout;

  /**
   * This is a binding, not a view, so the header's widgets are reached as
   * pageHeader.pageHeaderTitle and so on. The subclass forwards invalidation, pending checks and
   * the lifecycle owner to it.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final AppCompatImageView picBin;

  @NonNull
  public final LinearLayout picBinParent;

  @NonNull
  public final AppCompatImageButton picOpenCam;

  @NonNull
  public final AppCompatImageButton pictureLayoutBtnSubmit;

  @NonNull
  public final LinearLayout pictureLayoutBtnSubmitParent;

  @NonNull
  public final AppCompatTextView pictureLayoutBtnText;

  /**
   * pictureLayoutConstraint is the layout's root, which is why it takes slot 0 of the bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout pictureLayoutConstraint;

  @NonNull
  public final ProgressBar pictureLayoutProgressBar;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters follow the alphabetical field order; a subclass must pass each resolved
   * reference in exactly this position because several share a type, such as the four
   * LinearLayouts, and a swap would still compile.
   */
  protected PictureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addPictureLayout, Barrier camBarBarrier, RelativeLayout camBottomBar,
      AppCompatTextView camCaptureText, AppCompatTextView deleteOrReUploadText,
      LinearLayout noPhotosTxtLayout, PageHeaderBinding pageHeader, AppCompatImageView picBin,
      LinearLayout picBinParent, AppCompatImageButton picOpenCam,
      AppCompatImageButton pictureLayoutBtnSubmit, LinearLayout pictureLayoutBtnSubmitParent,
      AppCompatTextView pictureLayoutBtnText, ConstraintLayout pictureLayoutConstraint,
      ProgressBar pictureLayoutProgressBar, ProgressOverlay progressOverlay,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPictureLayout = addPictureLayout;
    this.camBarBarrier = camBarBarrier;
    this.camBottomBar = camBottomBar;
    this.camCaptureText = camCaptureText;
    this.deleteOrReUploadText = deleteOrReUploadText;
    this.noPhotosTxtLayout = noPhotosTxtLayout;
    this.pageHeader = pageHeader;
    this.picBin = picBin;
    this.picBinParent = picBinParent;
    this.picOpenCam = picOpenCam;
    this.pictureLayoutBtnSubmit = pictureLayoutBtnSubmit;
    this.pictureLayoutBtnSubmitParent = pictureLayoutBtnSubmitParent;
    this.pictureLayoutBtnText = pictureLayoutBtnText;
    this.pictureLayoutConstraint = pictureLayoutConstraint;
    this.pictureLayoutProgressBar = pictureLayoutProgressBar;
    this.progressOverlay = progressOverlay;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated screen is added to root; with it false, root only
    // supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class that inflateInternal creates; the generic argument
    // types the result as PictureLayoutBinding.
    return ViewDataBinding.<PictureLayoutBinding>inflateInternal(inflater, R.layout.picture_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<PictureLayoutBinding>inflateInternal(inflater, R.layout.picture_layout, null, false, component);
  }

  @NonNull
  public static PictureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a picture_layout layout, because the binding is looked up by
    // that layout id before the cast.
    return (PictureLayoutBinding)bind(component, view, R.layout.picture_layout);
  }
}
