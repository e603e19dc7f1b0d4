/*
 * Concrete binding for the bill-of-quantity item detail layout, whose only dynamic part is an
 * included quantity_select_view. The static tables tell mapBindings where each view and the
 * include go in a 14-slot array. The constructor passes those slots to the parent and registers
 * the include as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on quantityView, so the child rebinds whenever this binding does
 * and shares its lifecycle owner. A change reported by the child under field id 0 sets bit 0x1 of
 * mDirtyFlags.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class FragmentBillOfQuantityItemDetailBindingImpl extends FragmentBillOfQuantityItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the number of binding slots. setIncludes(0, ...) records that the root in slot 0
        // contains an include named quantity_select_view, whose binding goes into slot 1 and which
        // uses the quantity_select_view layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"quantity_select_view"},
            new int[] {1},
            new int[] {R.layout.quantity_select_view});
        // Id slots start at 2 because slot 0 is the root and slot 1 is the include, so the last
        // id, boqci_progress at 13, fills the 14-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_name, 2);
        sViewsWithIds.put(R.id.item_unit_container, 3);
        sViewsWithIds.put(R.id.item_unit, 4);
        sViewsWithIds.put(R.id.item_unit_price_container, 5);
        sViewsWithIds.put(R.id.item_unit_price_r, 6);
        sViewsWithIds.put(R.id.item_unit_price, 7);
        sViewsWithIds.put(R.id.item_type_container, 8);
        sViewsWithIds.put(R.id.item_type, 9);
        sViewsWithIds.put(R.id.item_category, 10);
        sViewsWithIds.put(R.id.boqci_accept, 11);
        sViewsWithIds.put(R.id.boqci_close, 12);
        sViewsWithIds.put(R.id.boqci_progress, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBillOfQuantityItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same slot count of 14 as the IncludedLayouts table, so the include's slot and
        // every id slot fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBillOfQuantityItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as local field count is the included binding, which is tracked as local
        // field 0. Each view cast picks its slot by id: for example itemUnitPrice takes slot 7
        // from R.id.item_unit_price.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[2]
            , (android.widget.Spinner) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Spinner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.symetra.mobile.droid.databinding.QuantitySelectViewBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers quantityView as a child so that its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.quantityView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit for a full rebind, and 0x1 belongs to quantityView. The child is
                // also invalidated, so both bindings run a full pass.
                mDirtyFlags = 0x2L;
        }
        quantityView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (quantityView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables of its own, so every id reports true and the value passed in
        // is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        quantityView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is quantityView, the only tracked field; any other id leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeQuantityView((net.symetra.mobile.droid.databinding.QuantitySelectViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuantityView(net.symetra.mobile.droid.databinding.QuantitySelectViewBinding QuantityView, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is scheduled. Any other field
            // id returns false without dirtying anything.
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
            // This binding's flags are cleared first, and then executeBindingsOn runs the included
            // binding's pending work as part of the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(quantityView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quantityView
        flag 1 (0x2L): null
    flag mapping end*/
}
