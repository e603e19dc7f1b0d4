/*
 * Binds select_next_skills, a layout with one included page_header. mapBindings places the
 * header's own binding at slot 1 and the list and buttons at slots 2 to 4. The constructor
 * registers the header as a contained binding, and invalidation, pending checks, lifecycle owner
 * and execution are all passed on to it. Bit 0x1 of the dirty flags is set when the header reports
 * a change, bit 0x2 by invalidateAll, and executeBindings clears both before running the header's
 * bindings.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class SelectNextSkillsBindingImpl extends SelectNextSkillsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 is for the bindings array: the root, the included header and three ids.
        // setIncludes(0, ...) says the view at index 0 holds an include named page_header that
        // goes to slot 1, inflated from R.layout.page_header.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 2, because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.sns_list, 2);
        sViewsWithIds.put(R.id.sns_action_notify, 3);
        sViewsWithIds.put(R.id.sns_action_add, 4);
    }

    public SelectNextSkillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectNextSkillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed, the pageHeader, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ListView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers this binding as the container of pageHeader, before setRootTag and
        // invalidateAll run.
        setContainedBinding(this.pageHeader);
        this.snsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit; the header is invalidated on its own next
                // line, so both are rebuilt.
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
        // Pending if the header has any pending work, even when this binding's own flags are
        // clear.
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
        // Passes the same owner to the header, so the nested binding observes under the same
        // lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the header, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids change nothing.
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
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared.
        executeBindingsOn(pageHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
