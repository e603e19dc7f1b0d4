/*
 * Replaces the stored BOQ templates in a fire-and-forget coroutine on the DB dispatcher.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.tables.BoqTemplate

/** The stored BOQ templates. */
class BoqTemplatesHelper(context: Context) {

    private val dao = AppDatabase.getDb(context).boqTemplateDao

    /** Replaces all stored templates with these, in the background. */
    fun saveBoqTemplates(templates: List<Any>) {
        // The call returns at once. Completion is not reported and the scope is not kept.
        CoroutineScope(DispatchersHelper.DB).launch {
            // The delete runs before the insert in the same coroutine, so the old rows are gone
            // before the new ones arrive.
            dao.delete(dao.getAllBoqTemplates())
            // Elements that are not BoqTemplate are dropped silently. An empty list, or one with
            // no templates, leaves the table empty.
            dao.insert(templates.filterIsInstance<BoqTemplate>())
        }
    }
}
