/*
 * Holds one job's bill of quantity as both a Room row and a Gson object: the job id, the record id
 * and the selected items.
 */
package net.symetra.mobile.droid.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "table_bill_of_quantity")
class BillOfQuantity {
    @ColumnInfo(name = "job_id")
    @SerializedName("job_id")
    var jobId: Long

    /**
     * Defaults to -1; the constructor leaves it unchanged.
     */
    @PrimaryKey
    @SerializedName("id")
    var boqId = -1L

    @SerializedName("items")
    var selectedItems: MutableList<BoqItem>

    constructor(jobId: Long) {
        this.jobId = jobId
        selectedItems = ArrayList()
    }
}
