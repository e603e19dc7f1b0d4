/*
 * Holds the views of one job card so an adapter can fill them without repeated lookups. The
 * compact row views are always looked up. When doExpander is true, init also runs initExpander,
 * which sets the lateinit expansion views and fills the three arrays. Callers index boxes,
 * textViews and toggles with the companion constants. On a holder built without the expander, they
 * must check the IsInitialized getters before touching an expansion view.
 */
package net.symetra.mobile.droid.ui.adapter.holders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import net.symetra.mobile.droid.R

class JobCardViewHolder @JvmOverloads constructor(convertView: View, var list: ListView, doExpander: Boolean = false): RecyclerView.ViewHolder(convertView) {

    /**
     * Every other view in the holder is searched for under this card rather than under
     * convertView.
     */
    val root: CardView = convertView.findViewById(R.id.jci_root)
    val basic: ConstraintLayout = root.findViewById(R.id.job_item_contracted)

    val suburb: AppCompatTextView = root.findViewById(R.id.jci_suburb)
    val skill: AppCompatTextView = root.findViewById(R.id.jci_skill)
    val state: AppCompatTextView = root.findViewById(R.id.jci_state)
    val time: AppCompatTextView = root.findViewById(R.id.jci_time)
    val unreadTitle: AppCompatTextView = root.findViewById(R.id.jci_unread_title)

    /**
     * Sized ALL + 1 = 15 so every companion constant from 0 to 14 is a valid index. Slots that
     * initExpander never fills stay null, as does every slot when the expander is off, so readers
     * must null-check.
     */
    val textViews = arrayOfNulls<AppCompatTextView>(ALL + 1)
    val toggles = arrayOfNulls<AppCompatTextView>(ALL + 1)
    val boxes = arrayOfNulls<ConstraintLayout>(ALL + 1)

    /**
     * Set only by initExpander, so on a holder built with doExpander false this property, and the
     * three below it, are never assigned.
     */
    lateinit var expander: LinearLayout

    lateinit var phone: ImageView

    lateinit var btnTakeAction: Button

    lateinit var actionProgressbar: ProgressBar

    /**
     * These four getters test the lateinit backing fields through property references, letting
     * callers check for an expansion view instead of reading an unset lateinit, which throws.
     */
    val expanderIsInitialized get() = ::expander.isInitialized

    val phoneIsInitialized get() = ::phone.isInitialized

    val btnTakeActionIsInitialized get() = ::btnTakeAction.isInitialized

    val actionProgressbarIsInitialized get() = ::actionProgressbar.isInitialized

    companion object {
        /**
         * Array indices that are not in declaration order, but each number from 0 to 14 is used
         * exactly once, so no two sections share a slot; ALL is the last slot.
         */
        const val JOB_ID = 0
        const val CLAIM_NUMBER = 12
        const val WHAT_MATTERS = 1
        const val SPECIAL_INSTRUCTIONS = 2
        const val CUSTOMER_DETAILS = 3
        const val CONSIGNMENT_INFO = 4
        const val EXCESS_INSTRUCTION = 5
        const val REWORK_REASON = 6
        const val REPUDIATION_INFO = 13
        const val TASKS = 7
        const val PHOTOS = 8
        const val REQ_ACTIONS = 9
        const val IA_REASON = 10
        const val SUM_INSURED =  11
        const val ALL = 14
    }

    // Determines if this viewHolder deals with a contracted view or expanded view (a width-spanning JobCardView)
    init {
        if (doExpander)
            initExpander()
    }

    /**
     * Runs once per holder from init. Not every index gets all three entries. textViews has
     * nothing for PHOTOS, REQ_ACTIONS or ALL. toggles has nothing for JOB_ID, CLAIM_NUMBER,
     * REPUDIATION_INFO, PHOTOS or REQ_ACTIONS. Those slots stay null.
     */
    private fun initExpander() {
        expander = root.findViewById(R.id.job_item_expansion)

        phone = root.findViewById(R.id.jcei_cd_phone)
        btnTakeAction = root.findViewById(R.id.jcei_take_action)
        actionProgressbar = root.findViewById(R.id.action_progressbar)


        boxes[JOB_ID] = root.findViewById(R.id.jcei_job_id_container)
        boxes[CLAIM_NUMBER] = root.findViewById(R.id.jcei_claim_number_container)
        boxes[WHAT_MATTERS] = root.findViewById(R.id.jcei_what_matters_container)
        boxes[SPECIAL_INSTRUCTIONS] = root.findViewById(R.id.jcei_special_instructions_container)
        boxes[CUSTOMER_DETAILS] = root.findViewById(R.id.jcei_customer_details_container)
        boxes[CONSIGNMENT_INFO] = root.findViewById(R.id.jcei_consignment_info_container)
        boxes[EXCESS_INSTRUCTION] = root.findViewById(R.id.jcei_excess_instruction_container)
        boxes[REWORK_REASON] = root.findViewById(R.id.jcei_rework_reason_container)
        boxes[REPUDIATION_INFO] = root.findViewById(R.id.jcei_repudiation_info_container)
        boxes[TASKS] = root.findViewById(R.id.jcei_tasks_container)
        boxes[PHOTOS] = root.findViewById(R.id.jcei_photos_container)
        boxes[REQ_ACTIONS] = root.findViewById(R.id.jcei_requests_actions)
        boxes[IA_REASON] = root.findViewById(R.id.jcei_ia_reason_container)
        boxes[SUM_INSURED] = root.findViewById(R.id.jcei_sum_insured_container)


        textViews[JOB_ID] = root.findViewById(R.id.jcei_jobid)
        textViews[WHAT_MATTERS] = root.findViewById(R.id.jcei_what_matters)
        textViews[SPECIAL_INSTRUCTIONS] = root.findViewById(R.id.jcei_special_instructions)
        textViews[CUSTOMER_DETAILS] = root.findViewById(R.id.jcei_customer_details)
        textViews[CONSIGNMENT_INFO] = root.findViewById(R.id.jcei_consignment_info)
        textViews[EXCESS_INSTRUCTION] = root.findViewById(R.id.jcei_excess_instruction)
        textViews[REWORK_REASON] = root.findViewById(R.id.jcei_rework_reason)
        textViews[REPUDIATION_INFO] = root.findViewById(R.id.jcei_repudation_info)
        textViews[TASKS] = root.findViewById(R.id.jcei_tasks)
        textViews[IA_REASON] = root.findViewById(R.id.jcei_ia_reason)
        textViews[SUM_INSURED] = root.findViewById(R.id.jcei_sum_insured)
        textViews[CLAIM_NUMBER] = root.findViewById(R.id.jcei_claim_number)


        // Only toggles uses the ALL slot; boxes and textViews leave it null.
        toggles[ALL] = root.findViewById(R.id.jcei_all_toggle)
        toggles[WHAT_MATTERS] = root.findViewById(R.id.jcei_wm_toggle)
        toggles[SPECIAL_INSTRUCTIONS] = root.findViewById(R.id.jcei_si_toggle)
        toggles[CUSTOMER_DETAILS] = root.findViewById(R.id.jcei_cd_toggle)
        toggles[CONSIGNMENT_INFO] = root.findViewById(R.id.jcei_ci_toggle)
        toggles[EXCESS_INSTRUCTION] = root.findViewById(R.id.jcei_ex_toggle)
        toggles[REWORK_REASON] = root.findViewById(R.id.jcei_rr_toggle)
        toggles[TASKS] = root.findViewById(R.id.jcei_tasks_toggle)
        toggles[IA_REASON] = root.findViewById(R.id.jcei_iar_toggle)
        toggles[SUM_INSURED] = root.findViewById(R.id.jcei_sum_insured_toggle)
    }
}
