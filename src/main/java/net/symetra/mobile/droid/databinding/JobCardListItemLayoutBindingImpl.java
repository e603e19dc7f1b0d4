package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the job card item binding. A static table maps the item layout into 17 slots, the
 * private constructor casts each slot into the base fields, and one dirty-flag word tracks whether
 * bindings must run again. The only observed local field is the included job_card_basic binding: a
 * whole-object change on it sets flag 0, while invalidateAll sets flag 1. executeBindings clears
 * the flags and then runs the nested card's pending bindings.
 */
public class JobCardListItemLayoutBindingImpl extends JobCardListItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot plan: 0 is the root, 1 holds the include whose job_card_basic binding goes to slot
        // 2, and the fourteen ids below fill slots 3 to 16. The total must stay 17, the size
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"job_card_basic"},
            new int[] {2},
            new int[] {net.symetra.mobile.droid.R.layout.job_card_basic});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_card_details, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_claim_id_title, 4);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_claim_id_text_view, 5);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_id_title, 6);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_id_text_view, 7);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.toggle_all_text_view, 8);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_10, 9);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_card_contents_linear_layout, 10);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_take_action, 11);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.progressbar, 12);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_requests_actions, 13);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_decline, 14);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_ignore, 15);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_available, 16);
    }

    public JobCardListItemLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private JobCardListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // jceiReqAvailable takes slot 16, jceiReqDecline takes 14 and jceiReqIgnore takes 15, so
        // any change to the id table means updating these indexes together.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.symetra.mobile.droid.databinding.JobCardBasicBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags on the two mapped views that have no entry in the id table, the root and
        // the include host, before setRootTag stores this binding on the root.
        this.container.setTag(null);
        this.jciRoot.setTag(null);
        // Makes this binding the container of the nested card binding before the first
        // invalidation, which also invalidates that nested binding.
        setContainedBinding(this.jobItemContracted);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 only, so the all-ones initial value is 0x2 after
                // construction. The nested binding is invalidated and a rebind is requested only
                // after the lock is released.
                mDirtyFlags = 0x2L;
        }
        jobItemContracted.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; pending work in the nested card alone still
        // makes this return true.
        if (jobItemContracted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jobItemContracted.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJobItemContracted((net.symetra.mobile.droid.databinding.JobCardBasicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJobItemContracted(net.symetra.mobile.droid.databinding.JobCardBasicBinding JobItemContracted, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // For example, flags of 0x2 after invalidateAll become 0x3 here. A nonzero field id
            // leaves them unchanged and returns false.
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
            // Clearing before the nested bindings run lets a change reported during that run set a
            // new bit, which hasPendingBindings will still see.
            mDirtyFlags = 0;
        }
        executeBindingsOn(jobItemContracted);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jobItemContracted
        flag 1 (0x2L): null
    flag mapping end*/
}
