/*
 * Builds the confirmation screen's binding from an inflated tree and tracks whether it or its
 * included page header needs rebinding. mapBindings fills a four-slot array once. The constructor
 * casts the slots into the base fields, links the header as a child and invalidates everything.
 * Later header changes set a dirty bit. executeBindings clears the bits and delegates to the
 * header, the only binding with work to run.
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

public class FragmentDecoderNotVoucheredConfirmationBindingImpl extends FragmentDecoderNotVoucheredConfirmationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, which includes page_header in slot 1. button_continue takes slot 2 and
    // button_back slot 3, and the constructor must cast those same positions.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"page_header"},
        new int[] {1},
        new int[] {R.layout.page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_continue, 2);
    sViewsWithIds.put(R.id.button_back, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * 0x1 flags a header change and 0x2 a full invalidation. The starting -1 lasts only until the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentDecoderNotVoucheredConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentDecoderNotVoucheredConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: bindings[3] is buttonBack and
    // bindings[2] is buttonContinue. Both are Buttons, so swapping the indexes would not fail a
    // cast but would wire the wrong button.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.pageHeader);
    setRootTag(root);
    // Called after the tag and child setup, so the first rebind sees a fully linked binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    pageHeader.invalidateAll();
    // The header is invalidated first, so both sides are dirty when the queued rebind runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The binding still counts as pending while the header has unapplied work, even if this
    // binding's own flags are 0.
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
            // For example, flags of 0x2 become 0x3. Only header field id 0 marks this binding
            // dirty; any other id returns false.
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
      // Reset before delegating, so changes that arrive mid-run mark the flags again.
      mDirtyFlags = 0;
    }
    executeBindingsOn(pageHeader);
  }
}
