/*
 * Creates a custom bill-of-quantity item on the server and stores the server's returned item
 * locally, but only when the call succeeds.
 */
package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

/**
 * A NetworkState that is neither Success nor Error is turned into a generic Error, so callers only
 * ever see those two.
 */
class CreateCustomBoqItemUseCase(private val billOfQuantityRepository: BillOfQuantityRepository) {
    /** The server's copy, which carries the new id, is stored and returned. */
    suspend operator fun invoke(boqItem: BoqItem): NetworkState<BoqItem> =
        when (val response = billOfQuantityRepository.createCustomBoqItemOnServer(boqItem)) {
            is NetworkState.Success -> response.also { billOfQuantityRepository.saveCustomBoqItemToDatabase(it.data) }
            is NetworkState.Error -> response
            else -> NetworkState.Error("Sorry, Something went wrong", Exception("Sorry, Something went wrong"))
        }
}
