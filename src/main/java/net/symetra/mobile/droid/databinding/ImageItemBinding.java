package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.symetra.mobile.droid.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the five views of R.layout.image_item. After bind returns, every field is non-null,
 * because a missing view makes bind throw instead.
 */
public final class ImageItemBinding implements ViewBinding {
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

  private ImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageItemContainer, @NonNull AppCompatTextView imageItemDescrip,
      @NonNull GifImageView imageItemIvCheck, @NonNull RoundedImageView imageItemIvJobImage,
      @NonNull ProgressBar imageItemProgress) {
    this.rootView = rootView;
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
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent can still supply layout params for root. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Views are checked in the order below, and the first one missing ends the search; later IDs
    // are not examined.
    missingId: {
      id = R.id.image_item_container;
      ConstraintLayout imageItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageItemContainer == null) {
        break missingId;
      }

      id = R.id.image_item_descrip;
      AppCompatTextView imageItemDescrip = ViewBindings.findChildViewById(rootView, id);
      if (imageItemDescrip == null) {
        break missingId;
      }

      id = R.id.image_item_iv_check;
      GifImageView imageItemIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageItemIvCheck == null) {
        break missingId;
      }

      id = R.id.image_item_iv_job_image;
      RoundedImageView imageItemIvJobImage = ViewBindings.findChildViewById(rootView, id);
      if (imageItemIvJobImage == null) {
        break missingId;
      }

      id = R.id.image_item_progress;
      ProgressBar imageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageItemProgress == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException even when every child was found.
      return new ImageItemBinding((ConstraintLayout) rootView, imageItemContainer,
          imageItemDescrip, imageItemIvCheck, imageItemIvJobImage, imageItemProgress);
    }
    // Reached only through a break. The message uses the resource name rather than the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
