/*
 * Declares no view fields for the delete popup layout; it only offers ways to get a binding for
 * it. A caller can either inflate the layout or wrap views that were already inflated. Each route
 * passes the layout resource to ViewDataBinding, which returns the concrete subclass.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class DeletePopUpLayoutBinding extends ViewDataBinding {
  protected DeletePopUpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeletePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls through to the component overload, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeletePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeletePopUpLayoutBinding>inflateInternal(inflater, R.layout.delete_pop_up_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeletePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeletePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DeletePopUpLayoutBinding>inflateInternal(inflater, R.layout.delete_pop_up_layout, null, false, component);
  }

  public static DeletePopUpLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeletePopUpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose root came from delete_pop_up_layout; the result is cast to this type.
    return (DeletePopUpLayoutBinding)bind(component, view, R.layout.delete_pop_up_layout);
  }
}
