/*
 * Holds the state behind one job's bill of quantity screens and passes edits and network actions
 * to the repository and use cases. setJobId has to run before saving or deleting, since both send
 * the stored id; submitting takes its own id instead. The edited item lives in a LiveData, and
 * each setter mutates that same object in place through edit, then republishes it and recomputes
 * the price text. Saving, deleting and submitting each expose a NetworkState flow that goes to
 * Loading, then to the use case's result, and stays there until reset.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvavo.bradley.dataobject.DataObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.constant.Constants.JobInfoTag
import net.symetra.mobile.droid.domain.use_case.boq.AddBoqItemToBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.AddGeyserBoqItemToBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.RemoveBoqItemFromBillOfQuantityUseCase
import net.symetra.mobile.droid.domain.use_case.boq.SubmitBillOfQuantityUseCase
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.BillOfQuantity
import net.symetra.mobile.droid.model.BoqCategory
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.model.BoqItemType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository

/**
 * The bill of quantity of one job, shared by its screens: the catalogue search, the item being
 * edited, and saving, removing and submitting items.
 */
class BillOfQuantityViewModel(
    private val billOfQuantityRepository: BillOfQuantityRepository,
    private val submitBillOfQuantityUseCase: SubmitBillOfQuantityUseCase,
    private val addGeyserBoqItemToBillOfQuantityUseCase: AddGeyserBoqItemToBillOfQuantityUseCase,
    private val addBoqItemToBillOfQuantityUseCase: AddBoqItemToBillOfQuantityUseCase,
    private val removeBoqItemFromBillOfQuantityUseCase: RemoveBoqItemFromBillOfQuantityUseCase
) : ViewModel() {
    /**
     * Zero until setJobId runs; saveBoqItem and deleteBoqItem send whatever value it holds.
     */
    private var jobId = 0L

    fun setJobId(jobId: Long) {
        this.jobId = jobId
    }

    private val boqItem = MutableLiveData<BoqItem>()
    val boqItemLiveData: LiveData<BoqItem> = boqItem

    private val priceText = MutableStateFlow("")

    /** The edited line's total, e.g. "R 25.00" for 2 at 12.50. */
    val priceTextFlow: StateFlow<String> = priceText.asStateFlow()

    /**
     * A comma is read as the decimal mark, so "12,50" counts as 12.50, and an unparsable price
     * counts as 0, giving "R 0.00". format uses the default locale, so the printed decimal mark
     * follows the device.
     */
    private fun show(item: BoqItem) {
        boqItem.value = item
        priceText.value = "R %.2f".format(item.amount * (item.price.replace(',', '.').toFloatOrNull() ?: 0f))
    }

    /**
     * Does nothing until setBoqItem has supplied an item. Otherwise it changes that object in
     * place and posts it again, so observers and the price text both update.
     */
    private fun edit(change: BoqItem.() -> Unit) {
        boqItem.value?.let { it.change(); show(it) }
    }

    /**
     * Both category lists start from a copy of the item's categories. Assigning selectedCategories
     * also writes them back onto the item through its setter.
     */
    fun setBoqItem(item: BoqItem) {
        show(item)
        tempCategories = item.categories.toList()
        selectedCategories = tempCategories
    }

    fun setName(name: String) = edit { this.name = name }
    /**
     * Text that is not a whole number, such as an empty field, sets the amount to 0.
     */
    fun setAmount(amount: String) = edit { this.amount = amount.toIntOrNull() ?: 0 }
    fun setPrice(price: String) = edit { this.price = price }
    fun setItemType(type: BoqItemType) = edit { itemTypeId = type.id.toInt() }
    fun setMeasurement(measurement: String) = edit { this.measurement = measurement }

    /** The buttons step the amount, never below 1. */
    fun addToBoqItemAmount(step: Int) = edit { amount = maxOf(1, amount + step) }

    /** The categories confirmed for the edited item. */
    var selectedCategories: List<BoqCategory> = emptyList()
        set(value) {
            field = value
            // Copies the list into an array on the edited item, so confirming the dialog changes
            // what saveBoqItem sends.
            edit { categories = value.toTypedArray() }
        }

    private var tempCategories: List<BoqCategory> = emptyList()

    /** The categories ticked in the dialog and not yet confirmed. */
    val tempSelectedCategories: List<BoqCategory> get() = tempCategories

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * tempSelectedCategories.
     */
    fun setTempSelectedCategories(categories: MutableList<BoqCategory>) {
        tempCategories = categories
    }

    private val saving = MutableStateFlow<NetworkState<Unit>>(NetworkState.Idle)
    val savingProcessState: StateFlow<NetworkState<Unit>> = saving.asStateFlow()

    /** Puts the edited item on the job's bill; a custom item is created or updated on the server first. */
    suspend fun saveBoqItem(isNewItem: Boolean) {
        // With no edited item, the state stays Idle.
        val item = boqItem.value ?: return
        saving.value = NetworkState.Loading("Saving the item")
        // The use case runs in the caller's coroutine, so observers see Loading until it returns.
        saving.value = addBoqItemToBillOfQuantityUseCase(item, jobId, isNewItem)
    }

    fun resetSavingBoqItemNetworkState() {
        saving.value = NetworkState.Idle
    }

    private val deleting = MutableStateFlow<NetworkState<Unit>>(NetworkState.Idle)
    val deleteBoqItemProcessState: StateFlow<NetworkState<Unit>> = deleting.asStateFlow()

    suspend fun deleteBoqItem() {
        val item = boqItem.value ?: return
        deleting.value = NetworkState.Loading("Removing the item")
        deleting.value = removeBoqItemFromBillOfQuantityUseCase(item, jobId)
    }

    fun resetDeletingBoqItemProcessStates() {
        deleting.value = NetworkState.Idle
    }

    /**
     * The submit state is left as it is.
     */
    fun resetAllProcessStates() {
        resetSavingBoqItemNetworkState()
        resetDeletingBoqItemProcessStates()
    }

    private val submitting = MutableStateFlow<NetworkState<String>>(NetworkState.Idle)
    val submitBoqListProcessState: StateFlow<NetworkState<String>> = submitting.asStateFlow()

    fun submitBillOfQuantities(jobId: Int) {
        viewModelScope.launch {
            submitting.value = NetworkState.Loading("Submitting the bill of quantity")
            // Uses the id passed in, widened to Long, and not the stored jobId.
            submitting.value = submitBillOfQuantityUseCase(jobId.toLong())
        }
    }

    private val boqItems = MutableStateFlow<List<BoqItem>>(emptyList())

    /** The catalogue items found by the last search. */
    val boqItemsMutableStateFlow: StateFlow<List<BoqItem>> = boqItems.asStateFlow()
    private var search: Job? = null

    /** A blank query lists the whole catalogue. */
    fun searchOrFindBOQItemsFlow(query: String) {
        // Cancelling the earlier collection stops an older query's results from overwriting a
        // newer one's, e.g. results for "pi" arriving after those for "pip".
        search?.cancel()
        search = viewModelScope.launch {
            billOfQuantityRepository.searchOrFindBOQItemsFlow(query).collect { boqItems.value = it }
        }
    }

    /**
     * A null list from the repository becomes empty, so collectors need no null check.
     */
    val allBoqCategory: Flow<List<BoqCategory>> = billOfQuantityRepository.findAllBoqCategory().map { it.orEmpty() }

    fun getBoqMeasurements(): MutableList<String> = billOfQuantityRepository.getMeasurements().orEmpty().toMutableList()

    suspend fun getAllBoqItemType(): MutableList<BoqItemType> = billOfQuantityRepository.findAllBoqItemType().toMutableList()

    fun getBillOfQuantityByJobId(jobId: Long): Flow<BillOfQuantity?> = billOfQuantityRepository.getBillOfQuantityByJobIdFlow(jobId)

    /**
     * Once per choice of replacement geyser, puts the catalogue item for its make and size on the
     * bill; choosing another make or size clears the mark.
     */
    suspend fun getBoqItemMakeAndSize(helper: JobHelper) {
        // Returns quietly when the job has no geyser replacement entry.
        val geyser = helper.jobInformation[JobInfoTag.GEYSER_REPLACEMENT]?.getValueAsObject(DataObject()) ?: return
        // A missing tag reads as an empty string, the same as a blank value.
        fun value(tag: String) = geyser[tag]?.getValueAsString("") ?: ""
        val make = value(JobInfoTag.MAKE)
        val size = value(JobInfoTag.SIZE)
        if (value(JobInfoTag.CHECKED_FOR_BOQ) == "1" || make.isEmpty() || size.isEmpty()) return
        // The mark is set only when the use case returns non-null, so an add that yields null is
        // tried again on the next call.
        if (addGeyserBoqItemToBillOfQuantityUseCase(helper.job.id, make, size) != null)
            helper.updateGeyserInfo(App.appContext, EnumTypes.GeyserType.New, JobInfoTag.CHECKED_FOR_BOQ, "1")
    }
}
