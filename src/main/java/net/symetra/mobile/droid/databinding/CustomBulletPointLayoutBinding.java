/*
 * Gives typed access to a bullet point row made of an answer text, a bullet image and their
 * container. inflate fills a parent supplied by the caller and binds against that parent, so the
 * parent itself becomes the root. bind throws NullPointerException naming the first of the three
 * ids it cannot find.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.symetra.mobile.droid.R;

public final class CustomBulletPointLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView answer;

  @NonNull
  public final AppCompatImageView bulletPoint;

  @NonNull
  public final ConstraintLayout bulletPointContainer;

  private CustomBulletPointLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView answer,
      @NonNull AppCompatImageView bulletPoint, @NonNull ConstraintLayout bulletPointContainer) {
    this.rootView = rootView;
    this.answer = answer;
    this.bulletPoint = bulletPoint;
    this.bulletPointContainer = bulletPointContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBulletPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated straight into the parent, so there is
    // nothing to bind without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent, and bind then searches parent for them.
    inflater.inflate(R.layout.custom_bullet_point_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBulletPointLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the error names that id and later lookups are
    // skipped; if bullet_point is absent, bullet_point_container is never searched.
    missingId: {
      id = R.id.answer;
      AppCompatTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.bullet_point;
      AppCompatImageView bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.bullet_point_container;
      ConstraintLayout bulletPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointContainer == null) {
        break missingId;
      }

      return new CustomBulletPointLayoutBinding(rootView, answer, bulletPoint, bulletPointContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
