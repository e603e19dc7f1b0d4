/*
 * Concrete binding for fragment_module_button_list. mapBindings fills three slots: the root in
 * slot 0, the included page_header binding in slot 1 and the list in slot 2. The root is kept in a
 * private field because the superclass exposes none. The header is registered as a contained
 * binding, and invalidation, pending checks, lifecycle owner and executeBindings are passed on to
 * it. Bit 1 of the dirty flags marks a full invalidation and bit 0 marks a header change.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class FragmentModuleButtonListBindingImpl extends FragmentModuleButtonListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 is the slot count, the same size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include under root slot 0 fills slot 1 from the page_header layout.
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentModuleButtonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentModuleButtonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the header is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[2]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            );
        // The root comes from slot 0, and its tag is cleared before setRootTag attaches this
        // binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means "everything"; bit 0 is set only by onChangePageHeader.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header too keeps the parent and the child rebinding together.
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
        // The result is true if this binding or its header still has a rebind pending.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header shares the owner, so its observers follow the same lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared.
        executeBindingsOn(pageHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
