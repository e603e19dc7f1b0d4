/*
 * Gives typed handles to the views of the activity_jobs layout: a RecyclerView list, a text view
 * for when there are no jobs, a progress bar, and the binding of an included page header. The
 * inflate and bind overloads all go through ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_jobs. That call yields the subclass which fills these final fields once.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class ActivityJobsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar joblistProgBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView noJobsText;

  /**
   * A nested binding rather than a view, so callers reach header views through its own fields; it
   * is public, unlike the master layout's toolbar binding.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * The shown subclass passes 1 as _localFieldCount, because pageHeader is observed as local field
   * 0.
   */
  protected ActivityJobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar joblistProgBar, RecyclerView list, AppCompatTextView noJobsText,
      PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joblistProgBar = joblistProgBar;
    this.list = list;
    this.noJobsText = noJobsText;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} which uses a {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_jobs and returns the binding bound to that tree.
    return ViewDataBinding.<ActivityJobsBinding>inflateInternal(inflater, R.layout.activity_jobs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate (null root, attachToRoot false); the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJobsBinding>inflateInternal(inflater, R.layout.activity_jobs, null, false, component);
  }

  @NonNull
  public static ActivityJobsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} which uses a {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static ActivityJobsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ActivityJobsBinding)bind(component, view, R.layout.activity_jobs);
  }
}
