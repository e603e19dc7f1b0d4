/*
 * Reads the stored claim types and offers id lookups over lists that have already been loaded.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.model.data.components.allinfo.ClaimTypeModel
import net.symetra.mobile.droid.model.data.components.allinfo.claimtype.SkillGroup

/** Claim types come from all_info; this reads them back. Blocking: call it off the main thread. */
class ClaimTypesHelper private constructor(context: Context) {

    private val dao = AppDatabase.getDb(context).claimTypeDao

    /**
     * This returns whatever the DAO holds, in the DAO's order.
     */
    fun getAll(): List<ClaimTypeModel> = dao.getAll()

    companion object {
        fun with(context: Context) = ClaimTypesHelper(context)

        // A linear search that returns the first match. It gives null when no element has the id,
        // including for an empty list.
        fun getClaimTypeById(claimTypes: List<ClaimTypeModel>, id: Long): ClaimTypeModel? = claimTypes.firstOrNull { it.id == id }

        // The same first-match search, over skill groups.
        fun getSkillGroupById(skillGroups: List<SkillGroup>, id: Long): SkillGroup? = skillGroups.firstOrNull { it.id == id }
    }
}
