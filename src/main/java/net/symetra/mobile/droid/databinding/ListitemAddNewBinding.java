/*
 * Gives typed access to the views of the listitem_add_new layout: a root card, a container inside
 * it and a left sizer image. The inflate overloads inflate that layout and bind wraps a view
 * already inflated from it. Both go through ViewDataBinding, with the result cast to this type,
 * and the overloads without a component use DataBindingUtil's default. The three view fields are
 * final and set once in the constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ListitemAddNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView njrCard;

  @NonNull
  public final ConstraintLayout njrContainer;

  @NonNull
  public final ImageView njrSizerLeft;

  /**
   * The base class records the component, the root and the observed-field count. Each view is then
   * stored as passed, with njrCard being the layout's root.
   */
  protected ListitemAddNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView njrCard, ConstraintLayout njrContainer, ImageView njrSizerLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.njrCard = njrCard;
    this.njrContainer = njrContainer;
    this.njrSizerLeft = njrSizerLeft;
  }

  @NonNull
  public static ListitemAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects listitem_add_new. The item is added to root only when attachToRoot is
    // true and root is non-null.
    return ViewDataBinding.<ListitemAddNewBinding>inflateInternal(inflater, R.layout.listitem_add_new, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so a list adapter or other caller must place getRoot()
    // itself.
    return ViewDataBinding.<ListitemAddNewBinding>inflateInternal(inflater, R.layout.listitem_add_new, null, false, component);
  }

  public static ListitemAddNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAddNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from listitem_add_new. The base bind's result is cast to this type.
    return (ListitemAddNewBinding)bind(component, view, R.layout.listitem_add_new);
  }
}
