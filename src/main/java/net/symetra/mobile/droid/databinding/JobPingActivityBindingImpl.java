/*
 * Concrete binding for the job ping screen, with no variables, includes or observed fields.
 * mapBindings fills a nine-slot array, and the private constructor casts each slot into the base
 * class fields. mDirtyFlags only records whether a full refresh is still pending, and
 * executeBindings has nothing to evaluate, so it simply clears it.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JobPingActivityBindingImpl extends JobPingActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for the include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 come from these ids. Slot 0 is the root, which the constructor casts to
        // ConstraintLayout and passes as jobPingRoot.
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_and_actions, 1);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_info, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.page_header, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.title, 4);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.actions_container, 5);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.accept_action, 6);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.ignore_action, 7);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.decline_action, 8);
    }

    public JobPingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length and must be one more than the highest slot used (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JobPingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false. The casts
        // follow the base constructor's order: for example, slot 6 (accept_action) goes to
        // acceptAction and slot 8 (decline_action) goes to declineAction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag mapBindings read on the root view. setRootTag then stores this binding
        // there.
        jobPingRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and schedules a rebind; there is no included binding to pass this on
     * to.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so any id is accepted and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only resets the flags; the layout binds no expressions, so no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1, and it is zero
     * after each executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
