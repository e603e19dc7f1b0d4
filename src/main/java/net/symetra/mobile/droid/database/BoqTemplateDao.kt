/*
 * Reads BoQ templates from boq_template: every row, the active template for one skill, and the
 * number of templates that are active and not deleted.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.BoqTemplate

@Dao
interface BoqTemplateDao : BaseDaoInserts<BoqTemplate>, BaseDaoUpdates<BoqTemplate>,
    BaseDaoDeletes<BoqTemplate> {
    @Query("select * from boq_template")
    fun getAllBoqTemplates(): MutableList<BoqTemplate>

    /**
     * If several active templates share the skill, Room returns the first row SQLite yields; the
     * result is null when none matches.
     */
    @Query("select * from boq_template  where isActive = 1 and skill = :skill")
    fun getBoqTemplateForSkill(skill: Int): BoqTemplate?

    @Query("select count(*) from boq_template  where isActive = 1 and isDeleted=0")
    fun boqTemplatesAvailableCount(): Int

}
