/*
 * Fills JobCardBasicBinding from a view tree by mapping ten slots, and keeps only a dirty flag
 * because executeBindings sets no view values. Construction tags the root and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings later clears the flag, and
 * hasPendingBindings reports whether that has happened yet. Every read and write of the flag
 * happens inside a block synchronized on the instance.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class JobCardBasicBindingImpl extends JobCardBasicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 1 to 9. Slot 0 is not
        // listed here, and the constructor passes bindings[0] as jobItemContracted.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jci_left, 1);
        sViewsWithIds.put(R.id.jci_suburb, 2);
        sViewsWithIds.put(R.id.jci_skill, 3);
        sViewsWithIds.put(R.id.jci_state, 4);
        sViewsWithIds.put(R.id.jci_guideline, 5);
        sViewsWithIds.put(R.id.jci_right, 6);
        sViewsWithIds.put(R.id.jci_date, 7);
        sViewsWithIds.put(R.id.jci_time, 8);
        sViewsWithIds.put(R.id.jci_unread_title, 9);
    }

    public JobCardBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a ten-slot array from the id table. The count must
        // exceed the highest index, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private JobCardBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type at its parameter position. For example, bindings[7],
        // mapped from jci_date, becomes jciDate, the first view argument. The 0 means there are no
        // observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears this view's tag before setRootTag records the binding on root.
        this.jobItemContracted.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set starting value with one bit. That is enough for
                // hasPendingBindings to return true until executeBindings resets the flag to 0.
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
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
