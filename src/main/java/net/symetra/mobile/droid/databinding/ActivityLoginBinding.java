/*
 * Exposes the views of the activity_login layout as typed public fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding helper keyed by R.layout.activity_login, and the object it
 * returns is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. The fields are set only by
 * the protected constructor, which a concrete subclass calls with views it has already found.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final LinearLayout btnazurelogin;

  @NonNull
  public final Button btnlogin;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final AppCompatTextView forgotPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText tvUsername;

  /**
   * Each field is final and assigned once, so a binding keeps pointing at the views it was built
   * with. The base class receives the root view and the number of observed fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appVersion, ConstraintLayout background, LinearLayout btnazurelogin, Button btnlogin, EditText edtPassword, AppCompatTextView forgotPassword, ProgressBar progressBar, EditText tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.background = background;
    this.btnazurelogin = btnazurelogin;
    this.btnlogin = btnlogin;
    this.edtPassword = edtPassword;
    this.forgotPassword = forgotPassword;
    this.progressBar = progressBar;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and the attachToRoot flag are passed through unchanged. When attachToRoot is
    // false, the caller decides where the view goes.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false are passed, so the returned binding's root is not added to any view
    // group.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view must come from. The result is cast
    // to this type, so the view has to have been inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
