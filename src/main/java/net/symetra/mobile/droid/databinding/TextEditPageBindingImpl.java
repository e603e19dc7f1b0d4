/*
 * Concrete binding for text_edit_page. Static tables tell mapBindings which slot of a five-slot
 * array each view goes in. The private constructor passes those slots to the superclass fields.
 * The instance then tracks changes in one dirty-flag word. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the included pageHeader binding, so the
 * header and the page update together. No variables are stored, so executeBindings only clears
 * flags and runs the header.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextEditPageBindingImpl extends TextEditPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root container, 1 is the included header, and 2 to 4 are
        // the views with IDs listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The element in slot 0 includes page_header, and that layout's binding is placed in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        // Maps each view ID to its slot, and the constructor reads the slots back: description is
        // 2, the confirm button is 3, the progress overlay is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_edit_page_description, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.text_edit_page_btn_confirm, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.progress_overlay, 4);
    }

    public TextEditPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled Object array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextEditPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count: pageHeader is the only observed field, with
        // local id 0. The casts follow the slot numbers above, not the order of the superclass
        // parameters.
        super(bindingComponent, root, 1
            , (net.symetra.mobile.droid.databinding.PageHeaderBinding) bindings[1]
            , (net.symetra.mobile.droid.ui.custom_components.ProgressOverlay) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[2]
            );
        // Marks this binding as the container of the header binding.
        setContainedBinding(this.pageHeader);
        // Clears the tag that mapBindings used to find the container view.
        this.textEditPageContainer.setTag(null);
        // Tags root with this binding, so a later bind call on the same view can find it.
        setRootTag(root);
        // Requests a first full binding pass as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 alone marks a full rebind, and any bit
                // already set is replaced.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so its views are refreshed in the same rebind.
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock. The header is queried only after the lock is
            // released, so one binding's lock is held at a time.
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
        // The header gets the same lifecycle owner, so its observers follow the same lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. Every variableId, known or unknown, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is pageHeader, the only registered field.
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change. Any other fieldId returns false and
        // marks nothing.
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
            // Flags are cleared before the header runs. A change signalled during the pass sets a
            // bit again and shows up as pending.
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
