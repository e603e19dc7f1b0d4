/*
 * Exposes the 25 views of the activity_camera layout as final fields. They include a fotoapparat
 * CameraView, image buttons, text views, an exposure seek bar, a progress bar, and the layouts and
 * spacers around them. Instances come from the inflate overloads, which inflate the layout, or
 * from bind, which wraps a view already inflated from it. All routes end in ViewDataBinding with
 * R.layout.activity_camera. ActivityCameraBindingImpl supplies the concrete constructor and passes
 * the views in the parameter order declared here.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.fotoapparat.view.CameraView;

import net.symetra.mobile.droid.R;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout camActionCloseOuter;

  @NonNull
  public final RelativeLayout camActionsBackground;

  @NonNull
  public final AppCompatImageButton camCancel;

  @NonNull
  public final AppCompatImageButton camCapture;

  @NonNull
  public final AppCompatTextView camCaptureText;

  /**
   * Top view of the layout: ActivityCameraBindingImpl fills it from binding slot 0, and it is the
   * only view whose tag that class clears.
   */
  @NonNull
  public final ConstraintLayout camContainer;

  @NonNull
  public final AppCompatImageButton camDone;

  @NonNull
  public final AppCompatImageButton camFlash;

  @NonNull
  public final AppCompatTextView camFlashText;

  @NonNull
  public final AppCompatTextView camPhotoCount;

  @NonNull
  public final AppCompatImageButton camPreview;

  @NonNull
  public final AppCompatImageView camPreviewFull;

  @NonNull
  public final AppCompatImageButton camPreviewFullAccept;

  @NonNull
  public final ConstraintLayout camPreviewFullContainer;

  @NonNull
  public final AppCompatImageButton camPreviewFullReject;

  @NonNull
  public final Space camPreviewSpace;

  @NonNull
  public final AppCompatTextView camPreviewText;

  @NonNull
  public final ProgressBar camProgressBar;

  /**
   * A fotoapparat CameraView rather than a platform widget, so code using this binding needs that
   * library available.
   */
  @NonNull
  public final CameraView camViewFinder;

  @NonNull
  public final AppCompatTextView editLabelText;

  @NonNull
  public final AppCompatImageView exposureIcon;

  /**
   * Only the widget reference is held here; no progress value or listener is bound by this class.
   */
  @NonNull
  public final AppCompatSeekBar exposureSeekBar;

  @NonNull
  public final Space firstSpace;

  @NonNull
  public final LinearLayout photosLayout;

  @NonNull
  public final LinearLayout takePictureLayout;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout camActionCloseOuter, RelativeLayout camActionsBackground,
      AppCompatImageButton camCancel, AppCompatImageButton camCapture,
      AppCompatTextView camCaptureText, ConstraintLayout camContainer,
      AppCompatImageButton camDone, AppCompatImageButton camFlash,
      AppCompatTextView camFlashText, AppCompatTextView camPhotoCount,
      AppCompatImageButton camPreview, AppCompatImageView camPreviewFull,
      AppCompatImageButton camPreviewFullAccept,
      ConstraintLayout camPreviewFullContainer, AppCompatImageButton camPreviewFullReject,
      Space camPreviewSpace, AppCompatTextView camPreviewText, ProgressBar camProgressBar,
      CameraView camViewFinder, AppCompatTextView editLabelText, AppCompatImageView exposureIcon,
      AppCompatSeekBar exposureSeekBar, Space firstSpace, LinearLayout photosLayout,
      LinearLayout takePictureLayout) {
    // ActivityCameraBindingImpl passes 0 here, as this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.camActionCloseOuter = camActionCloseOuter;
    this.camActionsBackground = camActionsBackground;
    this.camCancel = camCancel;
    this.camCapture = camCapture;
    this.camCaptureText = camCaptureText;
    this.camContainer = camContainer;
    this.camDone = camDone;
    this.camFlash = camFlash;
    this.camFlashText = camFlashText;
    this.camPhotoCount = camPhotoCount;
    this.camPreview = camPreview;
    this.camPreviewFull = camPreviewFull;
    this.camPreviewFullAccept = camPreviewFullAccept;
    this.camPreviewFullContainer = camPreviewFullContainer;
    this.camPreviewFullReject = camPreviewFullReject;
    this.camPreviewSpace = camPreviewSpace;
    this.camPreviewText = camPreviewText;
    this.camProgressBar = camProgressBar;
    this.camViewFinder = camViewFinder;
    this.editLabelText = editLabelText;
    this.exposureIcon = exposureIcon;
    this.exposureSeekBar = exposureSeekBar;
    this.firstSpace = firstSpace;
    this.photosLayout = photosLayout;
    this.takePictureLayout = takePictureLayout;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true the inflated layout is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_camera and returns the binding for it, typed as
    // ActivityCameraBinding.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root
    // view.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_camera; the result is cast from the general
    // ViewDataBinding.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
