/*
 * Declares the three views of the review_item layout, a title text, an answer text and a
 * ConstraintLayout container, together with the static factories for the binding. The inflate and
 * bind overloads without a component substitute DataBindingUtil's default component and delegate
 * to the versions that take one. Those versions inflate R.layout.review_item or bind an existing
 * view to it. The fields are final and are set only in the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView jciAnswer;

  @NonNull
  public final AppCompatTextView jciTitle;

  /**
   * In the implementation this container is the root view of the layout, passed in from slot 0.
   */
  @NonNull
  public final ConstraintLayout jobItemContracted;

  protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView jciAnswer,
      AppCompatTextView jciTitle,
      ConstraintLayout jobItemContracted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jciAnswer = jciAnswer;
    this.jciTitle = jciTitle;
    this.jobItemContracted = jobItemContracted;
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  @Deprecated
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewItemBinding>inflateInternal(inflater, R.layout.review_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ReviewItemBinding>inflateInternal(inflater, R.layout.review_item, null, false, component);
  }

  public static ReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from review_item, because the lookup is keyed by that layout id.
    return (ReviewItemBinding)bind(component, view, R.layout.review_item);
  }
}
