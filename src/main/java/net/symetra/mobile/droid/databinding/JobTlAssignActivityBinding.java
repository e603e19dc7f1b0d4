/*
 * Gives typed access to the views of the job_tl_assign_activity layout: a page header with a
 * title, a list, and a progress group made up of a bar, a text and a cover image. The static
 * inflate overloads inflate that layout, and bind attaches to a view already inflated from it.
 * Both go through ViewDataBinding and return the binding it builds, cast to this type. The
 * overloads without a component pass DataBindingUtil's default component. The view fields are set
 * once in the constructor and are final.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class JobTlAssignActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout jobTlAssignRoot;

  @NonNull
  public final ListView list;

  @NonNull
  public final ConstraintLayout pageHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final ImageView proressCover;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Subclasses pass in the views they looked up. The base class first records the component, the
   * root and the count of observed fields, then each view is stored exactly as given.
   */
  protected JobTlAssignActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout jobTlAssignRoot, ListView list, ConstraintLayout pageHeader,
      ProgressBar progressBar, Group progressGroup, AppCompatTextView progressText,
      ImageView proressCover, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobTlAssignRoot = jobTlAssignRoot;
    this.list = list;
    this.pageHeader = pageHeader;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressText = progressText;
    this.proressCover = proressCover;
    this.title = title;
  }

  @NonNull
  public static JobTlAssignActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JobTlAssignActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. When attachToRoot is true and root is non-null,
    // the inflated view is added to root.
    return ViewDataBinding.<JobTlAssignActivityBinding>inflateInternal(inflater, R.layout.job_tl_assign_activity, root, attachToRoot, component);
  }

  @NonNull
  public static JobTlAssignActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JobTlAssignActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<JobTlAssignActivityBinding>inflateInternal(inflater, R.layout.job_tl_assign_activity, null, false, component);
  }

  public static JobTlAssignActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobTlAssignActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from job_tl_assign_activity. The binding returned by the
    // base bind is cast to this type.
    return (JobTlAssignActivityBinding)bind(component, view, R.layout.job_tl_assign_activity);
  }
}
