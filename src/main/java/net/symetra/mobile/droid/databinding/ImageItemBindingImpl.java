/*
 * Binds a layout whose root container and four id-mapped views are looked up once and handed to
 * the parent binding as typed fields. No variables or observable fields are bound. A single dirty
 * bit marks a pending rebind, and executing the bindings only clears it.
 */
package net.symetra.mobile.droid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class ImageItemBindingImpl extends ImageItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 must
        // match the indices cast in the private constructor, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_item_progress, 1);
        sViewsWithIds.put(R.id.image_item_iv_job_image, 2);
        sViewsWithIds.put(R.id.image_item_descrip, 3);
        sViewsWithIds.put(R.id.image_item_iv_check, 4);
    }

    /**
     * All bits are set at creation, so bindings count as pending until executeBindings first
     * clears them.
     */
    private long mDirtyFlags = -1L;
    public ImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: the root container at index 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.imageItemContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings later runs and clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; hasPendingBindings checks just that the flags are
                // non-zero.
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
        // Reports every variable id as set but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole work, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
