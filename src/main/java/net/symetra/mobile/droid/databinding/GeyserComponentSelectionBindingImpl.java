/*
 * Fills the geyser component selection binding from a five-slot view array and forwards change
 * tracking to its included page header. The root constraint layout holds the include, so
 * mapBindings puts the root in slot 0 and the header binding in slot 1. Slots 2 to 4 hold the
 * list, footer and action button. After the superclass stores the views, the header is registered
 * as a child binding and everything is invalidated so the first pass binds all of it.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class GeyserComponentSelectionBindingImpl extends GeyserComponentSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include belongs to slot 0, the root itself, so the header binding lands directly
        // under the root in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] { R.layout.page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gcs_list, 2);
        sViewsWithIds.put(R.id.gcs_footer, 3);
        sViewsWithIds.put(R.id.gcs_action, 4);
    }
    // runtime flags
    private long mDirtyFlags = -1L;

    public GeyserComponentSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GeyserComponentSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            );
        // Only the root view's tag is reset; the views found through sViewsWithIds are not touched
        // here.
        this.ersRoot.setTag(null);
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending header bit with the full-invalidation bit, then asks the
                // header to invalidate itself as well.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Handing the same owner to the header keeps both bindings observing under one lifecycle.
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
        // Change id 0 sets 0x1 and reports a relevant change; any other id returns false and
        // leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the header pass means a change that arrives during the pass sets a
            // new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): pageHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
