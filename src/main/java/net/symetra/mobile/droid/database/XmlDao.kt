/*
 * Room data access for stored XML entries, found by key and by the user name taken from the User
 * singleton, and also by job id when one is given. save chooses between insert and update by first
 * reading through getXml.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoDeletes
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.Xml
import net.symetra.mobile.droid.datacontracts.receive.User

@Dao
abstract class XmlDao : BaseDaoInserts<Xml?>, BaseDaoUpdates<Xml?>, BaseDaoDeletes<Xml?> {
  @Query("SELECT * FROM ${TABLE} WHERE xml_key = :key and user_name = :userName LIMIT 1")
  abstract fun getByKey(key: String,userName:String): Xml?

  @Query("DELETE FROM ${TABLE} WHERE xml_key = :xmlKey and job_id = :jobId")
  abstract fun deleteByKey(xmlKey: String,jobId: Long)

  @Query("SELECT * FROM ${TABLE} WHERE xml_key = :key and job_id = :jobId and user_name=:userName LIMIT 1")
  abstract fun getByKeyAndJobId(key: String, jobId: Long,userName:String): Xml?

  // Inserts when no row exists for the key, otherwise updates and returns the updated row count
  suspend fun save(xml: Xml?, xmlKey: String, jobId: Long): Long
  {
    return (getXml(xmlKey, jobId) ?: run {
      return insert(xml)
    }).let{
      return update(xml).toLong()
    }
  }
  fun getXml(key:String,jobId: Long):Xml?{
    // A job id of 0 means no job, and the lookup then matches key and user name only, whatever job
    // the row has.
    return if (jobId != 0L) {
      getByKeyAndJobId(key, userName = userName, jobId = jobId)
    } else {
      getByKey(key, userName)
    }
  }
  @Query("DELETE FROM ${TABLE}")
  abstract fun deleteAll()
  companion object{
    private const val TABLE = "table_xml"
    // Read from the User singleton on every access, so each lookup uses whichever user is current
    // when it is called.
    val userName : String
      get() = User.getInstance().username
  }


}
