package net.symetra.mobile.droid.database

import androidx.room.DatabaseView

/**
 * The claims of the stored jobs, one row per job: id is the claim, jobId the job.
 */
@DatabaseView("SELECT fk_claim_id AS id, id AS jobId FROM table_job", viewName = Claim.MYTABLE_CLAIM)
class Claim(val id: Long, val jobId: Long) {
    companion object {
        const val MYTABLE_CLAIM = "view_claim"
    }
}
