/*
 * Exposes the twelve views of the image detail screen as final fields. They are a scroll view, an
 * image with its progress bar, a description frame with its editor and accept button, and a button
 * frame with delete, retake, edit-description and done buttons. Subclasses supply the views once
 * through the protected constructor. The static factories inflate or bind R.layout.image_detail
 * through ViewDataBinding, using DataBindingUtil's default component unless a component object is
 * given to a deprecated overload.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ImageDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button imageDetailBtnDelete;
    @NonNull
    public final android.widget.Button imageDetailBtnDone;
    @NonNull
    public final android.widget.Button imageDetailBtnEditDescription;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageDetailBtnFrame;
    @NonNull
    public final android.widget.Button imageDetailBtnReTake;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageDetailDescriptionFrame;
    @NonNull
    public final net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText imageDetailEdtUserDescription;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageDetailFrame;
    @NonNull
    public final android.widget.ImageButton imageDetailIbtnDescripAccept;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageDetailImage;
    @NonNull
    public final android.widget.ProgressBar imageDetailProgbar;
    @NonNull
    public final android.widget.ScrollView imageDetailScroll;

    /**
     * Parameters follow the field order rather than the screen order, so delete comes before done
     * and the scroll view is last; callers must match this sequence exactly.
     */
    protected ImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button imageDetailBtnDelete, android.widget.Button imageDetailBtnDone
        , android.widget.Button imageDetailBtnEditDescription, androidx.constraintlayout.widget.ConstraintLayout imageDetailBtnFrame
        , android.widget.Button imageDetailBtnReTake, androidx.constraintlayout.widget.ConstraintLayout imageDetailDescriptionFrame
        , net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText imageDetailEdtUserDescription, androidx.constraintlayout.widget.ConstraintLayout imageDetailFrame
        , android.widget.ImageButton imageDetailIbtnDescripAccept, com.makeramen.roundedimageview.RoundedImageView imageDetailImage
        , android.widget.ProgressBar imageDetailProgbar, android.widget.ScrollView imageDetailScroll
    ) {
        // The local field count goes to the base class, which sizes its table of observed fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDetailBtnDelete = imageDetailBtnDelete;
        this.imageDetailBtnDone = imageDetailBtnDone;
        this.imageDetailBtnEditDescription = imageDetailBtnEditDescription;
        this.imageDetailBtnFrame = imageDetailBtnFrame;
        this.imageDetailBtnReTake = imageDetailBtnReTake;
        this.imageDetailDescriptionFrame = imageDetailDescriptionFrame;
        this.imageDetailEdtUserDescription = imageDetailEdtUserDescription;
        this.imageDetailFrame = imageDetailFrame;
        this.imageDetailIbtnDescripAccept = imageDetailIbtnDescripAccept;
        this.imageDetailImage = imageDetailImage;
        this.imageDetailProgbar = imageDetailProgbar;
        this.imageDetailScroll = imageDetailScroll;
    }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Forwards with the default component, keeping root and attachToRoot as given.
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates image_detail with the chosen component and returns the binding for
    // that layout.
    return ViewDataBinding.<ImageDetailBinding>inflateInternal(inflater, R.layout.image_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // Takes the detached path with the default component.
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The detached form: a null parent and attachToRoot false.
    return ViewDataBinding.<ImageDetailBinding>inflateInternal(inflater, R.layout.image_detail, null, false, component);
  }

  @NonNull
  public static ImageDetailBinding bind(@NonNull View view) {
      // Binds an already inflated view using the default component.
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must have been inflated from image_detail.
    return (ImageDetailBinding)bind(component, view, R.layout.image_detail);
  }
}
