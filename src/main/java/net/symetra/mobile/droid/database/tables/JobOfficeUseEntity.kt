package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

/**
 * Keyed by jobId, so each job has at most one row; officeUse needs a CryptoString converter.
 */
@Entity(tableName = "joboffice")
data class JobOfficeUseEntity(
        @PrimaryKey  var jobId: Long,
        var officeUse: CryptoString = CryptoString()
)
