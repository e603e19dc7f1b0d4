/*
 * Fills the dashboard binding from an inflated view tree and keeps its dirty state in step with
 * the included page header. The constructor walks the tree once with mapBindings into a four-slot
 * array, casts the slots into the base fields, links the header as a child and invalidates
 * everything. After that, a header change sets a dirty bit. executeBindings clears the bits and
 * lets the header run its own bindings, since this class binds nothing itself.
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

public class FragmentDashboardViewBaseBindingImpl extends FragmentDashboardViewBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root layout, which includes page_header into slot 1. The two ids below take
    // slots 2 and 3, so size 4 is the highest slot plus one.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"page_header"},
        new int[] {1},
        new int[] {R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dashboard_item_list, 2);
    sViewsWithIds.put(R.id.progress_overlay, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Bit 0x1 marks a header change and 0x2 a full invalidation. The starting -1 is replaced by 0x2
   * as soon as the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentDashboardViewBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentDashboardViewBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: the included header, which onFieldChange handles as local field
    // id 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
        , (net.symetra.mobile.droid.ui.custom_components.ProgressOverlay) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root, so the view keeps no leftover
    // marker.
    this.rootLayout.setTag(null);
    // Registers the header as a child so that its rebind requests route through this binding.
    setContainedBinding(this.pageHeader);
    setRootTag(root);
    // Runs last, after every field is assigned, because it touches pageHeader and requests a
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (pageHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so any lifecycle-aware observers in the header follow the same owner as
    // this binding.
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Example: flags at 0 become 0x1, or 0x2 becomes 0x3. Either way hasPendingBindings
            // reports true until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock before the header runs, so a change reported mid-run sets a bit
      // again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(pageHeader);
  }
}
