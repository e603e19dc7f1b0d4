/*
 * Downloads and stores the bill-of-quantity reference data: items, measurements, skill categories,
 * item types and price years. If the stored fetch environment differs from the current one, all
 * five sets are fetched. Otherwise each set is fetched only when its request's needToFetch says
 * so. Work is queued only when quoting is enabled in the custom settings.
 */
package net.symetra.mobile.droid.worker.background.jobintentservice

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import kotlinx.coroutines.runBlocking

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.network.volley.v2.request.GETBoqItemTypeRequest
import net.symetra.mobile.droid.network.volley.v2.request.GETBoqItemsRequest
import net.symetra.mobile.droid.network.volley.v2.request.GETBoqPriceYearRequest
import net.symetra.mobile.droid.network.volley.v2.request.GETBoqSkillCategoryRequest
import net.symetra.mobile.droid.network.volley.v2.request.GetBoqMeasurementRequest
import net.symetra.mobile.droid.util.UserPreferences

class GetBillOfQuantityService : BaseJobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // runBlocking on the IO dispatcher keeps onHandleWork from returning until every fetch has
        // run. It also supplies the coroutine that the suspend checkItemsData needs.
        runBlocking(DispatchersHelper.IO) {
            // A different environment makes any stored data stale, so the per-set needToFetch
            // checks are skipped and everything is fetched.
            if ((UserPreferences.with(this@GetBillOfQuantityService)
                    .getString("boq_fetch_environment", "")) != Tools101.getEnvironmentString(this@GetBillOfQuantityService)
            ) {
                // The sets are fetched one after another in this fixed order.
                fetchItemsData()
                fetchMeasurementsData()
                fetchItemCategoryData()
                fetchItemTypeData()
                fetchPriceYearData()
            } else {
                checkItemsData()
                checkMeasurementsData()
                checkItemCategoryData()
                checkItemTypeData()
                checkPriceYearData()
            }
        }
    }


    private suspend fun checkItemsData() {
        // Only the items check is a suspend function. The other four checks are plain calls.
        if (GETBoqItemsRequest.needToFetch(this@GetBillOfQuantityService)) {
            fetchItemsData()
        }
    }


    private fun fetchItemsData() {
        GETBoqItemsRequest.fetchAndStore(this@GetBillOfQuantityService)
    }

    private fun checkItemCategoryData() {
        if (GETBoqSkillCategoryRequest.needToFetch(this@GetBillOfQuantityService)) {
            fetchItemCategoryData()
        }
    }

    private fun fetchItemCategoryData() {
        GETBoqSkillCategoryRequest.fetchAndStore(this@GetBillOfQuantityService)
    }

    private fun checkItemTypeData() {
        if (GETBoqItemTypeRequest.needToFetch(this@GetBillOfQuantityService)) {
            fetchItemTypeData()
        }
    }

    private fun fetchItemTypeData() {
        GETBoqItemTypeRequest.fetchAndStore(this@GetBillOfQuantityService)
    }

    private fun checkPriceYearData() {
        if (GETBoqPriceYearRequest.needToFetch(this@GetBillOfQuantityService)) {
            fetchPriceYearData()
        }
    }

    private fun fetchPriceYearData() {
        GETBoqPriceYearRequest.fetchAndStore(this@GetBillOfQuantityService)
    }

    private fun checkMeasurementsData() {
        if (GetBoqMeasurementRequest.needToFetch(this@GetBillOfQuantityService)) {
            fetchMeasurementsData()
        }
    }

    private fun fetchMeasurementsData() {
        GetBoqMeasurementRequest.fetchAndStore(this@GetBillOfQuantityService)
    }

    companion object {
        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            // When DO_QUOTING is off, the intent is dropped without notice and no job is queued.
            if (CustomSettingsHelper.with(context).DO_QUOTING)
                // Uses BOQServiceID, so these intents form their own job separate from the other
                // services.
                JobIntentService.enqueueWork(context, GetBillOfQuantityService::class.java, BOQServiceID, intent)
        }
    }
}
