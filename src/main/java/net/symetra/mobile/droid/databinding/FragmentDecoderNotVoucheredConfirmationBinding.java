/*
 * Declares the typed view holder for fragment_decoder_not_vouchered_confirmation, exposing a back
 * button, a continue button and the included page header binding as non-null final fields. Every
 * static factory resolves to ViewDataBinding with this layout's id. The overloads without a
 * component pass DataBindingUtil's default one. The variants that take an explicit component are
 * marked deprecated.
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

public abstract class FragmentDecoderNotVoucheredConfirmationBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * Stores views the subclass has already found, and hands the observed field count to the base
   * constructor.
   */
  protected FragmentDecoderNotVoucheredConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBack, Button buttonContinue, PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static FragmentDecoderNotVoucheredConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the returned root stays detached and root only shapes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDecoderNotVoucheredConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDecoderNotVoucheredConfirmationBinding>inflateInternal(inflater, R.layout.fragment_decoder_not_vouchered_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDecoderNotVoucheredConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDecoderNotVoucheredConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself, and the root view
    // gets no container layout parameters.
    return ViewDataBinding.<FragmentDecoderNotVoucheredConfirmationBinding>inflateInternal(inflater, R.layout.fragment_decoder_not_vouchered_confirmation, null, false, component);
  }

  @NonNull
  public static FragmentDecoderNotVoucheredConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecoderNotVoucheredConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from this layout, because the cast assumes the library
    // maps this layout id to this binding type.
    return (FragmentDecoderNotVoucheredConfirmationBinding)bind(component, view, R.layout.fragment_decoder_not_vouchered_confirmation);
  }
}
