/*
 * Declares the views of the review screen layout: a continue button, an included page header
 * binding, a RecyclerView list, an empty-state text and a progress overlay. The static inflate and
 * bind overloads fill in DataBindingUtil's default component when none is given, then inflate
 * R.layout.review or bind an existing view to it. The header field holds a nested binding rather
 * than a view, so the subclass has to wire its lifecycle and pending bindings together with this
 * one.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;

public abstract class ReviewBinding extends ViewDataBinding {
  @NonNull
  public final Button doContinue;

  /**
   * This is the binding object of the included page_header layout, not a View. Its own fields give
   * access to the header's views.
   */
  @NonNull
  public final PageHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  /**
   * By its id, this text is the message for an empty list. Whether it shows is decided outside
   * this class.
   */
  @NonNull
  public final AppCompatTextView noJobsText;

  @NonNull
  public final ProgressOverlay progressOverlay;

  /**
   * Every field is final and set only here, from views and the nested binding that a subclass has
   * already resolved.
   */
  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doContinue,
      PageHeaderBinding header,
      RecyclerView list,
      AppCompatTextView noJobsText,
      ProgressOverlay progressOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doContinue = doContinue;
    this.header = header;
    this.list = list;
    this.noJobsText = noJobsText;
    this.progressOverlay = progressOverlay;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the result is not added to
   * it.
   */
  @NonNull
  @Deprecated
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewBinding>inflateInternal(inflater, R.layout.review, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view stands alone.
    return ViewDataBinding.<ReviewBinding>inflateInternal(inflater, R.layout.review, null, false, component);
  }

  public static ReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from review, because the lookup uses that layout
    // id.
    return (ReviewBinding)bind(component, view, R.layout.review);
  }
}
