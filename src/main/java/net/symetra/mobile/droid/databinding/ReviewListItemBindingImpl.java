/*
 * Binds the review list item layout to typed view fields. A static table maps five view ids to
 * slots 1 to 5 of the array that mapBindings fills, with slot 0 holding the root, and the
 * constructor passes those slots to the superclass in its argument order. The binding has no
 * variables and watches no fields, so a rebind only clears the dirty flag. The constructor ends
 * with invalidateAll, which sets the single flag and asks for a rebind.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class ReviewListItemBindingImpl extends ReviewListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index into the bindings array; for example R.id.ri_edit maps to
        // 5, and bindings[5] becomes the fifth view argument of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jci_title, 1);
        sViewsWithIds.put(R.id.custom_bullet_point_layout, 2);
        sViewsWithIds.put(R.id.ri_edit_barrier, 3);
        sViewsWithIds.put(R.id.jci_header, 4);
        sViewsWithIds.put(R.id.ri_edit, 5);
    }

    public ReviewListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReviewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (net.symetra.mobile.droid.ui.custom_components.CustomBulletPointLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            );
        // jobItemContracted is bindings[0], the root layout; its tag is cleared before setRootTag
        // sets the root tag.
        this.jobItemContracted.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, listed as flag 0 in the mapping below.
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
        boolean variableSet = true;
            // Returns true for any variable id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
