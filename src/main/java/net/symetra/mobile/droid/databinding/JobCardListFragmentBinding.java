/*
 * Holds the recycler view, progress bar, text view and page header binding of the
 * job_card_list_fragment layout. The shorter inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Those create or wrap the view tree through
 * ViewDataBinding and cast the result to this type.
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

public abstract class JobCardListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView jobCardRecyclerView;

  @NonNull
  public final ProgressBar joblistProgBar;

  @NonNull
  public final AppCompatTextView noJobsText;

  /**
   * Typed as another binding rather than a view, so the header's views are reached through this
   * object.
   */
  @NonNull
  public final PageHeaderBinding pageHeader;

  /**
   * Only subclasses call this. They pass the three views and the header binding, which are stored
   * unchanged.
   */
  protected JobCardListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView jobCardRecyclerView, ProgressBar joblistProgBar, AppCompatTextView noJobsText,
      PageHeaderBinding pageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobCardRecyclerView = jobCardRecyclerView;
    this.joblistProgBar = joblistProgBar;
    this.noJobsText = noJobsText;
    this.pageHeader = pageHeader;
  }

  @NonNull
  public static JobCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding that
    // ViewDataBinding creates.
    return ViewDataBinding.<JobCardListFragmentBinding>inflateInternal(inflater, R.layout.job_card_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static JobCardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the views come back detached.
    return ViewDataBinding.<JobCardListFragmentBinding>inflateInternal(inflater, R.layout.job_card_list_fragment, null, false, component);
  }

  public static JobCardListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobCardListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for job_card_list_fragment is this type.
    return (JobCardListFragmentBinding)bind(component, view, R.layout.job_card_list_fragment);
  }
}
