package net.symetra.mobile.droid.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An XML document kept per key, user and job.
 */
@Entity(tableName = "table_xml")
class Xml(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "xml_key") var key: String = "",
    @ColumnInfo(name = "user_name") var userName: String = "",
    @ColumnInfo(name = "job_id") var jobId: Long = 0,
    var data: String = ""
)
