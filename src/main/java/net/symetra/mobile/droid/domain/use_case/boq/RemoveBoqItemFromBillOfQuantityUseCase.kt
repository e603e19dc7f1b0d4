/*
 * Removes the first selected item whose id matches from a job's stored bill of quantity and saves
 * the bill, reporting failures as NetworkState.Error.
 */
package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

class RemoveBoqItemFromBillOfQuantityUseCase(private val repository: BillOfQuantityRepository) {

    suspend operator fun invoke(boqItem: BoqItem, jobId: Long): NetworkState<Unit> {
        return try {
            // With no stored bill, a new BillOfQuantity(jobId) is used and still saved.
            val billOnQuantity = repository.getBillOfQuantityByJobId(jobId) ?: BillOfQuantity(jobId)
            for (item in billOnQuantity.selectedItems) {
                if (item.id == boqItem.id) {
                    billOnQuantity.selectedItems.remove(item)
                    // Breaking right after the removal stops iteration over the list just changed.
                    break
                }
            }
            repository.saveBillOfQuantityOnDatabase(billOnQuantity)
            NetworkState.Success(Unit)
        } catch (e: Exception) {
            NetworkState.Error(e.message ?: e.toString(), e)
        }
    }
}
