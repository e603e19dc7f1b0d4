/*
 * Keeps the three views of the id-name item layout as fields set once by the protected
 * constructor: a name text, its root container and a separator image. The static inflate and bind
 * overloads all end in ViewDataBinding calls for R.layout.id_name_base_item_view. The overloads
 * without a component pass DataBindingUtil's default component, and the deprecated ones accept any
 * component object.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class IdNameBaseItemViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView idnameName;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout idnameRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView idnameSeparator;

    /**
     * Views arrive by position in this order, so a subclass that passed them out of order would
     * assign the wrong fields.
     */
    protected IdNameBaseItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView idnameName
        , androidx.constraintlayout.widget.ConstraintLayout idnameRoot
        , androidx.appcompat.widget.AppCompatImageView idnameSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idnameName = idnameName;
        this.idnameRoot = idnameRoot;
        this.idnameSeparator = idnameSeparator;
    }

  @NonNull
  public static IdNameBaseItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Delegates with the default component and passes attachToRoot through unchanged.
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IdNameBaseItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdNameBaseItemViewBinding>inflateInternal(inflater, R.layout.id_name_base_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static IdNameBaseItemViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IdNameBaseItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the item view comes back detached, to be attached by whoever
    // receives it.
    return ViewDataBinding.<IdNameBaseItemViewBinding>inflateInternal(inflater, R.layout.id_name_base_item_view, null, false, component);
  }

  @NonNull
  public static IdNameBaseItemViewBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static IdNameBaseItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the id_name_base_item_view
    // layout.
    return (IdNameBaseItemViewBinding)bind(component, view, R.layout.id_name_base_item_view);
  }
}
