/*
 * Binds the digital ID fragment layout to typed view fields. A static table maps 26 view ids to
 * slots 1 to 26 of a 27-entry array. The public constructor has mapBindings fill that array from
 * the root, and the private constructor casts each slot and passes it to the superclass fields.
 * There are no variables or observed fields, so rebinding tracks a single dirty bit: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.symetra.mobile.droid.R;

public class FragmentDigitalIdBindingImpl extends FragmentDigitalIdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is the root
        // container and is not listed, so the slots run from 1 to 26 with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.digitalCardView, 1);
        sViewsWithIds.put(R.id.digitalCardViewHeader, 2);
        sViewsWithIds.put(R.id.digitalCardViewContent, 3);
        sViewsWithIds.put(R.id.digitalIdCardSubLogo, 4);
        sViewsWithIds.put(R.id.digitalCardViewTagHole, 5);
        sViewsWithIds.put(R.id.profile_pictureLayout, 6);
        sViewsWithIds.put(R.id.digital_card_image_layout, 7);
        sViewsWithIds.put(R.id.digitalCardImageContainerInner, 8);
        sViewsWithIds.put(R.id.digitalCardImage, 9);
        sViewsWithIds.put(R.id.digital_card_image_zoom_layout, 10);
        sViewsWithIds.put(R.id.digital_id_image_zoom_container, 11);
        sViewsWithIds.put(R.id.zoom_icon, 12);
        sViewsWithIds.put(R.id.digitalCardViewName, 13);
        sViewsWithIds.put(R.id.digitalCardViewDetails, 14);
        sViewsWithIds.put(R.id.installer_name, 15);
        sViewsWithIds.put(R.id.accreditation_number, 16);
        sViewsWithIds.put(R.id.qualification_level, 17);
        sViewsWithIds.put(R.id.qualification_number, 18);
        sViewsWithIds.put(R.id.job_mid_container, 19);
        sViewsWithIds.put(R.id.job_ref, 20);
        sViewsWithIds.put(R.id.job_mid, 21);
        sViewsWithIds.put(R.id.expanded_image, 22);
        sViewsWithIds.put(R.id.zoom_out, 23);
        sViewsWithIds.put(R.id.zoom_out_container, 24);
        sViewsWithIds.put(R.id.zoom_out_icon, 25);
        sViewsWithIds.put(R.id.btn_digital_id_done, 26);
    }

    public FragmentDigitalIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: root slot 0 plus the 26 mapped ids. A slot of 27 or more in the
        // table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentDigitalIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are registered, which is why
        // onFieldChange has no cases. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            );
        // Clears the tag the container carried in the layout; setRootTag then attaches this
        // binding to the root, so a later bind on the same view finds it.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. With no variables, it stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed. The check reads under the same lock
            // that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, because no variable fields exist to
        // receive a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with a local field count of 0, this method returns false for every
        // call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view property is set from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
