/*
 * Room row for the device table, keyed by an id the caller supplies and tied to a job through
 * jobId.
 */
package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only serialNumber can be reassigned after construction, and bomNumber is the only nullable
 * column.
 */
@Entity(tableName = "device")
data class DeviceEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val bomNumber: String?,
    var serialNumber: String,
    val jobId: Long
)
