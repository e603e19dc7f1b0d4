/*
 * Concrete binding for activity_new_job_excess. It maps the layout's eight identified views and
 * its root into a nine-slot array, passes eight of them to the parent constructor, and keeps the
 * root LinearLayout privately. Because nothing is data-bound, the only state is a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ActivityNewJobExcessBindingImpl extends ActivityNewJobExcessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 8 follow the listed ids, and slot 0 is the root. For example, R.id.ex_accept goes
    // to slot 8 and is passed first, as exAccept.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ex_job, 1);
    sViewsWithIds.put(R.id.ex_amount, 2);
    sViewsWithIds.put(R.id.ex_who, 3);
    sViewsWithIds.put(R.id.ex_how, 4);
    sViewsWithIds.put(R.id.ex_progress_bar, 5);
    sViewsWithIds.put(R.id.ex_other_excesses_list, 6);
    sViewsWithIds.put(R.id.ex_waive, 7);
    sViewsWithIds.put(R.id.ex_accept, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNewJobExcessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 for the root and indices 1 to 8 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityNewJobExcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[2]
        , (android.widget.Spinner) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.Spinner) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks work as pending under the lock, and then asks the base class for a rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is accepted and ignored, and the method returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, because the parent receives a count of 0, so no change
    // causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only resets the flag to 0.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
