/*
 * Updates a custom BOQ item on the server and saves the same item locally only after the server
 * succeeds. Server errors pass through unchanged.
 */
package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

class UpdateCustomBoqItemUseCase(private val repository: BillOfQuantityRepository) {
    suspend operator fun invoke(boqItem: BoqItem): NetworkState<BoqItem> {
        when (val response = repository.updateCustomBoqItemOnServer(boqItem)) {
            is NetworkState.Error -> return response
            is NetworkState.Success -> {
                // The local copy is the item as sent, while the returned value is the server's
                // data.
                repository.saveCustomBoqItemToDatabase(boqItem)
                return NetworkState.Success(response.data)
            }
            else -> return NetworkState.Error("Sorry, Something went wrong, please try again later", Exception("Sorry, Something went wrong, please try again later"))
        }
    }
}
