/*
 * Wraps the database's XML DAO in one cached instance and runs each save on a background
 * coroutine, so callers do not block on database work.
 */
package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.XmlDao
import net.symetra.mobile.droid.database.tables.Xml

class XmlHelper private constructor(private val xmlDao: XmlDao) {

    companion object {
        private var xmlHelper: XmlHelper? = null
        @JvmStatic
        fun with(context: Context) = AppDatabase.getDb(context)
                .run {
                    val xmlDao = this.xmlDao
                    // The first call's DAO is kept; later calls reuse that instance and ignore
                    // their own DAO.
                    if (xmlHelper == null)
                        xmlHelper = XmlHelper(xmlDao)

                    xmlHelper!!
                }
    }

    fun saveXml(xml: Xml, xmlKey: String, jobId: Long) {
        // Each call builds a new scope, so the method returns before the save runs, and no result
        // reaches the caller.
        CoroutineScope(DispatchersHelper.DB).launch {
            xmlDao.save(xml, xmlKey, jobId)
        }
    }
}
