/*
 * Concrete binding for fragment_landing that nests a page_header binding. Static tables tell
 * mapBindings to put the root in slot 0, the included header in slot 1, the list in slot 2 and the
 * logo in slot 3. The constructor registers the header as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the header too. A
 * change reported by the header sets bit 0 of the dirty flags, while invalidateAll sets bit 1.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class FragmentLandingBindingImpl extends FragmentLandingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 is the slot count, matching the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits under slot 0, the root. Its binding fills slot 1 and is inflated from
        // the page_header layout, which the string tag identifies.
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.landing_list, 2);
        sViewsWithIds.put(R.id.flavor_logo, 3);
    }

    public FragmentLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the header binding is the single observed field, with local id 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            );
        this.activityLanding.setTag(null);
        // Registering the header routes its change notifications to onFieldChange as local field
        // 0.
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation, and bit 0 is left for header changes.
                // Either bit makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so it rebinds together with this binding.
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
        // The result is true if this binding or its header still owes a rebind.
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
        // The header gets the same lifecycle owner, so any LiveData it observes follows the same
        // lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only fieldId 0, the header object as a whole, marks this binding dirty. Any other field
        // id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header's pending bindings run right after this binding's flags are cleared.
        executeBindingsOn(pageHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
