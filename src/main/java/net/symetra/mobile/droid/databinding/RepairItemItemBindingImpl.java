/*
 * Connects an inflated repair item card to its name, count and the two step controls, and tracks
 * whether a rebind is due. mapBindings fills a five-slot array from the root. The private
 * constructor casts the slots into the fields declared by RepairItemItemBinding and then calls
 * invalidateAll. The layout has no variables or observed fields, so executeBindings only resets
 * the dirty flag to zero.
 */
package net.symetra.mobile.droid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class RepairItemItemBindingImpl extends RepairItemItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the card root, so the four child ids take slots 1 to 4. That is why
        // mapBindings is given a size of 5.
        sViewsWithIds.put(R.id.rii_name, 1);
        sViewsWithIds.put(R.id.rii_dec, 2);
        sViewsWithIds.put(R.id.rii_count, 3);
        sViewsWithIds.put(R.id.rii_inc, 4);
    }

    public RepairItemItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RepairItemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: container (0), count (3), dec (2),
        // inc (4), name (1). Each cast must match the view class in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView) bindings[2]
            , (net.symetra.mobile.droid.ui.view.customwidget.RegulatedTouchTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The container is the root view. Its plain tag is cleared here before setRootTag stores
        // this binding on it.
        this.repairItemItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 0x1 marks the binding dirty, and requestRebind schedules
                // executeBindings to clear it.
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
}
