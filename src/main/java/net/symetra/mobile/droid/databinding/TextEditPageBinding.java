/*
 * Abstract data binding for the text_edit_page layout. It exposes the page header binding, a
 * progress overlay, a confirm button, the container and an ISO8859EditText. Every static factory
 * funnels into the ViewDataBinding helpers with R.layout.text_edit_page, using DataBindingUtil's
 * default component when none is passed. The library picks the concrete binding for that layout
 * ID. The fields are final and set once by the protected constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay;
import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

public abstract class TextEditPageBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout, not a View. The header's own views are
   * reached through it.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final Button textEditPageBtnConfirm;

  @NonNull
  public final ConstraintLayout textEditPageContainer;

  @NonNull
  public final ISO8859EditText textEditPageDescription;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks by local
   * id.
   */
  protected TextEditPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageHeaderBinding pageHeader, ProgressOverlay progressOverlay,
      Button textEditPageBtnConfirm, ConstraintLayout textEditPageContainer,
      ISO8859EditText textEditPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageHeader = pageHeader;
    this.progressOverlay = progressOverlay;
    this.textEditPageBtnConfirm = textEditPageBtnConfirm;
    this.textEditPageContainer = textEditPageContainer;
    this.textEditPageDescription = textEditPageDescription;
  }

  @NonNull
  public static TextEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, for callers that have no
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TextEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.text_edit_page, handles attaching to root, and binds the
    // result. The component is passed on as given.
    return ViewDataBinding.<TextEditPageBinding>inflateInternal(inflater, R.layout.text_edit_page, root, attachToRoot, component);
  }

  @NonNull
  public static TextEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TextEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root gets no parent layout params until a caller adds it
    // somewhere.
    return ViewDataBinding.<TextEditPageBinding>inflateInternal(inflater, R.layout.text_edit_page, null, false, component);
  }

  public static TextEditPageBinding bind(@NonNull View view) {
    // Meant for a view already inflated from text_edit_page. Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TextEditPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the layout ID and returns a general ViewDataBinding,
    // which is why the result is cast.
    return (TextEditPageBinding)bind(component, view, R.layout.text_edit_page);
  }
}
