/*
 * Connects the review screen layout, including a nested page header binding, and keeps that header
 * in step with this binding. sIncludes tells mapBindings to create the header binding in slot 1.
 * The constructor registers the header as contained local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the header as well as
 * acting on this binding. A whole-header change reported through onFieldChange sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.BR;
import net.symetra.mobile.droid.R;

public class ReviewBindingImpl extends ReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, header 1, and the four plain views 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root (slot 0) includes the layout page_header, whose binding goes in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {R.layout.page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_jobs_text, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.do_continue, 4);
        sViewsWithIds.put(R.id.progress_overlay, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is the one observed field and gets
        // local id 0, the case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.symetra.mobile.droid.ui.custom_components.ProgressOverlay) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the header as a contained binding lets its changes reach this binding
        // through onFieldChange.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Bit 0x1 is kept for header changes reported
                // by onChangeHeader.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so an invalidateAll on the screen also refreshes the
        // included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header counts as pending even when this binding's own flags are 0.
        if (header.hasPendingBindings()) {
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
        // The header receives the same owner, so both bindings observe LiveData against one
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the header binding registered in the constructor. Any other id is
            // ignored.
            case 0 :
                return onChangeHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding Header, int fieldId) {
        // Only a change to the whole header binding (BR._all) is handled. Changes to single
        // properties return false and leave the flags as they are.
        if (fieldId == BR._all) {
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
        // The flags are cleared first, and then the header's own pending bindings are run, so one
        // call updates both bindings.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
