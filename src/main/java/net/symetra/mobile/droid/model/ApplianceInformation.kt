package net.symetra.mobile.droid.model

import android.content.Context

import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem

/**
 * All three fields are nullable and are set only by the constructors.
 */
class ApplianceInformation {
    /*
        Appliance information is stored in 3 elements: the type of appliance, the make of the appliance (if known)
        and the model of the appliance.
     */
    var applianceType: JobCardRequest.JobRequestItemType? = null

    var applianceMake: JobCardRequest.JobRequestMake? = null
    var applianceModel: String? = null

    /**
     * Both constructors copy type, make and model directly from their source and derive nothing.
     * The context is not read.
     */
    constructor(context: Context, newJobRequestListItem: NewJobRequestListItem) {
        // This is an appliance added as part of a new job request.
        applianceType = newJobRequestListItem.itemType
        applianceMake = newJobRequestListItem.getMake()
        applianceModel = newJobRequestListItem.getModel()
    }

    constructor(context: Context, jobCardRequest: JobCardRequest) {
        // This appliance information is taken from a JobCard record.
        applianceType = jobCardRequest.itemType
        applianceMake = jobCardRequest.make
        applianceModel = jobCardRequest.model
    }
}
