/*
 * Abstract data binding for the text_view_page layout. It exposes the page header binding, a
 * confirm button, the container, a text view for the description and a ScrollView. The inflate and
 * bind overloads all end in the ViewDataBinding helpers with R.layout.text_view_page. When no
 * component is given, DataBindingUtil's default component is used. The fields are final and
 * assigned once in the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class TextViewPageBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included header layout. Its views are reached through it, not
   * through this class.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final Button textViewPageBtnConfirm;

  @NonNull
  public final ConstraintLayout textViewPageContainer;

  @NonNull
  public final AppCompatTextView textViewPageDescription;

  @NonNull
  public final ScrollView textViewPageScroll;

  /**
   * _localFieldCount is the number of observable fields the subclass registers with the base
   * class.
   */
  protected TextViewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageHeaderBinding pageHeader, Button textViewPageBtnConfirm,
      ConstraintLayout textViewPageContainer, AppCompatTextView textViewPageDescription,
      ScrollView textViewPageScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.textViewPageBtnConfirm = textViewPageBtnConfirm;
    this.textViewPageContainer = textViewPageContainer;
    this.textViewPageDescription = textViewPageDescription;
    this.textViewPageScroll = textViewPageScroll;
  }

  @NonNull
  public static TextViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TextViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.text_view_page, attaches to root when asked, and binds the
    // inflated view.
    return ViewDataBinding.<TextViewPageBinding>inflateInternal(inflater, R.layout.text_view_page, root, attachToRoot, component);
  }

  @NonNull
  public static TextViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TextViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params are applied until the root is added to
    // a container.
    return ViewDataBinding.<TextViewPageBinding>inflateInternal(inflater, R.layout.text_view_page, null, false, component);
  }

  public static TextViewPageBinding bind(@NonNull View view) {
    // For a view already inflated from text_view_page. Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TextViewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout ID, so the result is cast to
    // this type.
    return (TextViewPageBinding)bind(component, view, R.layout.text_view_page);
  }
}
