/*
 * Connects the scan-or-capture layout's views to the typed fields of its binding superclass and
 * keeps a dirty-flag word that decides when a rebind is due. The public constructor has
 * mapBindings fill a six-slot array. The private constructor casts each slot to its view type,
 * then registers the included page header binding and invalidates it along with this one.
 * Invalidation, pending-binding checks, lifecycle owner and execution are each passed on to the
 * page header, so the header updates whenever this binding does.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class FragmentScanOrCaptureDecoderNumberBindingImpl extends FragmentScanOrCaptureDecoderNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six views addressed here: the scroll view in slot 0, the content
        // layout in 1, the header in 2, and the three id'd views in 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The page_header include sits inside slot 1, the content layout, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"page_header"},
            new int[] {2},
            new int[] { R.layout.page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_scanner_view, 3);
        sViewsWithIds.put(R.id.confirm_btn, 4);
        sViewsWithIds.put(R.id.progress_overlay, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // runtime flags
    private long mDirtyFlags = -1L;

    public FragmentScanOrCaptureDecoderNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentScanOrCaptureDecoderNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for watching the page header binding. Slots are
        // passed by index: confirm_btn was put at 4, so bindings[4] is cast to Button here.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[2]
            , (net.symetra.mobile.droid.ui.custom_components.ProgressOverlay) bindings[5]
            , (net.symetra.mobile.droid.ui.custom_components.CustomFloatingHitInputLayout) bindings[3]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registers the header as a child binding so its changes reach onFieldChange under local
        // id 0.
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing replaces any header bit already set; the header
                // itself is invalidated separately on the next line.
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
        // A clean parent still reports pending work while the included header has some of its own.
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
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only change id 0 sets bit 0x1 and returns true; any other id leaves the flags alone and
        // returns false.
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
            // Flags are cleared under the lock before the header pass, so a change arriving during
            // that pass sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing a value.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): pageHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
