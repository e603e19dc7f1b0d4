/*
 * Holds the seven views of fragment_fragmentreason_for_no_purchase as final fields set once in the
 * constructor: a header area with back and forward icons, a title and a subtitle, plus a search
 * view and a continue button. Callers get an instance from inflate, which builds the view tree and
 * the binding together, or from bind on an existing root. The shorter overloads supply the default
 * binding component and forward to the longer ones, so every inflate path ends in inflateInternal
 * with the same layout id.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentFragmentreasonForNoPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  /**
   * The header is a plain ConstraintLayout here, not a nested binding, so its child views are
   * exposed as separate fields below.
   */
  @NonNull
  public final ConstraintLayout pageHeader;

  @NonNull
  public final AppCompatImageView pageHeaderBackward;

  @NonNull
  public final AppCompatImageView pageHeaderForward;

  @NonNull
  public final AppCompatTextView pageHeaderSubtitle;

  @NonNull
  public final AppCompatTextView pageHeaderTitle;

  @NonNull
  public final SearchView searchView;

  /**
   * The argument order must match the order the concrete binding passes its views in. Each
   * argument is stored as given.
   */
  protected FragmentFragmentreasonForNoPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonContinue, ConstraintLayout pageHeader,
      AppCompatImageView pageHeaderBackward, AppCompatImageView pageHeaderForward,
      AppCompatTextView pageHeaderSubtitle, AppCompatTextView pageHeaderTitle,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.pageHeader = pageHeader;
    this.pageHeaderBackward = pageHeaderBackward;
    this.pageHeaderForward = pageHeaderForward;
    this.pageHeaderSubtitle = pageHeaderSubtitle;
    this.pageHeaderTitle = pageHeaderTitle;
    this.searchView = searchView;
  }

  @NonNull
  public static FragmentFragmentreasonForNoPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFragmentreasonForNoPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The binding still describes
    // the inflated layout root.
    return ViewDataBinding.<FragmentFragmentreasonForNoPurchaseBinding>inflateInternal(inflater, R.layout.fragment_fragmentreason_for_no_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFragmentreasonForNoPurchaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFragmentreasonForNoPurchaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params declared on the root element are not applied to the new
    // view.
    return ViewDataBinding.<FragmentFragmentreasonForNoPurchaseBinding>inflateInternal(inflater, R.layout.fragment_fragmentreason_for_no_purchase, null, false, component);
  }

  public static FragmentFragmentreasonForNoPurchaseBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFragmentreasonForNoPurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout id on view, then casts it to this type.
    return (FragmentFragmentreasonForNoPurchaseBinding)bind(component, view, R.layout.fragment_fragmentreason_for_no_purchase);
  }
}
