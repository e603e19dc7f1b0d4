/*
 * Declares the data-binding class for boq_category_select_list_ui, the category selector that both
 * search fragment bindings wrap under boq_category. It exposes the selector's root
 * ConstraintLayout, a RecyclerView of categories, two text views for the selection and a
 * no-categories text. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and reach the ViewDataBinding helpers with
 * R.layout.boq_category_select_list_ui. The fields themselves are filled by
 * BoqCategorySelectListUiBindingImpl.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class BoqCategorySelectListUiBinding extends ViewDataBinding {
  @NonNull
  public final TextView boqCategoriesSelected;

  @NonNull
  public final TextView boqCategoriesSelectedTv;

  /**
   * The selector's own root; the search fragment bindings call bind on the view found under this
   * same id.
   */
  @NonNull
  public final ConstraintLayout boqCategory;

  @NonNull
  public final RecyclerView boqCategoryList;

  @NonNull
  public final TextView boqNoCategoriesTxt;

  /**
   * Parameter order differs from the slot order used by the subclass, so each argument is matched
   * to its field by position here.
   */
  protected BoqCategorySelectListUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView boqCategoriesSelected, TextView boqCategoriesSelectedTv,
      ConstraintLayout boqCategory, RecyclerView boqCategoryList, TextView boqNoCategoriesTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqCategoriesSelected = boqCategoriesSelected;
    this.boqCategoriesSelectedTv = boqCategoriesSelectedTv;
    this.boqCategory = boqCategory;
    this.boqCategoryList = boqCategoryList;
    this.boqNoCategoriesTxt = boqNoCategoriesTxt;
  }

  @NonNull
  public static BoqCategorySelectListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates into root and attaches only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqCategorySelectListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoqCategorySelectListUiBinding>inflateInternal(inflater, R.layout.boq_category_select_list_ui, root, attachToRoot, component);
  }

  @NonNull
  public static BoqCategorySelectListUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoqCategorySelectListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoqCategorySelectListUiBinding>inflateInternal(inflater, R.layout.boq_category_select_list_ui, null, false, component);
  }

  public static BoqCategorySelectListUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoqCategorySelectListUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The including fragment bindings reach this through the one-argument bind, passing the
    // included layout's root.
    return (BoqCategorySelectListUiBinding)bind(component, view, R.layout.boq_category_select_list_ui);
  }
}
