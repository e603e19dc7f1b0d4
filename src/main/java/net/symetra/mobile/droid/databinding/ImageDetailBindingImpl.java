/*
 * Maps the image detail layout's views into the fields of its binding superclass. The layout has
 * no includes and nothing to observe, so the binding only tracks whether an invalidation is
 * pending. mapBindings fills a twelve-slot array from the id table, with slot 0 the root scroll
 * view and slots 1 to 11 the id'd views. The private constructor passes those slots in the
 * superclass parameter order.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class ImageDetailBindingImpl extends ImageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and creates no child
        // bindings.
        sIncludes = null;
        // Slot numbers are array indexes: image_detail_btn_delete goes to 8, and bindings[8]
        // becomes the first view argument in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_detail_frame, 1);
        sViewsWithIds.put(R.id.image_detail_image, 2);
        sViewsWithIds.put(R.id.image_detail_progbar, 3);
        sViewsWithIds.put(R.id.image_detail_description_frame, 4);
        sViewsWithIds.put(R.id.image_detail_edt_userDescription, 5);
        sViewsWithIds.put(R.id.image_detail_ibtn_DescripAccept, 6);
        sViewsWithIds.put(R.id.image_detail_btn_frame, 7);
        sViewsWithIds.put(R.id.image_detail_btn_delete, 8);
        sViewsWithIds.put(R.id.image_detail_btn_reTake, 9);
        sViewsWithIds.put(R.id.image_detail_btn_EditDescription, 10);
        sViewsWithIds.put(R.id.image_detail_btn_done, 11);
    }
    // runtime flags
    private long mDirtyFlags = -1L;

    public ImageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never has an id to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            );
        // Resets the tag of the root scroll view, which is slot 0, the view that mapBindings was
        // given.
        this.imageDetailScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidation bit before scheduling the rebind.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With an empty switch, every field change is reported as irrelevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions or child
            // bindings to run.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
