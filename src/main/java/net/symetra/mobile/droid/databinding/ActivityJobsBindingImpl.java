/*
 * Fills the activity_jobs binding and watches the page header binding it contains. mapBindings
 * puts the root ConstraintLayout in slot 0, the PageHeaderBinding in slot 1 and the list,
 * empty-text and progress views in slots 2 to 4. Bit 0x1 of the dirty flags records a header
 * change and bit 0x2 records a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the header, and executeBindings clears
 * both bits before running the header's bindings.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.symetra.mobile.droid.R;

public class ActivityJobsBindingImpl extends ActivityJobsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 5 matches the mapBindings slot count. The include lies inside the slot-0 root, is named
    // page_header, fills slot 1 and inflates R.layout.page_header.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0
        , new String[] {"page_header"}
        , new int[] {1}
        , new int[] {R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.no_jobs_text, 3);
    sViewsWithIds.put(R.id.joblist_progBar, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityJobsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityJobsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 sets up one observable local field, id 0, which onFieldChange maps to the header.
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (PageHeaderBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registered after super because pageHeader is assigned only by the super constructor.
    setContainedBinding(this.pageHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so any pending 0x1 header bit is dropped and replaced by the
        // invalidation bit 0x2.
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
    // Reports pending when only the header has work, even if this binding's flags are 0.
    if (pageHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    pageHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is known; any other id returns false, and nothing is marked dirty.
    switch (localFieldId) {
      case 0 :
        return onChangePageHeader((PageHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageHeader(PageHeaderBinding PageHeader, int fieldId) {
    switch (fieldId) {
      // any change of the included header
      case 0: {
        synchronized(this) {
            // OR keeps 0x2. A header change during an initial pass gives 0x2 | 0x1 = 0x3, and
            // executeBindings resets that to 0.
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
        mDirtyFlags = 0;
    }
    // The header's bindings run in this binding's pass, after the flags are cleared.
    executeBindingsOn(pageHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): pageHeader
      flag 1 (0x2L): null
    flag mapping end*/
}
