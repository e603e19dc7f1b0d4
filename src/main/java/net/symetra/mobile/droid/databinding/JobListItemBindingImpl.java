/*
 * Binds the job list item: a card whose collapsed part comes from the included job_card_basic
 * layout, and whose expanded part holds titled sections with toggles, plus action buttons. The two
 * static tables tell mapBindings how to fill a 75-slot array. The private constructor casts that
 * array into the JobListItemBinding fields. The only mutable state is mDirtyFlags, guarded by
 * synchronizing on this. invalidateAll, onFieldChange and executeBindings set and clear it, and
 * each of them also passes work to the included card binding, because this layout evaluates no
 * expressions of its own.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JobListItemBindingImpl extends JobListItemBinding  {

    /**
     * Describes the single include; it is read only by mapBindings while the constructor runs.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the array mapBindings returns. Slots 1 and 2 are not listed
     * here because the include entry below fills them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 75 is the slot count. It must equal the count passed to mapBindings and be one more than
        // the highest slot used below (74).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(75);
        // The view in slot 1 is the parent of the job_card_basic include, and that layout's
        // binding object is stored in slot 2. The constructor later casts slot 2 to
        // JobCardBasicBinding, so these two numbers must stay in step with the cast.
        sIncludes.setIncludes(1, 
            new String[] {"job_card_basic"},
            new int[] {2},
            new int[] {net.symetra.mobile.droid.R.layout.job_card_basic});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 74 follow. Each number must be unique and below 75, or two views would share
        // a slot or the array would overflow. For example, the expansion view lands in slot 3 and
        // is read back as bindings[3].
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.job_item_expansion, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_claim_number_container, 4);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_claim_number_space, 5);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_claim_number, 6);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_claim_number_title, 7);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_all_toggle_container, 8);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_all_toggle, 9);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_job_id_container, 10);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_jobid_space, 11);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_jobid, 12);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_jobid_title, 13);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_ia_reason_container, 14);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_11, 15);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_ia_reason_title, 16);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_ia_reason, 17);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_iar_toggle, 18);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_what_matters_container, 19);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_02, 20);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_what_matters_title, 21);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_what_matters, 22);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_wm_toggle, 23);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_special_instructions_container, 24);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_03, 25);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_special_instructions, 26);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_si_toggle, 27);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_special_instructions_title, 28);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_customer_details_container, 29);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_04, 30);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_cd_phone, 31);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_customer_details_title, 32);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_customer_details, 33);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_cd_toggle, 34);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_sum_insured_container, 35);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_12, 36);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_sum_insured_title, 37);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_sum_insured, 38);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_sum_insured_toggle, 39);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_consignment_info_container, 40);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_05, 41);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_consignment_info_title, 42);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_consignment_info, 43);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_ci_toggle, 44);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_excess_instruction_container, 45);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_06, 46);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_excess_instruction_title, 47);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_excess_instruction, 48);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_ex_toggle, 49);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_rework_reason_container, 50);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_07, 51);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_rework_reason_title, 52);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_rework_reason, 53);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_rr_toggle, 54);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_tasks_container, 55);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_08, 56);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_tasks_title, 57);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_tasks, 58);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_tasks_toggle, 59);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_repudiation_info_container, 60);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_13, 61);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_repudiation_info_title, 62);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_repudation_info, 63);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_repudiation_info_toggle, 64);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_photos_container, 65);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_09, 66);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_photos_title, 67);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_separator_10, 68);
        // Slots 69 to 74 are the take-action button, its progress bar, and the request container
        // with its three buttons. The constructor casts 69, 72, 73 and 74 to Button and 70 to
        // ProgressBar.
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_take_action, 69);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.action_progressbar, 70);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_requests_actions, 71);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_decline, 72);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_ignore, 73);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.jcei_req_available, 74);
    }

    /**
     * Walks root once using both tables and hands the filled array to the private constructor.
     * Each slot is either a view, the included binding, or null when nothing matched.
     */
    public JobListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array from mapBindings; every index used here must agree with the static tables
     * above.
     */
    private JobListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the included card binding,
        // which onFieldChange handles. Each cast throws ClassCastException if the view at that
        // slot changes type in the layout.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[70]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.legacy.widget.Space) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.legacy.widget.Space) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.Button) bindings[74]
            , (android.widget.Button) bindings[72]
            , (android.widget.Button) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.Button) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (net.symetra.mobile.droid.databinding.JobCardBasicBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Registers the included card binding as contained in this one, tying the two bindings
        // together before the first bind.
        setContainedBinding(jobItemContracted);
        // Clears the view tags that mapBindings read, now that the views are held in fields.
        container.setTag(null);
        jciRoot.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh flag and schedules the first
        // bind.
        invalidateAll();
    }

    /**
     * Sets only flag 1 (0x2), then invalidates the card binding as well, because a full refresh of
     * this item is really a refresh of the include. requestRebind schedules executeBindings
     * instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending flag 0 is overwritten. That loses
                // nothing, because executeBindings does the same work for either flag.
                mDirtyFlags = 0x2L;
        }
        jobItemContracted.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any flag set or the included card still has unbound
     * changes. For example, flags of 0 with a dirty card still returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jobItemContracted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included card, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jobItemContracted.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id. Only id 0, the included card, exists; any other id returns
     * false and does not cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJobItemContracted((net.symetra.mobile.droid.databinding.JobCardBasicBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the included binding changed as a whole. That sets flag 0 (0x1) and
     * returns true, which asks for a rebind. Any other fieldId returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeJobItemContracted(net.symetra.mobile.droid.databinding.JobCardBasicBinding JobItemContracted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before doing any work, so a change that arrives during the
     * bind sets a new flag and is not lost. It then runs the card's pending bindings at once. The
     * flags are not examined, so flag 0 and flag 1 lead to the same work.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(jobItemContracted);
    }

    /**
     * This binding holds no variables, so the value is discarded and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Starts with every bit set, so the item counts as dirty until the constructor's invalidateAll
     * sets it to 0x2. It becomes 0 after each executeBindings, and 0x1 when the card reports a
     * change. Outside its declaration it is touched only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): JobItemContracted
        flag 1 (0x2L): null
    flag mapping end*/
}
