package net.symetra.mobile.droid.domain.use_case.boq

import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

class AddGeyserBoqItemToBillOfQuantityUseCase(private val repository: BillOfQuantityRepository) {
    /** Puts one of the catalogue item named with the geyser's make and then its size on the bill; null when there is none. */
    suspend operator fun invoke(jobId: Long, make: String, size: String): BoqItem? {
        val item = repository.findAllBoqItemByName("$make%$size") ?: return null
        item.amount = 1
        repository.addToBoqItemListOnDatabase(item, jobId)
        return item
    }
}
