/*
 * Concrete binding for electronic_repair_sub_selection. It maps the layout's views into a
 * five-slot array and hands them to the superclass. It also keeps the included page header binding
 * in step with its own state. The layout binds no expressions of its own, so a rebind only clears
 * the dirty bits and runs the page header's pending bindings. Invalidation, pending-binding checks
 * and the lifecycle owner are all passed on to pageHeader as well.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.symetra.mobile.droid.R;

public class ElectronicRepairSubSelectionBindingImpl extends ElectronicRepairSubSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has five slots. Index 0 is the root, index 1 is the binding created for the
    // page_header include placed inside view 0, and indexes 2 to 4 hold the views whose ids are
    // listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"page_header"},
        new int[] {1},
        new int[] {R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ers_list, 2);
    sViewsWithIds.put(R.id.ers_progress, 3);
    sViewsWithIds.put(R.id.ers_action, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ElectronicRepairSubSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ElectronicRepairSubSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable local field, which onFieldChange handles as id 0. The
    // arguments are cast from their slots, so a slot number that does not match the ids above
    // would fail at runtime.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[4]
        , (android.widget.ListView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (PageHeaderBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links pageHeader to this binding, so a rebind that the child requests is routed through this
    // binding.
    setContainedBinding(this.pageHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit, kept apart from the 0x1 bit that onFieldChange sets. The
      // included binding is invalidated too, so both bindings refresh on the same pass.
      mDirtyFlags = 0x2L;
    }
    pageHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here as well, even when this binding's own flags
    // are zero.
    if (pageHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the same owner so the included binding observes LiveData with the same lifecycle.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // BR._all means the whole observed object changed. Setting bit 0x1 and returning true
        // marks this binding dirty; any other field id is ignored.
        if (fieldId == net.symetra.mobile.droid.BR._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings synchronously as part of this rebind. This is the only
    // visible effect, because no expressions are bound here.
    executeBindingsOn(pageHeader);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
   * any rebind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
