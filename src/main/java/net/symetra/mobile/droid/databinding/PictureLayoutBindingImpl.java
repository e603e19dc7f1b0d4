/*
 * Binds picture_layout by filling a 17-slot array through mapBindings and casting each slot into
 * the base fields. Slot 0 is the root, slot 1 is the included page_header binding, and slots 2 to
 * 16 come from view ids. This binding treats the header binding as a child. Invalidation, pending
 * checks, the lifecycle owner and executeBindings all pass down to it. A change the header reports
 * as local field 0 sets dirty bit 0x1L here, and 0x2L marks this binding's own invalidation.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class PictureLayoutBindingImpl extends PictureLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) says the view in slot 0, the root, contains one include tagged
        // page_header that fills slot 1 and is inflated from R.layout.page_header. This makes
        // mapBindings place a PageHeaderBinding in slot 1 instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        // The plain views take slots 2 to 16; slot 1 is already taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_layout_progress_bar, 2);
        sViewsWithIds.put(R.id.no_photos_txt_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.cam_bar_barrier, 5);
        sViewsWithIds.put(R.id.cam_bottom_bar, 6);
        sViewsWithIds.put(R.id.pic_bin_parent, 7);
        sViewsWithIds.put(R.id.pic_bin, 8);
        sViewsWithIds.put(R.id.delete_or_re_upload_text, 9);
        sViewsWithIds.put(R.id.add_picture_layout, 10);
        sViewsWithIds.put(R.id.pic_open_cam, 11);
        sViewsWithIds.put(R.id.cam_capture_text, 12);
        sViewsWithIds.put(R.id.picture_layout_btn_submit_parent, 13);
        sViewsWithIds.put(R.id.picture_layout_btn_submit, 14);
        sViewsWithIds.put(R.id.picture_layout_btn_text, 15);
        sViewsWithIds.put(R.id.progress_overlay, 16);
    }

    public PictureLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = the root + the included header + the 15 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PictureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 accounts for the included header, which is local field 0 in
        // onFieldChange. The slot indices are mixed because the arguments follow the base class's
        // alphabetical order: for example addPictureLayout reads slot 10 and recyclerView reads
        // slot 4.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            , (net.symetra.mobile.droid.ui.custom_components.ProgressOverlay) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registers the header binding as contained by this one before the first invalidateAll,
        // which also reaches into pageHeader.
        setContainedBinding(this.pageHeader);
        this.pictureLayoutConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2L), dropping any pending bit 0; the header is invalidated
                // next, so its own pending state is covered by its flags.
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
        // A pending rebind in either this binding or the header counts, so a clean parent with a
        // dirty header still returns true.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true without storing anything, whatever variableId it is given.
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so both bindings follow the same lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bit already set: flags of 0x2L become 0x3L.
                    mDirtyFlags |= 0x1L;
            }
            // Only a change of all properties (fieldId 0) marks this binding dirty; other field
            // ids return false below.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits before delegating; the header's pending bindings then run as part
            // of this binding's pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pageHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
