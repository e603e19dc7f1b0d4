/*
 * Inflates the image_item layout, or takes a view tree that already exists, and hands it to
 * ViewDataBinding, which returns the concrete subclass that fills these fields. The root is kept
 * as the container layout, so getRoot is typed as ConstraintLayout.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.symetra.mobile.droid.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the five views of R.layout.image_item, a data-binding layout built by ImageItemBindingImpl.
 */
public abstract class ImageItemBinding extends ViewDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageItemContainer;

  @NonNull
  public final AppCompatTextView imageItemDescrip;

  @NonNull
  public final GifImageView imageItemIvCheck;

  @NonNull
  public final RoundedImageView imageItemIvJobImage;

  @NonNull
  public final ProgressBar imageItemProgress;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout imageItemContainer, @NonNull AppCompatTextView imageItemDescrip,
      @NonNull GifImageView imageItemIvCheck, @NonNull RoundedImageView imageItemIvJobImage,
      @NonNull ProgressBar imageItemProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootView is the same object as imageItemContainer, not the _root given to the superclass, so
    // getRoot returns the container.
    this.rootView = imageItemContainer;
    this.imageItemContainer = imageItemContainer;
    this.imageItemDescrip = imageItemDescrip;
    this.imageItemIvCheck = imageItemIvCheck;
    this.imageItemIvJobImage = imageItemIvJobImage;
    this.imageItemProgress = imageItemProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards with
    // addView, so parent must be non-null in that case, while layout params still come from
    // parent.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Uses the default binding component and the layout id to have ViewDataBinding build the
    // binding for this view tree. The cast assumes that binding is this class or a subclass.
    return (ImageItemBinding) bind(DataBindingUtil.getDefaultComponent(), rootView, R.layout.image_item);
  }
}
