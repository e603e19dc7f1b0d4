/*
 * Limits an Int to the six role codes below through @IntDef; no @Retention is given, so Kotlin's
 * default runtime retention applies, unlike JobState's source retention.
 */
package net.symetra.mobile.droid.annotations

import androidx.annotation.IntDef

@IntDef(value = [
    UserRole.INSURER_ASSESSOR_2,
    UserRole.SP_SCHEDULER_9,
    UserRole.SP_TEAM_LEADER_10,
    UserRole.LOSS_ADJUSTER_TL_13,
    UserRole.SP_COLLECTOR_17,
    UserRole.QA_FIELD_TECHNICIAN_21])
annotation class UserRole {
    companion object {
        const val INSURER_ASSESSOR_2 = 2
        const val SP_SCHEDULER_9 = 9
        const val SP_TEAM_LEADER_10 = 10
        const val LOSS_ADJUSTER_TL_13 = 13
        const val SP_COLLECTOR_17 = 17
        const val QA_FIELD_TECHNICIAN_21 = 21
    }
}
