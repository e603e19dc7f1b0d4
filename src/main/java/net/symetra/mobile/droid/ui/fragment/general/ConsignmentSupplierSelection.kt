/*
 * Shows a list of stock sources for the current job and saves the user's choice into the job's
 * information. The sources are all stored points of interest plus one "brought my own" entry.
 * onCreate registers the page in the flow and hands a database-dispatcher load of the list to
 * SetUpHandler. onCreateView builds the view and reports it done, and onSetUpReady then binds the
 * loaded items to the list. A tap in onClick writes the choice through the job helper. For own
 * stock the answer is recorded at once; for a supplier the user is asked whether to navigate
 * there, and then the job is sent to the server and the flow moves to the stock info display.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.VolleyError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.POIHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.data.components.allinfo.POI
import net.symetra.mobile.droid.model.data.components.jobinformation.ConsignmentSupplierMeta
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobCardsRequest
import net.symetra.mobile.droid.ui.SetUpHandler
import net.symetra.mobile.droid.ui.adapter.PointOfInterestItemAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.listitem.POIListItem_BroughtMyOwn
import net.symetra.mobile.droid.ui.view.listitem.PointOfInterestListItem

class ConsignmentSupplierSelection : BaseFragment(), View.OnClickListener, BackPressListener, SetUpHandler.OnSepUpCompleteListener {

    /**
     * Created in onCreate and used in onCreateView, so onCreate must have run before the view is
     * built.
     */
    private lateinit var setUpHandler: SetUpHandler<ConsignmentSupplierSelection>

    private lateinit var list: ListView
    /**
     * Filled by the background block in onCreate; onSetUpReady and onClick read it afterwards.
     */
    lateinit var items: MutableList<PointOfInterestListItem>
    /**
     * Assigned in init when the user has a current job, and again in the background load if the
     * database returns one.
     */
    lateinit var job : Job

    // ----------------------------------------------------------------------------------------
    
    fun init() {
        val page = MY_PAGE
        // The same page value is used both for the current screen and for the new redirect flow
        // data.
        FragmentDataUtil.setCurrentScreen(page)

        // Create new redirect object
        Transporter.mRedirectFlowData = FragmentData(page)

        // Map values from local class to redirect object
        val s = getaString(R.string.geyser_stock)
        // One string serves as both the title and the list prompt of the redirect flow data.
        Transporter.mRedirectFlowData.mTitle = s
        Transporter.mRedirectFlowData.mListPrompt = s

        val user = User.getInstance()
        // If there is no current job, `job` is not assigned here and no flow fragment is added.
        user.currentJob?.let {
            job = it
        } ?: run {
            // Called only when the user has no current job, so job stays unassigned here.
            inFlowAndJobIsNull()
        }
        // The isInitialized check is needed because reading an unassigned lateinit property
        // throws.
        if (::job.isInitialized) FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
    }

    // ----------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs before the base class onCreate, so the flow data and job are already in place
        // when it runs.
        init()
        super.onCreate(savedInstanceState)
        setUpHandler = SetUpHandler(this)
        // Runs on the database dispatcher. The own-stock entry is added before sorting, so its
        // position depends on sortList.
        setUpHandler.doBackgroundWork (dispatcher = DispatchersHelper.DB) {
                user.getCurrentJob(baseActivity!!)?.let { job = it }
                items = PointOfInterestListItem.makeList(
                    POIHelper.with(baseActivity!!).getAll()).apply {
                        add(POIListItem_BroughtMyOwn(baseActivity!!))
                        PointOfInterestListItem.sortList(this)
                }
            }
        }

    // ----------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false; the fragment returns the view and the container attaches it.
        val view = inflater.inflate(R.layout.button_list_page, container, false)
        doTitle(Director.getPageTitle())
        setUpSummaryNavigation(view)
        // Populate the header
        val title = view.findViewById<AppCompatTextView>(R.id.page_header_title)
        val subTitle = view.findViewById<AppCompatTextView>(R.id.page_header_subtitle)
        list = view.findViewById<ListView>(R.id.poplist_list)
        title.setText(R.string.geyser_stock)
        // This page has only a title, so the subtitle is hidden.
        subTitle.visibility = View.GONE
        // list is assigned above, so onSetUpReady may set its adapter once this reports the UI as
        // ready.
        setUpHandler.onUiSetupDone()
        return view
    }

    // ----------------------------------------------------------------------------------------

    override fun onSetUpReady() {
        // The fragment is passed as the click listener, so taps on rows reach onClick.
        list.adapter = PointOfInterestItemAdapter(baseActivity!!, items, this)
    }

    override fun onDestroyView() {
        (list.adapter as? PointOfInterestItemAdapter)?.stop()
        super.onDestroyView()
    }

    // ----------------------------------------------------------------------------------------
    
    override fun onClick(v: View) {
        // A shared flag blocks repeated taps: the first tap sets it, and this method never clears
        // it.
        if (!Transporter.isClicked) {
            Transporter.isClicked = true
            CoroutineScope(DispatchersHelper.main).launch {
                // The row's tag must hold its PointOfInterestListItem; otherwise the cast throws.
                val item = v.tag as PointOfInterestListItem
                val helper = job.helper
                // -9206 is the id of the "brought my own" stock item
                if (item.poi.id == -9206L) {
                    helper.jobInformation.apply {
                        update("used_consignment", "0", false)
                        update("plumblink_stock", "0", true)
                        if (contains("supplier_id", true)) {
                            remove("supplier_id", true)
                        }
                        if (contains("used_driptray", true)) {
                            remove("used_driptray", true)
                        }
                        if (contains("used_nrv", true)) {
                            remove("used_nrv", true)
                        }
                        if (contains("consignment_supplier_meta", true)) {
                            remove("consignment_supplier_meta", true)
                        }
                        // Saves the edited job information through the helper before any server
                        // update or navigation.
                        helper.setJobInformationAndSave(baseActivity!!, this, true)
                    }
                } else {
                    val poi = items.get(1)
                    helper.jobInformation.apply {
                        // A supplier choice turns consignment on and stores the supplier id, the
                        // stock flag and the supplier meta.
                        update ("used_consignment", "1", false)
                        update ("supplier_id", item.poi.supplierId, false)
                        // The Boolean is stored as the string "1" or "0".
                        update ("plumblink_stock", if (item.poi.isPlumblinkStock) "1" else "0", false)
                        update ("consignment_supplier_meta", ConsignmentSupplierMeta(item, poi).toDataObject())
                        helper.setJobInformationAndSave(baseActivity!!, this, true)
                    }
                }

                // Own stock needs no navigation; otherwise offer to navigate to the store.
                if (item.poi.id != -9206L) {
                    // Both buttons lead to the same server update, and the choice only decides
                    // whether maps navigation is started.
                    AlertDialog.Builder(baseActivity!!)
                        .setMessage(
                            getaString(R.string.nav_tostore)
                        )
                        .setNegativeButton(
                            R.string.notify_no
                        ) { _, _ -> updateJobToServerAndMoveOn (false, item.poi) }
                        .setPositiveButton(
                            R.string.notify_yes
                        ) { _, _ -> updateJobToServerAndMoveOn (true, item.poi) }
                        .show()
                } else {
                    // Own stock skips the dialog: the job is sent to the server and the item's
                    // display name is recorded as the single-button answer.
                    helper.updateJobToServer(
                        baseActivity!!,
                        "Updated job_information - Selected stock consignment - Own stock"
                    )
                    FragmentDataUtil.setAnswerLanding(
                        baseActivity!!,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList(item.poi.displayName)
                    )
                }
            }
        }

    }

    // ----------------------------------------------------------------------------------------

    fun updateJobToServerAndMoveOn(navigate: Boolean, poi: POI) {

        val helper = job.helper

        // Both callbacks call postUpdateJob, so the flow continues even when the update fails, and
        // a failure is only logged.
        helper.updateJobToServer (
            baseActivity!!,
            "Updated job_information - Selected consignment stock supplier",
            false,
            false, {
                 success ->
                postUpdateJob(navigate, poi, success)
            }, { volleyError ->
                postUpdateJob(navigate, poi, false, volleyError)
            })
    }

    /**
     * Logs a failed update, with or without a VolleyError. It then always requests the job card,
     * may launch navigation, moves to the stock info display and records the answer.
     */
    private fun postUpdateJob(nav: Boolean, poi: POI, success: Boolean, volleyError: VolleyError? = null) {
        if (!success) {
            volleyError?.let {
                App.Log.e(this, "Error updating job(${job.id}): success=false", volleyError)
            } ?: run {
                App.Log.e(this, "Error updating job(${job.id}): success=false, error is null")
            }
        }
        // Request the latest job card
        POSTGetJobCardsRequest.getJobCard(baseActivity!!, job.id)
        if (nav) {
            // The maps navigation intent is started with the supplier result code, before the
            // fragment moves on.
            baseActivity!!.startActivityForResult(
                GeoUtil.getGoogleMapsNavIntent(poi.location),
                Director.GMAPSTOSUPCODE
            )
        }
        // If director is null, no page change happens here, but the answer below is still
        // recorded.
        director?.goTo_StockInfoDisplay()
        FragmentDataUtil.setAnswer(
            baseActivity!!,
            job,
            EnumTypes.AnswerType.SingleButton,
            StringUtil.toList(poi.displayName)
        )
    }

    // ----------------------------------------------------------------------------------------



    companion object {
        /**
         * The flow page that init registers as the current screen and uses for the redirect flow
         * data.
         */
        val MY_PAGE = EnumTypes.FlowPage.GeyserStock
    }
}
