/*
 * Gives typed access to the accept button, close button, category RecyclerView and title text of
 * the categories_popup_layout layout. Its static factories either inflate that layout or bind a
 * view tree already built from it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that pass the layout
 * id to ViewDataBinding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class CategoriesPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button boqciAccept;

  @NonNull
  public final Button boqciClose;

  /**
   * Shows nothing until the caller attaches an adapter; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView pageTitle;

  protected CategoriesPopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button boqciAccept, Button boqciClose, RecyclerView categoryList, TextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqciAccept = boqciAccept;
    this.boqciClose = boqciClose;
    this.categoryList = categoryList;
    this.pageTitle = pageTitle;
  }

  /**
   * root supplies layout params and, when attachToRoot is true, is also the parent the new tree is
   * added to.
   */
  @NonNull
  public static CategoriesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoriesPopupLayoutBinding>inflateInternal(inflater, R.layout.categories_popup_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CategoriesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoriesPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the tree unattached, so the caller must place getRoot() into
    // a parent itself.
    return ViewDataBinding.<CategoriesPopupLayoutBinding>inflateInternal(inflater, R.layout.categories_popup_layout, null, false, component);
  }

  public static CategoriesPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoriesPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing tree, so the view must come from categories_popup_layout. The layout id
    // selects which binding the library creates, and the result is cast back to this type.
    return (CategoriesPopupLayoutBinding)bind(component, view, R.layout.categories_popup_layout);
  }
}
