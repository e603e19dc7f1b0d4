/*
 * Abstract data binding for the view_set_time layout. It exposes a SeekBar, a Spinner and a text
 * view. Every inflate and bind overload passes R.layout.view_set_time to the ViewDataBinding
 * helpers and uses DataBindingUtil's default component unless one is given. The three view fields
 * are final and set once by the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ViewSetTimeBinding extends ViewDataBinding {
  /**
   * SeekBar from the layout, exposed directly, so callers attach their own listeners.
   */
  @NonNull
  public final SeekBar viewSetTimeSb;

  /**
   * Spinner from the layout. Its adapter is not set by this binding.
   */
  @NonNull
  public final Spinner viewSetTimeSp;

  /**
   * Text view from the layout. This binding sets no text on it.
   */
  @NonNull
  public final AppCompatTextView viewSetTimeTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ViewSetTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar viewSetTimeSb, Spinner viewSetTimeSp, AppCompatTextView viewSetTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSetTimeSb = viewSetTimeSb;
    this.viewSetTimeSp = viewSetTimeSp;
    this.viewSetTimeTv = viewSetTimeTv;
  }

  @NonNull
  public static ViewSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_set_time, attaches to root when asked, and binds the
    // inflated view.
    return ViewDataBinding.<ViewSetTimeBinding>inflateInternal(inflater, R.layout.view_set_time, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the root unattached and without parent layout params.
    return ViewDataBinding.<ViewSetTimeBinding>inflateInternal(inflater, R.layout.view_set_time, null, false, component);
  }

  public static ViewSetTimeBinding bind(@NonNull View view) {
    // For a view already inflated from view_set_time. Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewSetTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding resolved from the layout ID, hence the cast
    // to this type.
    return (ViewSetTimeBinding)bind(component, view, R.layout.view_set_time);
  }
}
