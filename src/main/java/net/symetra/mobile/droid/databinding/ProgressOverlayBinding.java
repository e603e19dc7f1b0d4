/*
 * Holds typed references to the three views of the progress_overlay layout: the progress bar, the
 * root ConstraintLayout and the text view. It also offers static factories that inflate that
 * layout or bind to a view already inflated from it. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.progress_overlay.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ProgressOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressOverlay;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * Stores views that a subclass has already resolved; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ConstraintLayout progressOverlay, AppCompatTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.progressText = progressText;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the overlay is added to root; with it false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressOverlayBinding>inflateInternal(inflater, R.layout.progress_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ProgressOverlayBinding>inflateInternal(inflater, R.layout.progress_overlay, null, false, component);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a progress_overlay layout, because the binding is looked up by
    // that layout id before the cast.
    return (ProgressOverlayBinding)bind(component, view, R.layout.progress_overlay);
  }
}
