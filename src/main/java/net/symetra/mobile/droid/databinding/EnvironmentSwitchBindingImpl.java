/*
 * Concrete binding for the environment_switch layout, which declares no variables and no
 * expressions, so its binding work only clears a dirty flag. The static id table maps each view id
 * to a slot in the array that mapBindings fills by walking the root. The private constructor hands
 * those slots to the parent constructor in its parameter order. After the views are stored, the
 * constructor marks the binding dirty and requests a rebind; executeBindings later just resets
 * mDirtyFlags.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.symetra.mobile.droid.R;

public class EnvironmentSwitchBindingImpl extends EnvironmentSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array. Slot 0 is the root and has no entry
        // here, which is why 15 ids produce the array size of 16 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.environment_switch_logo, 1);
        sViewsWithIds.put(R.id.environment_switch_scroll, 2);
        sViewsWithIds.put(R.id.environment_switch_text_header, 3);
        sViewsWithIds.put(R.id.environment_switch_title, 4);
        sViewsWithIds.put(R.id.environment_switch_password, 5);
        sViewsWithIds.put(R.id.edt_password, 6);
        sViewsWithIds.put(R.id.environment_switch_prod, 7);
        sViewsWithIds.put(R.id.environment_switch_uat, 8);
        sViewsWithIds.put(R.id.environment_switch_dev, 9);
        sViewsWithIds.put(R.id.environment_switch_local, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
        sViewsWithIds.put(R.id.environment_switch_logo_text, 12);
        sViewsWithIds.put(R.id.environment_switch_spacer, 13);
        sViewsWithIds.put(R.id.environment_switch_footer, 14);
        sViewsWithIds.put(R.id.environment_switch_app_version, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EnvironmentSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-element array, placing each view by the slot
        // sViewsWithIds gives its id. sIncludes is null because this layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EnvironmentSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by id: for example edtPassword takes slot 6 because
        // R.id.edt_password was mapped to 6 above. The 0 passed as local field count means no
        // observable data is tracked.
        super(bindingComponent, root, 0
            , (net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.Space) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the library placed on the root; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind. requestRebind runs after
                // the lock is released, so scheduling does not hold this monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id reports true and the value passed in is not
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked local fields, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; clearing the flags is all that is needed for
            // hasPendingBindings to turn false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
