package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

class AddBoqItemToBillOfQuantityUseCase(
    private val repository: BillOfQuantityRepository,
    private val createCustomBoqItemUseCase: CreateCustomBoqItemUseCase,
    private val updateCustomBoqItemUseCase: UpdateCustomBoqItemUseCase
) {
    /**
     * A custom item is created (new) or updated on the server first, and the server's copy goes on
     * the bill with the chosen amount; a server error leaves the bill as it was.
     */
    suspend operator fun invoke(boqItem: BoqItem, jobId: Long, isNewItem: Boolean): NetworkState<Unit> {
        var item = boqItem
        if (boqItem.isCustomItem) {
            when (val response = if (isNewItem) createCustomBoqItemUseCase(boqItem) else updateCustomBoqItemUseCase(boqItem)) {
                is NetworkState.Success -> item = response.data.apply { amount = boqItem.amount; isCustomItem = true }
                is NetworkState.Error -> return response
                else -> return NetworkState.Error("Sorry, Something went wrong", Exception("Sorry, Something went wrong"))
            }
        }
        return try {
            repository.addToBoqItemListOnDatabase(item, jobId)
            NetworkState.Success(Unit)
        } catch (e: Exception) {
            NetworkState.Error(e.message ?: "The item could not be saved", e)
        }
    }
}
