/*
 * Looks up the seven child views of the image_list_item layout by id and holds them next to its
 * LinearLayoutCompat root, without ViewDataBinding. inflate creates the layout, attaches it if
 * asked, and then calls bind. bind resolves each id in turn and either builds the binding or
 * throws, naming the first id it could not find. The constructor is private and is called only
 * from bind, so every instance has passed those lookups.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.symetra.mobile.droid.R;

import pl.droidsonroids.gif.GifImageView;

public final class ImageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout imageItemContainer;

  @NonNull
  public final AppCompatTextView imageItemDescrip;

  @NonNull
  public final GifImageView imageItemIvCheck;

  @NonNull
  public final RoundedImageView imageItemIvJobImage;

  @NonNull
  public final CardView imageItemIvJobImageCard;

  @NonNull
  public final ConstraintLayout imageItemIvJobImageParent;

  @NonNull
  public final ProgressBar imageItemProgress;

  /**
   * Private, so every instance passes through the lookups in bind. The fields are set once here
   * and never change.
   */
  private ImageListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout imageItemContainer, @NonNull AppCompatTextView imageItemDescrip,
      @NonNull GifImageView imageItemIvCheck, @NonNull RoundedImageView imageItemIvJobImage,
      @NonNull CardView imageItemIvJobImageCard,
      @NonNull ConstraintLayout imageItemIvJobImageParent, @NonNull ProgressBar imageItemProgress) {
    this.rootView = rootView;
    this.imageItemContainer = imageItemContainer;
    this.imageItemDescrip = imageItemDescrip;
    this.imageItemIvCheck = imageItemIvCheck;
    this.imageItemIvJobImage = imageItemIvJobImage;
    this.imageItemIvJobImageCard = imageItemIvJobImageCard;
    this.imageItemIvJobImageParent = imageItemIvJobImageParent;
    this.imageItemProgress = imageItemProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false, so layout params come from parent. When
    // attachToParent is true it is added later with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it names the view that was missing.
    int id;
    // Runs the lookups in a fixed order, and any null result jumps past the return to the error
    // path, so ids after the first missing one are never checked. For example, if
    // image_item_descrip is absent, the container is found, the break happens with id set to
    // image_item_descrip, and the remaining five ids are skipped.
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

      id = R.id.image_item_iv_job_image_card;
      CardView imageItemIvJobImageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageItemIvJobImageCard == null) {
        break missingId;
      }

      id = R.id.image_item_iv_job_image_parent;
      ConstraintLayout imageItemIvJobImageParent = ViewBindings.findChildViewById(rootView, id);
      if (imageItemIvJobImageParent == null) {
        break missingId;
      }

      id = R.id.image_item_progress;
      ProgressBar imageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageItemProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ImageListItemBinding((LinearLayoutCompat) rootView, imageItemContainer,
          imageItemDescrip, imageItemIvCheck, imageItemIvJobImage, imageItemIvJobImageCard,
          imageItemIvJobImageParent, imageItemProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
