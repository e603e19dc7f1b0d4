/*
 * Declares the typed views of the multi-select module fragment layout and the static entry points
 * that create a binding for it. Those views are an action Button, a RecyclerView and an included
 * page header binding. The inflate overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones, which call inflateInternal with
 * R.layout.multi_select_module_fragment. bind wraps an already inflated view in the same way.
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
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class MultiSelectModuleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button msmAction;

  @NonNull
  public final RecyclerView msmList;

  /**
   * The included header is held as its own binding object, not as a plain View, so its views are
   * reached through it.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * Subclasses pass views that are already located and cast; _localFieldCount tells the parent
   * class how many observable local fields to track.
   */
  protected MultiSelectModuleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button msmAction,
      RecyclerView msmList,
      PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msmAction = msmAction;
    this.msmList = msmList;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static MultiSelectModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given and attachToRoot is false, root only supplies layout parameters and the
    // caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiSelectModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiSelectModuleFragmentBinding>inflateInternal(inflater, R.layout.multi_select_module_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MultiSelectModuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiSelectModuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent yet.
    return ViewDataBinding.<MultiSelectModuleFragmentBinding>inflateInternal(inflater, R.layout.multi_select_module_fragment, null, false, component);
  }

  public static MultiSelectModuleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiSelectModuleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout, and the cast narrows the parent class's general
    // result to this type.
    return (MultiSelectModuleFragmentBinding)bind(component, view, R.layout.multi_select_module_fragment);
  }
}
