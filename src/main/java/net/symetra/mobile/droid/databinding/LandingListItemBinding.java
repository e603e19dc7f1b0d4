/*
 * Binds the landing_list_item layout by direct lookup, with no binding variables. bind takes the
 * root ConstraintLayout and finds the count text, its box and the label text among its children;
 * inflate inflates the layout and then calls bind. The root is held twice, as the private rootView
 * returned by getRoot and as the public lliContainer. If any of the three children is absent, bind
 * throws a NullPointerException naming the missing id.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class LandingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lliContainer;

  @NonNull
  public final AppCompatTextView lliCount;

  @NonNull
  public final ConstraintLayout lliCountBox;

  @NonNull
  public final AppCompatTextView lliText;

  private LandingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lliContainer, @NonNull AppCompatTextView lliCount,
      @NonNull ConstraintLayout lliCountBox, @NonNull AppCompatTextView lliText) {
    this.rootView = rootView;
    this.lliContainer = lliContainer;
    this.lliCount = lliCount;
    this.lliCountBox = lliCountBox;
    this.lliText = lliText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view to parent only when asked. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.landing_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingListItemBinding bind(@NonNull View rootView) {
    // The root itself is the container, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException.
    ConstraintLayout lliContainer = (ConstraintLayout) rootView;

    // id always holds the id being looked up, so after a break it names the child that was not
    // found.
    int id;
    // Each lookup leaves this block on null. Reaching the return means all three children were
    // found.
    missingId: {
      id = R.id.lli_count;
      AppCompatTextView lliCount = ViewBindings.findChildViewById(rootView, id);
      if (lliCount == null) {
        break missingId;
      }

      id = R.id.lli_count_box;
      ConstraintLayout lliCountBox = ViewBindings.findChildViewById(rootView, id);
      if (lliCountBox == null) {
        break missingId;
      }

      id = R.id.lli_text;
      AppCompatTextView lliText = ViewBindings.findChildViewById(rootView, id);
      if (lliText == null) {
        break missingId;
      }

      return new LandingListItemBinding((ConstraintLayout) rootView, lliContainer, lliCount,
          lliCountBox, lliText);
    }
    // For example, if lli_count_box is absent, id still holds R.id.lli_count_box and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
