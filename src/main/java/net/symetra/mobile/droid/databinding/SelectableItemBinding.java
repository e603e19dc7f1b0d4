/*
 * Declares the data-binding holder for the selectable_item layout: a card, the container inside
 * it, left and right images and a name text. The overloads without a component add
 * DataBindingUtil's default component and call the deprecated Object-taking overloads. Those run
 * ViewDataBinding's inflate or bind with this layout id and cast the result to this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class SelectableItemBinding extends ViewDataBinding {
  /**
   * The card passed in as gcsiCard is the root view of the layout.
   */
  @NonNull
  public final CardView gcsiCard;

  @NonNull
  public final ConstraintLayout gcsiContainer;

  @NonNull
  public final ImageView gcsiLeft;

  @NonNull
  public final AppCompatTextView gcsiName;

  @NonNull
  public final ImageView gcsiRight;

  /**
   * _localFieldCount is handed to ViewDataBinding; the five views are stored in the order the
   * subclass passes them.
   */
  protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView gcsiCard, ConstraintLayout gcsiContainer, ImageView gcsiLeft,
      AppCompatTextView gcsiName, ImageView gcsiRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gcsiCard = gcsiCard;
    this.gcsiContainer = gcsiContainer;
    this.gcsiLeft = gcsiLeft;
    this.gcsiName = gcsiName;
    this.gcsiRight = gcsiRight;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates selectable_item into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<SelectableItemBinding>inflateInternal(inflater, R.layout.selectable_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view, as adapters usually want.
    return ViewDataBinding.<SelectableItemBinding>inflateInternal(inflater, R.layout.selectable_item, null, false, component);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SelectableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a selectable_item layout.
    return (SelectableItemBinding)bind(component, view, R.layout.selectable_item);
  }
}
