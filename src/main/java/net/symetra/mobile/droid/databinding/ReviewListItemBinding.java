/*
 * Declares the six views of the review_list_item layout and the static ways to create or attach a
 * binding for it. The fields cover a bullet-point container, a header image, a title, an edit text
 * view, a Barrier and the ConstraintLayout container. The inflate overloads without a component
 * pass DataBindingUtil's default component to the component-taking versions, which inflate
 * R.layout.review_list_item through inflateInternal. The bind overloads do the same for a view
 * that is already inflated. Every field is final and is assigned only in the protected
 * constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.CustomBulletPointLayout;

public abstract class ReviewListItemBinding extends ViewDataBinding {
  /**
   * A custom layout class from the app's custom_components package. Its contents are filled in by
   * code outside this binding.
   */
  @NonNull
  public final CustomBulletPointLayout customBulletPointLayout;

  @NonNull
  public final ImageView jciHeader;

  @NonNull
  public final AppCompatTextView jciTitle;

  @NonNull
  public final ConstraintLayout jobItemContracted;

  /**
   * The edit control is a text view rather than a button. It needs a click listener set on it to
   * act as one.
   */
  @NonNull
  public final AppCompatTextView riEdit;

  /**
   * A ConstraintLayout Barrier is a positioning helper with nothing drawn. Other views in the
   * layout can be constrained against the edge of the views it references.
   */
  @NonNull
  public final Barrier riEditBarrier;

  /**
   * The fields are assigned only from this constructor, so a subclass must resolve all six views
   * before calling it.
   */
  protected ReviewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBulletPointLayout customBulletPointLayout,
      ImageView jciHeader,
      AppCompatTextView jciTitle,
      ConstraintLayout jobItemContracted,
      AppCompatTextView riEdit,
      Barrier riEditBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customBulletPointLayout = customBulletPointLayout;
    this.jciHeader = jciHeader;
    this.jciTitle = jciTitle;
    this.jobItemContracted = jobItemContracted;
    this.riEdit = riEdit;
    this.riEditBarrier = riEditBarrier;
  }

  @NonNull
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewListItemBinding>inflateInternal(inflater, R.layout.review_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false are passed, so the view is returned detached with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ReviewListItemBinding>inflateInternal(inflater, R.layout.review_list_item, null, false, component);
  }

  public static ReviewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view was inflated from review_list_item, because the lookup uses
    // that layout id.
    return (ReviewListItemBinding)bind(component, view, R.layout.review_list_item);
  }
}
