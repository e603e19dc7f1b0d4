/*
 * Declares the data-binding holder for the search_list_footer layout and exposes its single
 * button. Each overload without a component argument passes DataBindingUtil's default component on
 * to the matching deprecated overload that takes an Object. Those overloads do the work through
 * ViewDataBinding, which inflates or binds the layout and returns the result cast to this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class SearchListFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button boqCreate;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
   * watches.
   */
  protected SearchListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button boqCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boqCreate = boqCreate;
  }

  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and, when attachToRoot is true, attaches the
    // view to it.
    return ViewDataBinding.<SearchListFooterBinding>inflateInternal(inflater, R.layout.search_list_footer, root, attachToRoot, component);
  }

  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view.
    return ViewDataBinding.<SearchListFooterBinding>inflateInternal(inflater, R.layout.search_list_footer, null, false, component);
  }

  @NonNull
  public static SearchListFooterBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SearchListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a search_list_footer layout.
    return (SearchListFooterBinding)bind(component, view, R.layout.search_list_footer);
  }
}
