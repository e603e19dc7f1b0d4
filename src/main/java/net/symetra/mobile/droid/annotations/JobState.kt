/*
 * Defines the integer codes a job's state can take, and an @IntDef annotation that lets lint check
 * an Int parameter, field or return value against the accepted codes. The codes are constants in
 * the annotation's companion object. Comments group them into assessment, repudiation, other,
 * claim, label and multichoice states, and each name ends with its own value. The grouping in the
 * @IntDef list does not always match the grouping of the declarations, and two codes are listed
 * there twice; a repeated entry leaves the accepted set unchanged. At runtime the codes are plain
 * Ints, so nothing rejects an unlisted value.
 */
package net.symetra.mobile.droid.annotations

import androidx.annotation.IntDef

/**
 * Describes state a Job can be in
 */
@IntDef(value = [
    // Assessment states
    JobState.NEW_ASSESSMENT_ASSIGNED_89,
    JobState.ASSESSOR_TO_VISIT_SITE_90,
    JobState.ASSESSOR_ON_SITE_106,
    JobState.REQUEST_INTERNAL_ASSESSOR_88,
    JobState.ASSESSOR_REPORT_UPLOADED_97,
    JobState.SP_RESPONSE_TO_ASSESSOR_QUERY_92,
    JobState.PREPARE_QUOTE_85,
    JobState.QUOTE_APPROVED_TL_87,
    // Repudiation States
    JobState.REPUDIATION_JOB_OVERTURNED_292,
    JobState.PREPARE_REPUDIATION_REPORT_293,
    // Other States
    JobState.LOSS_ADJUSTER_MANAGING_JOB_98,
    JobState.AWAITING_INVOICE_CASH_IN_LIEU_56,
    JobState.JOB_CREATED_AUTHORIZE_81,
    JobState.PRIVATE_WORK_NO_FEE_SP_NOTICE_65,
    JobState.NO_WORK_CHANGED_TO_CIL_SP_NOTICE_66,
    JobState.NO_WORK_WARRANTY_67,
    JobState.SMALL_JOB_INVOICE_CALL_OUT_FEE_69,
    JobState.NO_WORK_CUSTOMER_CANCELLED_80,
    JobState.AWAITING_AUTO_ALLOCATION_77,
    JobState.INCORRECT_SKILL_33,
    JobState.CALL_OUT_FEE_HOME_ASSIST_206,
    // Claim States
    JobState.JOB_AVAILABLE_20,
    JobState.JOB_ASSIGNED_21,
    JobState.TL_ASSIGNED_22,
    JobState.TL_ACCEPTED_23,
    JobState.WORK_IN_PROGRESS_24,
    JobState.WORK_STOPPED_INVALID_CLAIM_25,
    JobState.TL_WORK_COMPLETED_26,
    JobState.TL_JOB_COMPLETED_28,
    JobState.TL_EN_ROUTE_32,
    JobState.TL_TO_COMPLETE_ASSESSMENT_61,
    JobState.TL_ON_SITE_37,
    JobState.TL_EN_ROUTE_TO_COLLECT_STOCK_136,
    JobState.TL_STOCK_COLLECTED_137,
    JobState.ONSITE_ASSESSMENT_COMPLETE_156,
    JobState.BUILDERS_AWAITING_STOCK_134,
    JobState.STOCK_READY_153,
    JobState.STOCK_DAMAGED_CANCEL_APPOINTMENT_140,
    JobState.MULTICHOICE_AWAITING_STOCK_152,
    JobState.ASSESSOR_REPORT_UPLOADED_97,
    JobState.AWAITING_DAMAGED_STOCK_REPLACEMENT_199,
    JobState.REPLACEMENT_STOCK_ARRIVED_200,
    JobState.ENDORSE_POLICY_CASH_IN_LIEU_204,
    JobState.SCHEDULER_REQUESTED_REWORK_205,
    JobState.COLLECT_SPARES_AMP_189,
    // Label States
    JobState.WORK_PAUSED_NO_EXCESS_NO_APPOINTMENT_162,
    JobState.WORK_PAUSED_NO_EXCESS_161,
    JobState.PAUSED_NEEDS_APPOINTMENT_62,
    JobState.JOB_CANCELLATION_45,
    JobState.JOB_CANCELLED_NOTIFICATION_41,
    JobState.WORK_COMPLETED_COMPONENT_34,
    JobState.WORK_PAUSED_35,
    JobState.WORK_CONTINUED_36,
    JobState.TL_ON_SITE_37,
    // Multichoice states
    JobState.MC_QA_ASSIGNED_181,
    JobState.MC_ONSITE_QA_DONE_182,
    JobState.MC_REQUEST_SP_REWORK_184,
    JobState.UNABLE_TO_ACTIVATE_CUSTOMER_186,
    JobState.MC_PURCHASE_REPLACEMENT_STOCK_246,
    JobState.MC_CUSTOMER_DECLINED_QUOTE_278,
    JobState.MC_FIND_AN_OTHER_STORE_279,
    JobState.MC_STOCK_UNAVAILABLE_256
])
/**
 * Source retention drops the annotation at compile time, so only lint and the IDE see it; compiled
 * code and reflection carry no trace of it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class JobState {
    // The constants sit in the companion so they are compile-time consts that can appear inside
    // the @IntDef list above and be referred to as JobState.X.
    companion object {

        const val UNKNOWN_0 = 0

        // Assessment States
        const val NEW_ASSESSMENT_ASSIGNED_89 = 89                          // new_assessment_assigned
        /**
         * Each value must stay equal to the number at the end of its name, e.g.
         * ASSESSOR_TO_VISIT_SITE_90 is 90, so change both together when editing a code.
         */
        const val ASSESSOR_TO_VISIT_SITE_90 = 90                           // assessor_to_visit_site
        /**
         * Values are not in ascending order; the suffix, not the position, ties a name to its
         * code, e.g. 106 is declared before 97.
         */
        const val ASSESSOR_ON_SITE_106 = 106                               // assessor_on_site
        const val ASSESSOR_REPORT_UPLOADED_97 = 97                         // assessor_report_uploaded
        const val REQUEST_INTERNAL_ASSESSOR_88 = 88                        // request_internal_assessor
        const val SP_RESPONSE_TO_ASSESSOR_QUERY_92 = 92                    // sp_response_to_assessor_query
        const val PREPARE_QUOTE_85 = 85                                    // prepare_quote
        const val QUOTE_APPROVED_TL_87 = 87                                // quote_approved_tl
        // Repudiation States
        const val REPUDIATION_JOB_OVERTURNED_292 = 292                     // repudiation_job_overturned
        /**
         * 292 and 293 are the largest codes; the set has gaps, so a value between existing codes,
         * such as 27, is not an accepted state.
         */
        const val PREPARE_REPUDIATION_REPORT_293 = 293                     // prepare_repudiation_report
        // Other States
        const val LOSS_ADJUSTER_MANAGING_JOB_98 = 98                       // loss_adjuster_managing_job
        const val AWAITING_INVOICE_CASH_IN_LIEU_56 = 56                    // awaiting_invoice_cash_in_lieu
        const val JOB_CREATED_AUTHORIZE_81 = 81                            // job_created_authorize
        const val PRIVATE_WORK_NO_FEE_SP_NOTICE_65 = 65                    // private_work_no_fee_sp_notice
        const val NO_WORK_CHANGED_TO_CIL_SP_NOTICE_66 = 66                 // no_work_changed_to_cil_sp_notice
        const val NO_WORK_WARRANTY_67 = 67                                 // no_work_warranty
        const val SMALL_JOB_INVOICE_CALL_OUT_FEE_69 = 69                   // small_job_invoice_call_out_fee
        const val NO_WORK_CUSTOMER_CANCELLED_80 = 80                       // no_work_customer_cancelled
        const val AWAITING_AUTO_ALLOCATION_77 = 77                         // awaiting_auto_allocation
        /**
         * 33 falls among the claim codes by number but is grouped with other states; the grouping
         * exists only in comments and has no effect on checking.
         */
        const val INCORRECT_SKILL_33 = 33                                  // incorrect_skill
        // Claim States
        const val JOB_AVAILABLE_20 = 20                                    // job_available
        const val JOB_ASSIGNED_21 = 21                                     // job_assigned
        const val TL_ASSIGNED_22 = 22                                      // tl_assigned
        const val TL_ACCEPTED_23 = 23                                      // tl_accepted
        const val WORK_IN_PROGRESS_24 = 24                                 // work_in_progress
        const val WORK_STOPPED_INVALID_CLAIM_25 = 25                       // work_stopped_invalid_claim
        const val TL_WORK_COMPLETED_26 = 26                                // tl_work_completed
        const val TL_JOB_COMPLETED_28 = 28                                 // tl_job_completed
        const val TL_EN_ROUTE_32 = 32                                      // tl_en_route
        const val TL_ON_SITE_37 = 37                                       // tl_on_site
        const val WORK_PAUSED_35 = 35                                      // work_paused
        const val TL_TO_COMPLETE_ASSESSMENT_61 = 61                        // tl_to_complete_assessment
        const val PAUSED_NEEDS_APPOINTMENT_62 = 62                         // paused_needs_appointment
        const val JOB_CANCELLATION_45 = 45                                 // job_cancellation
        const val JOB_CANCELLED_NOTIFICATION_41 = 41                       // job_cancelled_notification
        /**
         * The trailing comment leaves out the COMPONENT part of the name; the value 34 is what
         * counts.
         */
        const val WORK_COMPLETED_COMPONENT_34 = 34                         // work_completed
        const val WORK_CONTINUED_36 = 36                                   // work_continued
        const val TL_EN_ROUTE_TO_COLLECT_STOCK_136 = 136                   // tl_en_route_to_collect_stock
        const val TL_STOCK_COLLECTED_137 = 137                             // tl_stock_collected
        const val ONSITE_ASSESSMENT_COMPLETE_156 = 156                     // onsite_assessment_complete
        const val BUILDERS_AWAITING_STOCK_134 = 134                        // builders_awaiting_stock
        const val COLLECT_SPARES_AMP_189 = 189                             // collect_spares_amp
        const val ENDORSE_POLICY_CASH_IN_LIEU_204 = 204                    // endorse_policy_cash_in_lieu
        const val SCHEDULER_REQUESTED_REWORK_205 = 205                     // scheduler_requested_rework
        const val STOCK_DAMAGED_CANCEL_APPOINTMENT_140 = 140               // stock_damaged_cancel_appointment
        const val MULTICHOICE_AWAITING_STOCK_152 = 152                     // multichoice_awaiting_stock
        const val STOCK_READY_153 = 153
        const val AWAITING_DAMAGED_STOCK_REPLACEMENT_199 = 199             // awaiting_damaged_stock_replacement
        const val REPLACEMENT_STOCK_ARRIVED_200 = 200                      // replacement_stock_arrived
        // Label States
        const val WORK_PAUSED_NO_EXCESS_161 = 161                          // work_paused_no_excess
        const val WORK_PAUSED_NO_EXCESS_NO_APPOINTMENT_162 = 162           // work_paused_no_excess_no_appointment
        const val CALL_OUT_FEE_HOME_ASSIST_206 = 206                       // call_out_fee_home_assist
        // Multichoice states
        const val MC_QA_ASSIGNED_181 = 181
        const val MC_ONSITE_QA_DONE_182 = 182
        const val MC_REQUEST_SP_REWORK_184 = 184
        const val UNABLE_TO_ACTIVATE_CUSTOMER_186 = 186
        const val MC_PURCHASE_REPLACEMENT_STOCK_246 = 246
        const val MC_STOCK_UNAVAILABLE_256 = 256
        const val MC_CUSTOMER_DECLINED_QUOTE_278 = 278
        const val MC_FIND_AN_OTHER_STORE_279 = 279
    }
}
