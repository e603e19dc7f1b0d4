/*
 * Declares the views of the other job excess list item layout as public final fields, each
 * assigned once in the constructor. They are a root ConstraintLayout, two AppCompatTextViews and
 * an AppCompatImageView. Static factories inflate R.layout.other_job_excess_list_item or bind an
 * existing view of it. The overloads without a component add DataBindingUtil's default component
 * and forward to the deprecated versions, which do the work.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class OtherJobExcessListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout exliConstraintRoot;

  @NonNull
  public final AppCompatTextView exliExcess;

  @NonNull
  public final AppCompatImageView exliIvCheck;

  @NonNull
  public final AppCompatTextView exliJob;

  /**
   * Subclasses supply views that are already located and cast; nothing is checked here.
   */
  protected OtherJobExcessListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout exliConstraintRoot,
      AppCompatTextView exliExcess,
      AppCompatImageView exliIvCheck,
      AppCompatTextView exliJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exliConstraintRoot = exliConstraintRoot;
    this.exliExcess = exliExcess;
    this.exliIvCheck = exliIvCheck;
    this.exliJob = exliJob;
  }

  @NonNull
  public static OtherJobExcessListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given and attachToRoot is false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherJobExcessListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding built for the inflated root, typed by the generic argument.
    return ViewDataBinding.<OtherJobExcessListItemBinding>inflateInternal(inflater, R.layout.other_job_excess_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static OtherJobExcessListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherJobExcessListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attachment, so the caller places the root view.
    return ViewDataBinding.<OtherJobExcessListItemBinding>inflateInternal(inflater, R.layout.other_job_excess_list_item, null, false, component);
  }

  public static OtherJobExcessListItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherJobExcessListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind returns a general binding, and the cast narrows it.
    return (OtherJobExcessListItemBinding)bind(component, view, R.layout.other_job_excess_list_item);
  }
}
