/*
 * Concrete binding for activity_bill_of_quantity. It locates the layout's root, frameContainer and
 * two included layouts, then forwards invalidation, pending-binding checks, lifecycle owner and
 * execution to toolbarBinding and pageHeaderBinding. The constructor maps the view tree into a
 * four-slot array, hands the slots to the superclass and calls invalidateAll so a first pass is
 * scheduled. Full changes reported by either include arrive through onFieldChange and set bits in
 * mDirtyFlags, which executeBindings clears under the same lock.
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

public class ActivityBillOfQuantityBindingImpl extends ActivityBillOfQuantityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root LinearLayout, and 1 and 2 are the toolbar_default and page_header
    // includes found under slot 0. Slot 3 is frameContainer, taken from sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_default", "page_header"},
        new int[] {1, 2},
        new int[] {R.layout.toolbar_default,
            R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameContainer, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityBillOfQuantityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a four-entry array using sIncludes and sViewsWithIds. The
    // private constructor then casts each slot to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBillOfQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives observed slots 0 and 1, which onFieldChange maps to
    // pageHeaderBinding and toolbarBinding respectively.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[3]
        , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[2]
        , (net.symetra.mobile.droid.databinding.ToolbarDefaultBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each include as contained in this binding, so their rebinds are driven through
    // this one.
    setContainedBinding(this.pageHeaderBinding);
    setContainedBinding(this.toolbarBinding);
    // Tags root with this binding so a later bind on the same view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x4, the bit tied to neither include. The includes are instead invalidated
      // directly by the next two calls.
      mDirtyFlags = 0x4L;
    }
    toolbarBinding.invalidateAll();
    pageHeaderBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even with no dirty bits of its own, a pending rebind in either include counts as pending
    // here.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (pageHeaderBinding.hasPendingBindings()) {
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
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageHeaderBinding((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
      case 1 :
        return onChangeToolbarBinding((net.symetra.mobile.droid.databinding.ToolbarDefaultBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageHeaderBinding(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeaderBinding, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
          // Example: a full change in page_header turns mDirtyFlags from 0x0 into 0x1, and a later
          // full toolbar change makes it 0x3.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // A change to a single property of the include (fieldId other than 0) is not tracked and
    // reports false.
    return false;
  }
  private boolean onChangeToolbarBinding(net.symetra.mobile.droid.databinding.ToolbarDefaultBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before any work, so bits set by a change arriving during
      // execution stay set for a later pass.
      mDirtyFlags = 0;
    }
    // Both includes run whatever bits were set, the toolbar first and then the page header.
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(pageHeaderBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pageHeaderBinding
      flag 1 (0x2L): toolbarBinding
      flag 2 (0x4L): null
    flag mapping end*/
}
