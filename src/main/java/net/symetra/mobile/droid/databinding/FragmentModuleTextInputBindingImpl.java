/*
 * Binds the module text-input fragment layout: a root ConstraintLayout with an included page
 * header, an edit field, a confirm button and a spacer. The public constructor has mapBindings
 * walk the view tree into five slots, using sIncludes for the header and sViewsWithIds for the
 * three id-bearing views. The private constructor passes those slots to the superclass in its
 * parameter order. A long of dirty bits, guarded by synchronized(this), tracks pending work:
 * invalidateAll and header changes set it and executeBindings clears it. Invalidation, pending
 * checks, lifecycle owners and execution are passed on to the header binding.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentModuleTextInputBindingImpl extends FragmentModuleTextInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 included header, 2 description edit field, 3 confirm button, 4
        // spacer; the include is declared on the root, index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_edit_page_description, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_edit_page_btn_confirm, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.spacer, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentModuleTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentModuleTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters, so the header (slot 1) comes
        // first and the description (slot 2) last.
        super(bindingComponent, root, 1
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (android.widget.Space) bindings[4]
            , (android.widget.Button) bindings[3]
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag read by mapBindings is no longer needed; setRootTag below attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        // Starting fully invalidated makes the included header bind once on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; plain assignment discards a pending 0x1, which is
                // fine because the header is invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the flags under the same lock that writers use keeps this check consistent
            // with a concurrent onChangePageHeader.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the page header, the only observed field, matching the count
                // of 1 passed to the superclass.
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change to header field 0 sets bit 0x1 and reports the change; other field
                    // ids leave the flags untouched and return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before delegating means a header change raised mid-execution leaves a fresh
            // dirty bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every variable id is reported as set.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
