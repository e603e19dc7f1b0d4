package net.symetra.mobile.droid.helper

import android.content.Context
import net.symetra.mobile.droid.database.AppDatabase

/** Skills come from all_info; this reads them back. Blocking: call it off the main thread. */
class SkillHelper private constructor(context: Context) {

    private val dao = AppDatabase.getDb(context).spSkillDao

    fun getName(skillId: Long): String? = dao.getName(skillId)

    companion object {
        @JvmStatic
        fun with(context: Context) = SkillHelper(context)
    }
}
