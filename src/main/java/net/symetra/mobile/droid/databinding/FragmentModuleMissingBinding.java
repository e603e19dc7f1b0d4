/*
 * Exposes the views of fragment_module_missing: a text view and an included page header held as a
 * nested PageHeaderBinding. Both are final fields set once in the constructor. The inflate
 * overloads create the view tree and the binding through inflateInternal, and the bind overloads
 * wrap an existing root. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent to the deprecated ones that take a component.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentModuleMissingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fragmentModuleMissingTextTv;

  /**
   * A nested binding: the header's views are reached through its own fields.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * The concrete binding passes the text view and the header in this order; both are stored as
   * given.
   */
  protected FragmentModuleMissingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fragmentModuleMissingTextTv, PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentModuleMissingTextTv = fragmentModuleMissingTextTv;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static FragmentModuleMissingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the tree is added to root or only uses its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModuleMissingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the parentless overload, with the same layout id.
    return ViewDataBinding.<FragmentModuleMissingBinding>inflateInternal(inflater, R.layout.fragment_module_missing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModuleMissingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModuleMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not applied.
    return ViewDataBinding.<FragmentModuleMissingBinding>inflateInternal(inflater, R.layout.fragment_module_missing, null, false, component);
  }

  public static FragmentModuleMissingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModuleMissingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a data-bound fragment_module_missing; the result is cast to this
    // type.
    return (FragmentModuleMissingBinding)bind(component, view, R.layout.fragment_module_missing);
  }
}
