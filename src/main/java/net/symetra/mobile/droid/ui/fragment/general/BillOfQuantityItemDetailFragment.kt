/*
 * Edits one bill-of-quantity item, keeping its views and the shared boqViewModel in step in both
 * directions. Text watchers and spinner listeners push each user change into the view model.
 * Observing boqItemLiveData writes the model back into a view only where the view differs, which
 * ends the round trip. setup wires listeners, the category dialog and both spinner adapters, then
 * starts observers for saving, deleting, the item and the header price text. Saving and deleting
 * results come through observeNetworkRequestFlow, which shows progress, shows an error dialog that
 * resets the state, or calls complete; the "operation" argument decides create versus update and
 * field editability.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.DecimalDigitsInputFilter
import net.symetra.mobile.droid.databinding.FragmentBillOfQuantityItemDetailBinding
import net.symetra.mobile.droid.model.BoqCategory
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.model.BoqItemType
import net.symetra.mobile.droid.ui.adapter.BaseBoqSpinnerAdapter
import net.symetra.mobile.droid.ui.adapter.BoqCategoryListAdapter
import net.symetra.mobile.droid.ui.adapter.BoqItemTypeSpinnerAdapter
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.observeNetworkRequestFlow

@Suppress("SameParameterValue")
class BillOfQuantityItemDetailFragment : BaseBillOfQuantityFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter below throws
     * if used outside that window.
     */
    private var _binding: FragmentBillOfQuantityItemDetailBinding? = null
    /**
     * Assigned only by updateViewStates, and only when the "operation" argument is present;
     * elsewhere getOperation reads the argument directly instead.
     */
    private lateinit var operation: Operation
    /**
     * Both colours stay 0 until onCreateView resolves them, so any code that uses them must run
     * after the view is created.
     */
    private var enabledColor: Int = 0
    private var disabledColor: Int = 0

    private val binding get() = _binding!!
    internal lateinit var categoryAdapter: BoqCategoryListAdapter
    private lateinit var itemTypeAdapter: BoqItemTypeSpinnerAdapter
    private lateinit var measurementAdapter: BaseBoqSpinnerAdapter<String>
    private lateinit var categoryListViewDialog: Dialog

    /**
     * Runs after every edit, including setText calls made by updateNameField; because that
     * function compares before setting, the second pass finds equal text and stops.
     */
    private val nameChangeListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            boqViewModel.setName(editable.toString())
        }
    }

    /**
     * Passes the raw text, which may be empty or partial while typing, so parsing is left to
     * setAmount.
     */
    private val quantityChangeListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            boqViewModel.setAmount(editable.toString())
        }
    }

    private val priceChangeListener = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            boqViewModel.setPrice(editable.toString())
        }
    }

    /**
     * Updates the view model only when the selected entry is a BoqItemType; any other entry
     * returns before the update.
     */
    private val itemTypeChangedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
            boqViewModel.setItemType(parent.selectedItem as? BoqItemType ?: return)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * A null selection is sent as an empty string rather than skipped.
     */
    private val measurementTypeChangedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
            val selectedString = parent.selectedItem?.toString() ?: ""
            boqViewModel.setMeasurement(selectedString)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Only updates the temporary selection; the OK button in the category dialog is what copies it
     * into selectedCategories.
     */
    private val onCategoriesSelectedListener: BoqCategoryListAdapter.OnCategoryItemsSelectedListener =
        object : BoqCategoryListAdapter.OnCategoryItemsSelectedListener {
            override fun onCategoriesSelected(categories: List<BoqCategory>) {
                boqViewModel.setTempSelectedCategories(categories.toMutableList())
            }
        }

    // Price text without the currency prefix and with '.' as the decimal separator;
    private val priceText: String
        get() {
            var result = binding.itemUnitPrice.text.toString().trim()
            if (result.contains('R')) {
                result = result.substring(result.indexOf('R') + 1, result.length)
            }
            return if (result.contains(',')) {
                result.replace(',', '.')
            } else {
                result
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Both colours are resolved before inflation because setup and the adapters built later
        // take them as arguments.
        enabledColor = ContextCompat.getColor(requireContext(), R.color.text_light)
        disabledColor = ContextCompat.getColor(requireContext(), R.color.disabled_grey)

        _binding = FragmentBillOfQuantityItemDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog exists only once setup has run, so it is dismissed only if it was ever
        // created.
        if (::categoryListViewDialog.isInitialized) {
            categoryListViewDialog.dismiss()
        }
        // Must run before _binding is cleared, because removeListeners reads every view through
        // binding.
        removeListeners()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set Header view;
        setHeaderViewVisibility(true)

        // The filter is installed before setup attaches the price watcher, so only filtered text
        // reaches setPrice.
        binding.itemUnitPrice.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8, 2))
        setup()
    }


    private fun setup() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Requires the view model to already hold an item when this view is created; a
                // null value throws here.
                val item = boqViewModel.boqItemLiveData.value!!
                setListeners()
                // observeCategories only launches a collector that waits for STARTED, so
                // categoryAdapter is already created by the next line before submitList runs.
                observeCategories()
                initCategoryListViewDialog()
                // Runs as a suspend call inside this block, so both spinner adapters exist before
                // observeBoqItem delivers a value that updateFields uses.
                setupItemTypeAdapter(item.itemTypeId)
                setupMeasurementsAdapter(item.measurement)
                observeSavingProcess()
                observeDeletingProcess()
                observeBoqItem()
                observePriceText()
            }
        }
    }

    // Observe price text from view model. This text will be displayed in the toolbar header.
    internal fun observePriceText() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops a pending header update when newer price text arrives.
                boqViewModel.priceTextFlow
                    .collectLatest {
                        setHeaderTitle(it)
                    }
            }
        }
    }

    // Update UI fields with new values as soon as the item changes;
    // One example - updating amount field;
    internal fun observeBoqItem() {
        // LiveData sends its current value to a new observer, so every field is filled as soon as
        // this is registered.
        boqViewModel.boqItemLiveData.observe(viewLifecycleOwner) { newValue -> updateFields(newValue) }
    }

    internal fun observeDeletingProcess() {
        // The three lambdas handle loading, error and success in that order.
        observeNetworkRequestFlow(
            boqViewModel.deleteBoqItemProcessState,
            this,
            { updateProgress(true) },
            {
                updateProgress(false)
                // The deleting state is reset only when the user taps Ok on the error dialog.
                showErrorDialog(it) {
                    boqViewModel.resetDeletingBoqItemProcessStates()
                }
            },
            { complete() }
        )
    }

    internal fun observeSavingProcess() {
        observeNetworkRequestFlow(
            boqViewModel.savingProcessState,
            this,
            { updateProgress(true) },
            {
                updateProgress(false)
                showErrorDialog(it) {
                    boqViewModel.resetSavingBoqItemNetworkState()
                }
            },
            {
                // Hides the progress bar before leaving the screen through complete.
                updateProgress(false)
                complete()
            }
        )
    }

    private fun updateNameField(boqItem: BoqItem) {
        // The cursor moves to the end only when text is replaced, so the user's caret is untouched
        // when nothing changed.
        if (boqItem.name != binding.itemName.text.toString()) {
            binding.itemName.setText(boqItem.name)
            binding.itemName.setSelection(binding.itemName.text.toString().length)
        }
    }

    private fun updateUnitPriceField(boqItem: BoqItem) {
        try {
            // Compares prices as numbers, so a stored "12.5" does not overwrite a typed "12.50".
            // If either side fails to parse, for example an empty field, the catch compares the
            // raw strings instead.
            if (boqItem.price.toFloat() != binding.itemUnitPrice.text.toString().toFloat()) {
                binding.itemUnitPrice.setText(boqItem.price)
                binding.itemUnitPrice.setSelection(binding.itemUnitPrice.text.toString().length)
            }
        } catch (_: NumberFormatException) {
            if (boqItem.price != binding.itemUnitPrice.text.toString()) {
                binding.itemUnitPrice.setText(boqItem.price)
                binding.itemUnitPrice.setSelection(binding.itemUnitPrice.text.toString().length)
            }
        }
    }

    private fun updateAmountField(boqItem: BoqItem) {
        // Compares the amount by its string form, so the field is rewritten only when that text
        // differs.
        if (boqItem.amount.toString() != binding.quantityView.boqciQuantity.text.toString()) {
            binding.quantityView.boqciQuantity.setText(boqItem.amount.toString())
            binding.quantityView.boqciQuantity
                .setSelection(binding.quantityView.boqciQuantity.text.toString().length)
        }
    }

    private fun updateMeasurementField(boqItem: BoqItem) {
        // A blank measurement leaves the spinner on its current entry.
        if (boqItem.measurement.isNotBlank()) {
            val pos: Int = measurementAdapter.getPosition(boqItem.measurement)
            binding.itemUnit.setSelection(pos)
        }
    }

    private fun updateCategoryField(boqItem: BoqItem) {
        binding.itemCategory.setText(boqItem.categoryNames)
        // Keeps the dialog's checked items in step with the item's categories on every item
        // update.
        categoryAdapter.setSelectedItems(boqItem.categories.toMutableList())
    }

    private fun updateViewStates(boqItem: BoqItem) {
        // Re-reads the argument on each update. Only Edit changes view states: custom items are
        // enabled in the normal colour and other items are disabled and greyed. Create, or a
        // missing argument, leaves the views as they are.
        val serializable = arguments?.getSerializable("operation")
        if (serializable != null) {
            operation = serializable as Operation
            if (operation == Operation.Edit) {
                if (boqItem.isCustomItem) {
                    setViewStatesAndColors(true, enabledColor)
                } else {
                    setViewStatesAndColors(false, disabledColor)
                }
            }
        }
    }

    private fun updateItemTypeField(boqItem: BoqItem) {

        // Scans every entry without breaking, so the last entry whose id matches decides the
        // selection; index i goes to setSelection unchanged.
        for (i in 0 until itemTypeAdapter.count) {
            val item: BoqItemType? = itemTypeAdapter.getItem(i) as BoqItemType?

            if (item != null && item.id == boqItem.itemTypeId.toLong()) {
                binding.itemType.setSelection(i)
            }
        }
    }

    private fun updateFields(boqItem: BoqItem) {
        updateNameField(boqItem)
        updateUnitPriceField(boqItem)
        updateAmountField(boqItem)
        updateMeasurementField(boqItem)
        updateCategoryField(boqItem)
        updateItemTypeField(boqItem)
        // View states are applied last, after every field has its value.
        updateViewStates(boqItem)
    }

    internal fun setupMeasurementsAdapter(initialMeasurement: String) {
        val measurements: List<String> = boqViewModel.getBoqMeasurements()
        // The hint text depends only on whether the measurement list is empty.
        val hintName: String = if (measurements.isNotEmpty()) {
            "Select Measurement"
        } else {
            "No Items available"
        }

        measurementAdapter = BaseBoqSpinnerAdapter<String>(
            activity,
            measurements.toMutableList(),
            enabledColor,
            hintName
        )

        binding.itemUnit.adapter = measurementAdapter

        // If there is already a measurement assigned for this item then set it to the current position;
        val pos: Int =
            if (initialMeasurement.isBlank()) 0 else measurementAdapter.getPosition(initialMeasurement)
        binding.itemUnit.setSelection(pos)

        // Attach measurement type changed listener;
        binding.itemUnit.onItemSelectedListener = measurementTypeChangedListener
    }

    internal fun observeCategories() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                boqViewModel
                    .allBoqCategory
                    .collectLatest { list ->
                        categoryAdapter.submitList(list)
                    }
            }
        }
    }

    internal suspend fun setupItemTypeAdapter(initialTypeId: Int) {
        // Returns early when the spinner already has an adapter, so a repeat run of the setup
        // block keeps the existing adapter and selection.
        if (binding.itemType.adapter != null) {
            return
        }

        val items = boqViewModel.getAllBoqItemType()

        itemTypeAdapter = BoqItemTypeSpinnerAdapter(
            activity,
            items.toMutableList(),
            enabledColor,
            "Select item type"
        )

        binding.itemType.adapter = itemTypeAdapter

        // Matches on getItem(pos) but selects idx, which is pos + 1; an id found at getItem(0)
        // leads to setSelection(1).
        for (idx in IntRange(1, itemTypeAdapter.count)) {
            val pos = idx - 1
            val item = itemTypeAdapter.getItem(pos) as BoqItemType?

            if (item != null && item.id == initialTypeId.toLong()) {
                binding.itemType.setSelection(idx)
            }
        }

        // The listener is attached only after the initial selection has been set.
        binding.itemType.onItemSelectedListener = itemTypeChangedListener
    }

    internal fun setListeners() {
        binding.quantityView.add.setOnClickListener(this::onAddClick)
        binding.quantityView.subtract.setOnClickListener(this::onSubtractClick)
        binding.boqciAccept.setOnClickListener(this::onAcceptClick)
        binding.boqciClose.setOnClickListener(this::onCloseClick)
        binding.itemCategory.setOnClickListener(this::onCategoriesClick)
        // Each watcher added here is removed by removeListeners, so the two functions must list
        // the same listeners.
        binding.quantityView.boqciQuantity.addTextChangedListener(quantityChangeListener)
        binding.itemUnitPrice.addTextChangedListener(priceChangeListener)
        binding.itemName.addTextChangedListener(nameChangeListener)
    }

    private fun removeListeners() {
        binding.quantityView.add.setOnClickListener(null)
        binding.quantityView.subtract.setOnClickListener(null)
        binding.boqciAccept.setOnClickListener(null)
        binding.boqciClose.setOnClickListener(null)
        binding.itemCategory.setOnClickListener(null)
        binding.quantityView.boqciQuantity.removeTextChangedListener(quantityChangeListener)
        binding.itemUnitPrice.removeTextChangedListener(priceChangeListener)
        binding.itemName.removeTextChangedListener(nameChangeListener)
    }

    private fun updateProgress(inProgress: Boolean) {
        // Greys the quantity controls and spinner text while a request runs, but leaves them
        // enabled.
        binding.boqciProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        val colorInt = if (inProgress) disabledColor else enabledColor
        binding.quantityView.add.setTextColor(colorInt)
        binding.quantityView.subtract.setTextColor(colorInt)
        binding.quantityView.quantityViewTv.setTextColor(colorInt)
        binding.quantityView.boqciQuantity.setTextColor(colorInt)
        measurementAdapter.updateTextColor(colorInt)
        itemTypeAdapter.updateTextColor(colorInt)
    }

    private fun setViewStatesAndColors(isEnable: Boolean, colorInt: Int) {

        // Toggles the editable fields together; the quantity controls are not touched here.
        binding.itemName.isEnabled = isEnable
        binding.itemUnit.isEnabled = isEnable
        binding.itemType.isEnabled = isEnable
        binding.itemUnitPrice.isEnabled = isEnable
        binding.itemUnitPriceR.isEnabled = isEnable
        binding.itemCategory.isEnabled = isEnable

        binding.itemName.setTextColor(colorInt)
        binding.itemUnitPrice.setTextColor(colorInt)
        binding.itemUnitPriceR.setTextColor(colorInt)
        binding.itemCategory.setTextColor(colorInt)
        binding.itemCategory.setHintTextColor(colorInt)
        binding.itemCategory.setDrawableEnd(colorInt)
        binding.itemUnit.background.setTint(colorInt)
        binding.itemType.background.setTint(colorInt)
    }


    private fun onAddClick(v: View) {
        // Sends a change of +1; onSubtractClick sends -1, and the resulting amount is applied by
        // the view model.
        boqViewModel.addToBoqItemAmount(1)
    }

    private fun onSubtractClick(v: View) {
        boqViewModel.addToBoqItemAmount(-1)
    }

    private fun onAcceptClick(v: View) {
        // The flag is true only for Create; the outcome arrives through observeSavingProcess, not
        // from this call.
        lifecycleScope.launch { boqViewModel.saveBoqItem(isNewBoqItemCreation()) }
    }

    private fun showErrorDialog(message: String, callback: (() -> Unit)? = null) {
        val dialog = Notify.with(requireContext())
            .dialog()
            .alert()
            .title("Error")
            .message(message)
        // The Ok button, and the state reset it triggers, is added only when a callback is given.
        callback?.let {
            dialog.positive({ d, _ ->
                d.dismiss()
                callback()
            }, "Ok")
        }
        dialog.show()
    }

    private fun onCloseClick(v: View) {
        showDeleteItemDialog()
    }

    private fun onCategoriesClick(v: View) {
        categoryListViewDialog.show()
    }


    internal fun initCategoryListViewDialog() {


        // Built on every run of the setup block, replacing any earlier dialog and categoryAdapter.
        categoryListViewDialog = Dialog(requireContext())
        categoryListViewDialog.setTitle("Select category")
        categoryListViewDialog.setContentView(R.layout.categories_popup_layout)

        val categoryRecyclerView: RecyclerView =
            categoryListViewDialog.findViewById(R.id.category_list)
        val closeButton: Button = categoryListViewDialog.findViewById(R.id.boqci_close)
        val okButton: Button = categoryListViewDialog.findViewById(R.id.boqci_accept)

        categoryAdapter = BoqCategoryListAdapter()
        categoryRecyclerView.adapter = categoryAdapter
        categoryAdapter.onCategoryItemsSelectedListener = onCategoriesSelectedListener
        closeButton.setOnClickListener {
            // Cancelling resets the adapter's checked items to the committed selectedCategories,
            // discarding any temporary choice.
            categoryListViewDialog.cancel()
            categoryAdapter.setSelectedItems(boqViewModel.selectedCategories.toMutableList())
        }

        okButton.setOnClickListener {
            // Commits a copy of the temporary selection, then closes the dialog.
            boqViewModel.selectedCategories = boqViewModel.tempSelectedCategories.toList()
            categoryListViewDialog.cancel()

        }

    }

    private fun showDeleteItemDialog() {
        Notify
            .with(requireContext())
            .dialog()
            .yesCancel()
            .title(R.string.notify_title_remove_item)
            .message(R.string.notify_message_do_remove_item)
            .negative({ dialog, _ -> dialog.dismiss() }, "Cancel")
            .positive({ dialog, _ ->
                lifecycleScope.launch {
                    // Deletion runs in the fragment's scope while the dialog closes at once; its
                    // result is handled by observeDeletingProcess.
                    boqViewModel.deleteBoqItem()
                }
                dialog.dismiss()
            }, "Ok")
            .show()
    }

    private fun isNewBoqItemCreation(): Boolean = getOperation() == Operation.Create

    private fun isBoqItemEdit(): Boolean = getOperation() == Operation.Edit

    private fun isValidOperation(): Boolean = isNewBoqItemCreation() || isBoqItemEdit()

    /**
     * Returns null when the argument is missing, which makes both isNewBoqItemCreation and
     * isBoqItemEdit false.
     */
    private fun getOperation(): Operation? = arguments?.getSerializable("operation") as Operation?

    private fun complete() {
        // Clears the process states before the screen is replaced by BillOfQuantityFragment.
        boqViewModel.resetAllProcessStates()
        navigate(BillOfQuantityFragment(), null, false)
    }

}
