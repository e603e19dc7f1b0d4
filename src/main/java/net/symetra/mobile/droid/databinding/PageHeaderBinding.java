/*
 * Holds typed references to the six views of the page_header layout, with static factories that
 * either inflate that layout or attach to a view already inflated from it. The abstract class only
 * stores the views a subclass constructor passes in. The short inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.page_header. Every field
 * is final, so a binding's view references are fixed once it is constructed.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class PageHeaderBinding extends ViewDataBinding {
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
   * Receives views that a subclass has already resolved and casts nothing itself; _localFieldCount
   * goes straight to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pageHeader, AppCompatImageView pageHeaderBackward,
      AppCompatImageView pageHeaderForward, AppCompatTextView pageHeaderSubtitle,
      AppCompatTextView pageHeaderTitle, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.pageHeaderBackward = pageHeaderBackward;
    this.pageHeaderForward = pageHeaderForward;
    this.pageHeaderSubtitle = pageHeaderSubtitle;
    this.pageHeaderTitle = pageHeaderTitle;
    this.searchView = searchView;
  }

  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated header is added to root; with it false, root only
    // supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created, so the result is cast to
    // PageHeaderBinding through the generic type argument.
    return ViewDataBinding.<PageHeaderBinding>inflateInternal(inflater, R.layout.page_header, root, attachToRoot, component);
  }

  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the header's root layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<PageHeaderBinding>inflateInternal(inflater, R.layout.page_header, null, false, component);
  }

  @NonNull
  public static PageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a page_header layout, because the binding is looked
    // up by that layout id before the cast.
    return (PageHeaderBinding)bind(component, view, R.layout.page_header);
  }
}
