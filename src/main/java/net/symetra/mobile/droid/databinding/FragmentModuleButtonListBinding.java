/*
 * Typed handle on fragment_module_button_list, with a ListView and an included page header exposed
 * as a PageHeaderBinding. The root view has no public field. The inflate overloads build the view
 * tree and the binding together through inflateInternal, and the bind overloads wrap an existing
 * root. The overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentModuleButtonListBinding extends ViewDataBinding {
  @NonNull
  public final ListView buttonList;

  /**
   * A nested binding for the included header: its views are reached through its own fields.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  protected FragmentModuleButtonListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView buttonList, PageHeaderBinding pageHeader) {
    // The superclass keeps the root and the local field count used when rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonList = buttonList;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static FragmentModuleButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the new tree is added to root or only sizes against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModuleButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModuleButtonListBinding>inflateInternal(inflater, R.layout.fragment_module_button_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModuleButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModuleButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false: the tree is created detached.
    return ViewDataBinding.<FragmentModuleButtonListBinding>inflateInternal(inflater, R.layout.fragment_module_button_list, null, false, component);
  }

  public static FragmentModuleButtonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModuleButtonListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a data-bound fragment_module_button_list; the binding found is cast
    // to this type.
    return (FragmentModuleButtonListBinding)bind(component, view, R.layout.fragment_module_button_list);
  }
}
