/*
 * Gives typed access to the views of the job_to_tl_allocation_sheet layout: a header with a title
 * and a close icon, a job info text, and an actions container with one button, grouped by
 * textAndActions. The static inflate overloads inflate that layout, and bind wraps a view already
 * inflated from it. Both route through ViewDataBinding and cast the result to this type. The
 * overloads without a component pass DataBindingUtil's default component. The view fields are
 * final and set once in the constructor.
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public abstract class JobToTlAllocationSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView jobInfo;

  @NonNull
  public final ConstraintLayout jobPingRoot;

  @NonNull
  public final ConstraintLayout pageHeader;

  @NonNull
  public final Group textAndActions;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button toTlAllocation;

  /**
   * Stores each view in the order the parameters list them, after the base class records the
   * component, the root and the count of observed fields. jobPingRoot is the layout's root view.
   */
  protected JobToTlAllocationSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsContainer, AppCompatImageView close, AppCompatTextView jobInfo,
      ConstraintLayout jobPingRoot, ConstraintLayout pageHeader, Group textAndActions,
      AppCompatTextView title, Button toTlAllocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.close = close;
    this.jobInfo = jobInfo;
    this.jobPingRoot = jobPingRoot;
    this.pageHeader = pageHeader;
    this.textAndActions = textAndActions;
    this.title = title;
    this.toTlAllocation = toTlAllocation;
  }

  @NonNull
  public static JobToTlAllocationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this form and the four-argument form act alike when that
    // default is wanted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JobToTlAllocationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. If attachToRoot is true and root is non-null, the
    // sheet is added to root.
    return ViewDataBinding.<JobToTlAllocationSheetBinding>inflateInternal(inflater, R.layout.job_to_tl_allocation_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static JobToTlAllocationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JobToTlAllocationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to attach getRoot() to a container.
    return ViewDataBinding.<JobToTlAllocationSheetBinding>inflateInternal(inflater, R.layout.job_to_tl_allocation_sheet, null, false, component);
  }

  public static JobToTlAllocationSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobToTlAllocationSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from job_to_tl_allocation_sheet. The base bind's result is cast to this
    // type.
    return (JobToTlAllocationSheetBinding)bind(component, view, R.layout.job_to_tl_allocation_sheet);
  }
}
