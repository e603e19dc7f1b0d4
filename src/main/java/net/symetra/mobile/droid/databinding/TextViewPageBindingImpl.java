/*
 * Concrete binding for text_view_page. A five-slot table lets mapBindings collect the root, the
 * included header and three ID'd views in one walk, and the private constructor unpacks those
 * slots into the superclass fields. One dirty-flag word tracks pending work. Each lifecycle and
 * rebind operation is also passed on to the header binding. No variables are stored, so a binding
 * pass only clears flags and runs the header.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextViewPageBindingImpl extends TextViewPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root container, slot 1 is the header, and slots 2 to 4 are the views
        // mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The element in slot 0 includes page_header, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        // Maps view IDs to slots: scroll view 2, description 3, confirm button 4. The
        // constructor's casts depend on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_view_page_scroll, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_view_page_description, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_view_page_btn_confirm, 4);
    }

    public TextViewPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextViewPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, pageHeader, with local id 0. The casts follow slot numbers, so for
        // example the button comes from slot 4 even though it is the second argument.
        super(bindingComponent, root, 1
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            );
        // Registers this binding as the container of the header binding.
        setContainedBinding(this.pageHeader);
        // Removes the tag that mapBindings read to place the container in slot 0.
        this.textViewPageContainer.setTag(null);
        // Associates root with this binding, so bind on the same view finds it.
        setRootTag(root);
        // Queues an initial full pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 0x2, the full-rebind bit, and drops any other
                // bits.
                mDirtyFlags = 0x2L;
        }
        // Keeps the header in step by invalidating it in the same call.
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock. The header is checked after the lock is released.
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
        // Passes the same lifecycle owner down to the header.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding.
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other ids change nothing.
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
            // Clearing before running the header means any change signalled during the pass sets a
            // bit again and remains pending.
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
