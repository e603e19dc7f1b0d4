/*
 * Gives typed access to the three views of the activity_azure_login layout, a WebView, a
 * LinearLayout and a TextView. Instances come either from inflating that layout or from binding a
 * view already inflated from it. Each public overload supplies DataBindingUtil's default component
 * and delegates to a deprecated overload. That overload passes R.layout.activity_azure_login to
 * ViewDataBinding, which builds the binding that fills these final fields.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivityAzureLoginBinding extends ViewDataBinding {
  @NonNull
  public final WebView azureLoginWebView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  /**
   * Subclasses pass in the views they located in the inflated layout. The fields are final, so
   * they are set once here and never reassigned.
   */
  protected ActivityAzureLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView azureLoginWebView, LinearLayout progressContainer, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.azureLoginWebView = azureLoginWebView;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @NonNull
  public static ActivityAzureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityAzureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAzureLoginBinding>inflateInternal(inflater, R.layout.activity_azure_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAzureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @NonNull
  @Deprecated
  public static ActivityAzureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The returned root is therefore not attached
    // to any view group, and layout parameters declared on its top view are not resolved against a
    // parent.
    return ViewDataBinding.<ActivityAzureLoginBinding>inflateInternal(inflater, R.layout.activity_azure_login, null, false, component);
  }

  public static ActivityAzureLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object. Used internally by DataBinding; clients should
   * not call it.
   */
  @Deprecated
  public static ActivityAzureLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_azure_login. The cast is needed because the base bind
    // returns a general ViewDataBinding.
    return (ActivityAzureLoginBinding)bind(component, view, R.layout.activity_azure_login);
  }
}
