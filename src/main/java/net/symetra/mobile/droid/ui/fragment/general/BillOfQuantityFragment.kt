/*
 * Shows the current job's bill of quantities as a list with a running total, and lets the user
 * add, edit and submit items. When the view is created it sets the header, attaches the list
 * adapter, starts the coroutine collectors and then wires the buttons. The view model's item flow
 * for job.id feeds both the adapter and the total label. The state of the submit request shows or
 * hides the progress bar.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.BillOfQuantityFragmentRevisedBinding
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.ui.adapter.BOQListViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.view.delegate.viewBinding

class BillOfQuantityFragment : BaseBillOfQuantityFragment(), ItemClickedListener<BoqItem> {

    private val binding: BillOfQuantityFragmentRevisedBinding by viewBinding(BillOfQuantityFragmentRevisedBinding::bind)

    private lateinit var boqListAdapter: BOQListViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super is discarded; this inflated layout is the view the binding delegate
        // reads.
        return inflater.inflate(R.layout.bill_of_quantity_fragment_revised, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHeaderViewVisibility(true)
        setHeaderTitle("Add items required")

        // The adapter must exist before observe() starts, because the item collector calls
        // submitList on this lateinit field.
        setupBoqListAdapter()
        observe()
        observeSubmitBoqRequest()
        setButtonListeners()
    }


    private fun setButtonListeners() {
        binding.boqListViewFooter.boqCreate.setOnClickListener {
            navigate(BillOfQuantitySearchFragment(), null, true)
        }

        binding.boqDone.setOnClickListener {
            boqViewModel.submitBillOfQuantities(activity.jobId)
        }
    }

    private fun observeSubmitBoqRequest() {
        lifecycleScope.launch {
            // With State.CREATED, collection runs from view creation until the view is destroyed,
            // not only while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                boqViewModel.submitBoqListProcessState.collectLatest {
                    // Only Loading shows the bar; every other state hides it.
                    binding.boqProgressBar.isVisible = it is NetworkState.Loading
                }
            }
        }
    }

    private fun setupBoqListAdapter() {
        boqListAdapter = BOQListViewAdapter(this, true)
        binding.boqList.adapter = boqListAdapter
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call gets its own child coroutine, because the item collector suspends for the
            // life of the view and would otherwise block the make-and-size request.
            launch { observeBoqItems() }
            launch { boqViewModel.getBoqItemMakeAndSize(job.helper) }
        }
    }

    private suspend fun observeBoqItems() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            boqViewModel.getBillOfQuantityByJobId(job.id).collectLatest { quantity ->
                val items = quantity?.selectedItems ?: return@collectLatest
                // Float.toString prints whole values with one decimal, so a total of 150 shows
                // as "R 150.0", and an empty list shows "R 0.0".
                val price = calculateTotalPrice(items).toFloat()
                binding.totalPrice.text = "R $price"
                // A null quantity returns early and leaves the rows and the total unchanged.
                boqListAdapter.submitList(items)
            }
        }
    }


    /**
     * Tapping a row edits that item, while new items go through the search screen.
     */
    override fun onItemClicked(item: BoqItem) {
        navigateToBoqDetailsFragment(item, Operation.Edit)
    }


}
