/*
 * Submits the bill of quantity stored for a job. A bill with a positive boqId is sent as an
 * update. Otherwise it is created on the server, and a create whose reason says the BOQ exists
 * falls back to an update.
 */
package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v2.response.POSTBillOfQuantityResponse
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

class SubmitBillOfQuantityUseCase(private val repository: BillOfQuantityRepository) {
    suspend operator fun invoke(jobId: Long): NetworkState<String> {
        val billOnQuantity = repository.getBillOfQuantityByJobId(jobId) ?: BillOfQuantity(jobId)

        // A boqId of zero or less takes the create path.
        return if (billOnQuantity.boqId > 0) {
            repository.updateBoqList(billOnQuantity)
        } else {
            when (val response = repository.createBillOnQuantityOnServer(billOnQuantity)) {
                is NetworkState.Error -> {
                    // The error keeps only the message, wrapped in a new Exception.
                    NetworkState.Error(response.message, Exception(response.message))
                }

                is NetworkState.Success -> processSuccessfulResponse(response, billOnQuantity)

                else -> NetworkState.Error("Sorry, Something went wrong", Exception("Sorry, Something went wrong"))
            }
        }
    }

    /**
     * The phrase match ignores case. A null reason counts as no match and yields Boq Created.
     */
    private suspend fun processSuccessfulResponse(
        networkState: NetworkState.Success<POSTBillOfQuantityResponse>,
        billOfQuantity: BillOfQuantity
    ): NetworkState<String> {

        // The server reports an already existing BOQ, so the list is updated instead
        return if (networkState.data.reason?.contains("BOQ exists", ignoreCase = true) == true) {
            repository.updateBoqList(billOfQuantity)
        } else {
            NetworkState.Success("Boq Created")
        }

    }
}
