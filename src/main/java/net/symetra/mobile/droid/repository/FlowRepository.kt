package net.symetra.mobile.droid.repository

import net.symetra.mobile.droid.datacontracts.structure.FragmentData

/**
 * Repository Contract which will provide the FragmentData that
 * will be used to render the fragments of Sure4Mobile.
 */
interface FlowRepository {

    /**
     * Retrieve the Flow Data Structure that will rendered
     * on the Sure4Mobile Application.
     */
    suspend fun getFlowData(jobId: Long): List<FragmentData>
}
