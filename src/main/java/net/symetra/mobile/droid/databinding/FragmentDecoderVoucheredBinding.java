/*
 * Declares the typed view holder for fragment_decoder_vouchered, exposing three buttons, an image
 * view, a text view and the included page header binding as non-null final fields. The static
 * inflate and bind methods all resolve to ViewDataBinding using this layout's id. The shorter
 * forms fill in DataBindingUtil's default component, and the forms taking a component are marked
 * deprecated.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class FragmentDecoderVoucheredBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonCheckDiva;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ImageView pricelockStickerImageview;

  @NonNull
  public final TextView textView;

  /**
   * Parameters come in field-name order, which the subclass must follow when it casts its slot
   * array. Swapping the three Button arguments would compile and run but would wire the wrong
   * buttons.
   */
  protected FragmentDecoderVoucheredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCheckDiva, Button buttonNo, Button buttonYes,
      PageHeaderBinding pageHeader, ImageView pricelockStickerImageview, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckDiva = buttonCheckDiva;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.pageHeader = pageHeader;
    this.pricelockStickerImageview = pricelockStickerImageview;
    this.textView = textView;
  }

  @NonNull
  public static FragmentDecoderVoucheredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root when attachToRoot is true. Otherwise the tree is returned unattached,
    // with root used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDecoderVoucheredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDecoderVoucheredBinding>inflateInternal(inflater, R.layout.fragment_decoder_vouchered, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDecoderVoucheredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDecoderVoucheredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentDecoderVoucheredBinding>inflateInternal(inflater, R.layout.fragment_decoder_vouchered, null, false, component);
  }

  @NonNull
  public static FragmentDecoderVoucheredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecoderVoucheredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the cast depends on the library mapping this
    // layout id to this binding type.
    return (FragmentDecoderVoucheredBinding)bind(component, view, R.layout.fragment_decoder_vouchered);
  }
}
