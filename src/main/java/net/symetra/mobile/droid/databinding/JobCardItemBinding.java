/*
 * Wraps the job_card_item views, which are inflated straight into a caller's parent and then found
 * there by id. inflate requires a non-null parent, inflates into it, and passes the parent to
 * bind, so the parent becomes the root. bind looks up six views in a fixed order and either builds
 * the binding or throws, naming the first missing id.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class JobCardItemBinding implements ViewBinding {
  /**
   * Typed as plain View because bind may receive the parent container rather than a view of this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dashedLineSeparator;

  @NonNull
  public final AppCompatTextView itemToggle;

  @NonNull
  public final AppCompatTextView jobCardItemDescription;

  @NonNull
  public final ConstraintLayout jobCardItemDescriptionParent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView trailingBottomIcon;

  private JobCardItemBinding(@NonNull View rootView, @NonNull ImageView dashedLineSeparator,
      @NonNull AppCompatTextView itemToggle, @NonNull AppCompatTextView jobCardItemDescription,
      @NonNull ConstraintLayout jobCardItemDescriptionParent, @NonNull AppCompatTextView title,
      @NonNull ImageView trailingBottomIcon) {
    this.rootView = rootView;
    this.dashedLineSeparator = dashedLineSeparator;
    this.itemToggle = itemToggle;
    this.jobCardItemDescription = jobCardItemDescription;
    this.jobCardItemDescriptionParent = jobCardItemDescriptionParent;
    this.title = title;
    this.trailingBottomIcon = trailingBottomIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views exist only inside parent, so without it there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, then binds parent itself, so getRoot returns the
    // caller's container.
    inflater.inflate(R.layout.job_card_item, parent);
    return bind(parent);
  }

  @NonNull
  public static JobCardItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it.
    int id;
    // The first null lookup breaks out of the block. For example, if item_toggle is missing,
    // dashed_line_separator is found, id holds item_toggle at the break, and the later four
    // lookups never run.
    missingId: {
      id = R.id.dashed_line_separator;
      ImageView dashedLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dashedLineSeparator == null) {
        break missingId;
      }

      id = R.id.item_toggle;
      AppCompatTextView itemToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemToggle == null) {
        break missingId;
      }

      id = R.id.job_card_item_description;
      AppCompatTextView jobCardItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobCardItemDescription == null) {
        break missingId;
      }

      id = R.id.job_card_item_description_parent;
      ConstraintLayout jobCardItemDescriptionParent = ViewBindings.findChildViewById(rootView, id);
      if (jobCardItemDescriptionParent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailing_bottom_icon;
      ImageView trailingBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingBottomIcon == null) {
        break missingId;
      }

      return new JobCardItemBinding(rootView, dashedLineSeparator, itemToggle,
          jobCardItemDescription, jobCardItemDescriptionParent, title, trailingBottomIcon);
    }
    // Reached only after a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
