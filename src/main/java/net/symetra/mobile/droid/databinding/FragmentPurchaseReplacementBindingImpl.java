/*
 * Binds the purchase-replacement fragment layout: a root ConstraintLayout with an included page
 * header, a sub-header, a device list, an empty-list text, a button row with two buttons, and a
 * progress bar. The public constructor has mapBindings collect the views into nine slots through
 * sIncludes and sViewsWithIds. The private constructor reorders those slots into the superclass's
 * alphabetical parameters. Dirty state is one synchronized long: invalidateAll writes 0x2, a
 * header change ORs in 0x1, and executeBindings clears it before running the header. Lifecycle
 * owners and pending checks reach the header binding too.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPurchaseReplacementBindingImpl extends FragmentPurchaseReplacementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root, 1 header include, then 2 through 8 for the ids registered below in
        // layout order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[] indexes read in the private constructor;
        // page_sub_header at 2, for example, becomes the pageSubHeader argument.
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.page_sub_header, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.device_list_view, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.no_device_text, 4);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.btn_layout, 5);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.check_vouchered_decoder_no_stock, 6);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.items_purchased, 7);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.progress_bar, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPurchaseReplacementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseReplacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter mapping, traced: btnLayout from 5, checkVoucheredDecoderNoStock from
        // 6, deviceListView from 3, itemsPurchased from 7, noDeviceText from 4, pageHeader from 1,
        // pageSubHeader from 2, progressBar from 8.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it; setRootTag then
        // associates this binding with the root.
        this.rootLayout.setTag(null);
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        // Invalidating at construction schedules the first bind of the included header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing clears any pending header bit; the header's own
                // invalidateAll covers that change.
                mDirtyFlags = 0x2L;
        }
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or its header still owes a bind.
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
        // The header gets the same owner so its lifecycle-aware bindings follow the fragment's.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the sole local field, the page header, matching the field count of 1.
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Header field 0 sets bit 0x1; any other field id reports no change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting first lets a header change during execution leave a new dirty bit behind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and answers true for any variable id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
