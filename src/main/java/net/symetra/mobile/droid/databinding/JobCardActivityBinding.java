/*
 * Holds the list, a text view and the toolbar of the job_card_activity layout. The shorter inflate
 * and bind overloads supply DataBindingUtil's default component and call the deprecated overloads.
 * Those overloads inflate the layout or wrap a view tree that already exists through
 * ViewDataBinding, then cast the result to this type.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class JobCardActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView list;

  @NonNull
  public final AppCompatTextView noJobsText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected, so instances are made by a subclass, which supplies the three views. Only the
   * superclass receives _root and the local field count.
   */
  protected JobCardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView list, AppCompatTextView noJobsText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.noJobsText = noJobsText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static JobCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates job_card_activity into root, attaching it only when attachToRoot is true, and
    // returns the binding that ViewDataBinding creates for the inflated view.
    return ViewDataBinding.<JobCardActivityBinding>inflateInternal(inflater, R.layout.job_card_activity, root, attachToRoot, component);
  }

  @NonNull
  public static JobCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's views are detached.
    return ViewDataBinding.<JobCardActivityBinding>inflateInternal(inflater, R.layout.job_card_activity, null, false, component);
  }

  public static JobCardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobCardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for an inflated job_card_activity tree is this class or a
    // subclass.
    return (JobCardActivityBinding)bind(component, view, R.layout.job_card_activity);
  }
}
