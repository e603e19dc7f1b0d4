/*
 * Gives typed access to the views of the activity_new_job_excess layout: a job label, an amount
 * field, two spinners, a list, a progress bar and two buttons. It also provides static inflate and
 * bind factories. Each factory resolves to a ViewDataBinding helper keyed by
 * R.layout.activity_new_job_excess, and the result is cast to this type. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package net.symetra.mobile.droid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public abstract class ActivityNewJobExcessBinding extends ViewDataBinding {
  @NonNull
  public final Button exAccept;

  @NonNull
  public final EditText exAmount;

  @NonNull
  public final Spinner exHow;

  @NonNull
  public final TextView exJob;

  @NonNull
  public final RecyclerView exOtherExcessesList;

  @NonNull
  public final ProgressBar exProgressBar;

  @NonNull
  public final Button exWaive;

  @NonNull
  public final Spinner exWho;

  /**
   * Copies each found view into its final field. The order of the parameters is the order in which
   * a subclass has to pass them.
   */
  protected ActivityNewJobExcessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button exAccept, EditText exAmount, Spinner exHow, TextView exJob, RecyclerView exOtherExcessesList, ProgressBar exProgressBar, Button exWaive, Spinner exWho) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exAccept = exAccept;
    this.exAmount = exAmount;
    this.exHow = exHow;
    this.exJob = exJob;
    this.exOtherExcessesList = exOtherExcessesList;
    this.exProgressBar = exProgressBar;
    this.exWaive = exWaive;
    this.exWho = exWho;
  }

  @NonNull
  public static ActivityNewJobExcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewJobExcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_new_job_excess under the given parent, with the caller's choice of whether
    // to attach it.
    return ViewDataBinding.<ActivityNewJobExcessBinding>inflateInternal(inflater, R.layout.activity_new_job_excess, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewJobExcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewJobExcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<ActivityNewJobExcessBinding>inflateInternal(inflater, R.layout.activity_new_job_excess, null, false, component);
  }

  public static ActivityNewJobExcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewJobExcessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding succeeds only for a view inflated from activity_new_job_excess. The result is cast
    // to this binding type.
    return (ActivityNewJobExcessBinding)bind(component, view, R.layout.activity_new_job_excess);
  }
}
