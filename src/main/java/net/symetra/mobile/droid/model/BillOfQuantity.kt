package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName

class BillOfQuantity {
    @SerializedName("job_id")
    var jobId: Long

    @SerializedName("id")
    var boqId = -1L

    @SerializedName("items")
    var selectedItems: List<BoqItem?>

    /**
     * A new bill starts with no items.
     */
    constructor(jobId: Long) {
        this.jobId = jobId
        selectedItems = ArrayList()
    }
}
