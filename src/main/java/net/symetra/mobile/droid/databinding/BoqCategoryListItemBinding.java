/*
 * Declares the data-binding class for the boq_category_list_item layout: a ConstraintLayout row,
 * its name text, a checked image and a separate clickView. The three-argument inflate, the
 * one-argument inflate and the one-argument bind each supply
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated overloads that take the
 * component explicitly, which call the ViewDataBinding helpers with
 * R.layout.boq_category_list_item. BoqCategoryListItemBindingImpl fills the fields through the
 * protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class BoqCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout boqLi;

  @NonNull
  public final TextView boqLiName;

  @NonNull
  public final ImageView checked;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View clickView;

  protected BoqCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout boqLi, TextView boqLiName, ImageView checked, View clickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqLi = boqLi;
    this.boqLiName = boqLiName;
    this.checked = checked;
    this.clickView = clickView;
  }

  @NonNull
  public static BoqCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoqCategoryListItemBinding>inflateInternal(inflater, R.layout.boq_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BoqCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the row is inflated without a parent and must be attached by the
    // caller.
    return ViewDataBinding.<BoqCategoryListItemBinding>inflateInternal(inflater, R.layout.boq_category_list_item, null, false, component);
  }

  public static BoqCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoqCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from boq_category_list_item.
    return (BoqCategoryListItemBinding)bind(component, view, R.layout.boq_category_list_item);
  }
}
