package net.symetra.mobile.droid.database.tables

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString

/**
 * A job can have several rows, the newest with the highest id; officeUse is stored encrypted.
 */
@Entity(tableName = "table_job_office_use")
data class JobOfficeUseEntity(
        var jobId: Long,
        var officeUse: CryptoString = CryptoString(),
        @PrimaryKey(autoGenerate = true) var id: Long = 0
)
