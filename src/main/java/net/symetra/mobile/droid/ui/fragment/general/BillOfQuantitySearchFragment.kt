/*
 * Shows a searchable list of bill-of-quantity items and hands a chosen or new item to the details
 * screen. Typed text passes through a main-thread Handler delay into searchBoqItem, which sends a
 * query string to the shared view model. The view model's item flow is collected for the view's
 * lifetime and pushed into the list adapter. Tapping a row opens that item for editing, while the
 * footer button builds a custom item from the current query and opens it for creation.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.BillOfQuantitySearchFragmentBinding
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.ui.adapter.BOQListViewAdapter
import net.symetra.mobile.droid.ui.adapter.base.ItemClickedListener
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import java.util.Timer

class BillOfQuantitySearchFragment : BaseBillOfQuantityFragment(),
    SearchView.OnQueryTextListener, ItemClickedListener<BoqItem> {

    lateinit var boqListAdapter: BOQListViewAdapter
    private var create: Button? = null
    private var searchTimer: Timer? = null
    /**
     * Usable only while the view exists, between onViewCreated and view destruction.
     */
    private val binding by viewBinding(BillOfQuantitySearchFragmentBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bill_of_quantity_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHeaderViewVisibility(false)
        binding.boqListViewFooter.boqCreate.setText(R.string.boq_add_custom_item)
        // The adapter gets this fragment as its click listener, so row taps arrive in
        // onItemClicked.
        boqListAdapter = BOQListViewAdapter(this)
        binding.boqList.apply {
            adapter = boqListAdapter
        }
        // Runs in the view's lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeBoqItems()
        }
        // The empty query is sent once so the list is filled before the user types anything.
        boqViewModel.searchOrFindBOQItemsFlow("")
        binding.boqSearchView.setOnQueryTextListener(this)
        binding.boqListViewFooter.boqCreate.setOnClickListener {
            val item = BoqItem()
            updateNewBoqItem(item)
            navigateToBoqDetailsFragment(item, Operation.Create);
        }
    }

    override fun onItemClicked(item: BoqItem) {
        // Sets amount to 1 on the same instance the list holds before handing it to the details
        // screen.
        item.amount = 1
        navigateToBoqDetailsFragment(item, Operation.Edit)
    }

    private fun updateNewBoqItem(boqItem: BoqItem) {
        // The new item takes the typed text as its name, so typing "pipe" creates a custom item
        // named "pipe".
        boqItem.name = binding.boqSearchView.query.toString()
        boqItem.amount = 1
        boqItem.isCustomItem = true
    }


    private suspend fun observeBoqItems() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest drops an unfinished collector block when a newer list is emitted.
            boqViewModel.boqItemsMutableStateFlow.collectLatest { boqItems ->
                boqListAdapter.submitList(boqItems)
            }
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchBoqItem(query)
        return true
    }

    // Non-blank queries are debounced; a blank query resets the list at once.
    override fun onQueryTextChange(query: String?): Boolean {
        if (!query.isNullOrBlank()) {
            // Clearing pending posts means only the last change within 500 ms searches, so typing
            // "p", "pi", "pip" quickly runs a single search for "pip".
            searchViewOnQueryTextChangedHandler.removeCallbacksAndMessages(null)
            searchViewOnQueryTextChangedHandler.postDelayed({
                searchBoqItem(query)
            }, 500)
        } else {
            searchViewOnQueryTextChangedHandler.removeCallbacksAndMessages(null)
            searchBoqItem(query)
        }
        return true
    }

    private fun searchBoqItem(query: String?) {
        if (!query.isNullOrBlank()) {
            // Wraps the query in percent signs on both sides, so "pip" is sent as "%pip%".
            val s = "%${query}%"
            boqViewModel.searchOrFindBOQItemsFlow(s)
        } else {
            boqViewModel.searchOrFindBOQItemsFlow("")
        }
    }

    /**
     * Uses the main looper so delayed searches run on the UI thread; it is created with the
     * fragment, before any query callback can use it.
     */
    private val searchViewOnQueryTextChangedHandler = Handler(Looper.getMainLooper())
}
