/*
 * Gives bill-of-quantity screens shared access to their host activity, a view model shared with
 * that activity, and helpers for totals and navigation. onCreate stores the host as a
 * BillOfQuantityActivity, or logs and finishes the host when it is another type. Navigation and
 * header calls then forward to that stored activity. navigateToBoqDetailsFragment puts the chosen
 * item into the shared view model and passes only the operation in the arguments, so the detail
 * screen reads the item from the view model.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.ui.activity.BillOfQuantityActivity
import net.symetra.mobile.droid.ui.view.viewmodel.BillOfQuantityViewModel

abstract class BaseBillOfQuantityFragment : Fragment() {
    protected lateinit var activity: BillOfQuantityActivity
    /**
     * Scoped to the activity, so every fragment in it sees the same instance.
     */
    val boqViewModel: BillOfQuantityViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = super.getActivity()

        if (act is BillOfQuantityActivity) {
            activity = act
        } else {
            App.Log.e("BOQ_Fragment", "Error activity is not instanceof BillOfQuantityActivity")
            act!!.finish()
        }
    }

    /**
     * Sums amount times price on the Default dispatcher and skips items with an empty price. For
     * example, amount 2 with price "1,5" rewrites the price to "1.5" and adds 3.0. The comma is
     * replaced in the item itself, and a price that is still not a number makes toFloat throw.
     */
    protected suspend fun calculateTotalPrice(boqItemsPrices: List<BoqItem>): Float = withContext(
        Dispatchers.Default) {
        var totalPrice = 0f
        for (price in boqItemsPrices) {
            if (price.price.isNotEmpty()) {
                price.price = price.price.replace(',', '.')
                totalPrice += price.amount * price.price.toFloat()
            }
        }
        return@withContext totalPrice
    }

    fun navigateToBoqDetailsFragment(boqItem: BoqItem, operation: Operation) {
        // Create a new Fragment to be placed in the activity layout
        val billOfQuantityItemDetailFragment = BillOfQuantityItemDetailFragment()

        val args = Bundle()
        args.putSerializable("operation", operation)
        boqViewModel.setBoqItem(boqItem)
        navigate(billOfQuantityItemDetailFragment, args, true)
    }



    // Shows the given fragment through the hosting activity.
    @Suppress("SameParameterValue")
    fun navigate(
        baseBillOfQuantityFragment: BaseBillOfQuantityFragment,
        args: Bundle?,
        addToBackStack: Boolean,
    ) {
        activity.setFragment(baseBillOfQuantityFragment, args, addToBackStack)
    }

    fun setHeaderTitle(str: String) {
        activity.setHeaderTitle(str)
    }

    fun setHeaderSubTitle(str: String) {
        activity.setHeaderSubTitle(str)
    }

    fun setHeaderViewVisibility(show: Boolean) {
        activity.setHeaderViewVisibility(show)
    }

    /**
     * Throws NullPointerException when the activity holds no job; requireActivity throws if the
     * fragment is not attached.
     */
    val job: Job
        get() = requireActivity().let {
            (it as BillOfQuantityActivity).job
        } ?: throw NullPointerException()
}
