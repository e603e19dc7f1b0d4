/*
 * Declares the views of the new job request item layout as public final fields, each set once in
 * the constructor. They are a CardView, a ConstraintLayout, an ImageButton, an ImageView and two
 * AppCompatTextViews. Static inflate and bind factories create or attach a binding for
 * R.layout.new_job_req_item. The overloads without a component supply DataBindingUtil's default
 * component to the deprecated ones, which do the work.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class NewJobReqItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView njrCard;

  @NonNull
  public final ConstraintLayout njrContainer;

  @NonNull
  public final ImageButton njrDel;

  @NonNull
  public final AppCompatTextView njrQuote;

  @NonNull
  public final ImageView njrSizerLeft;

  @NonNull
  public final AppCompatTextView njrTitle;

  /**
   * Each view arrives already found and cast by a subclass; the fields are final, so they cannot
   * be swapped after construction.
   */
  protected NewJobReqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView njrCard,
      ConstraintLayout njrContainer,
      ImageButton njrDel,
      AppCompatTextView njrQuote,
      ImageView njrSizerLeft,
      AppCompatTextView njrTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.njrCard = njrCard;
    this.njrContainer = njrContainer;
    this.njrDel = njrDel;
    this.njrQuote = njrQuote;
    this.njrSizerLeft = njrSizerLeft;
    this.njrTitle = njrTitle;
  }

  @NonNull
  public static NewJobReqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewJobReqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed through the explicit
    // generic argument.
    return ViewDataBinding.<NewJobReqItemBinding>inflateInternal(inflater, R.layout.new_job_req_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewJobReqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewJobReqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<NewJobReqItemBinding>inflateInternal(inflater, R.layout.new_job_req_item, null, false, component);
  }

  public static NewJobReqItemBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewJobReqItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the parent class's general binding result to this type.
    return (NewJobReqItemBinding)bind(component, view, R.layout.new_job_req_item);
  }
}
