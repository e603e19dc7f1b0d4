/*
 * Lists the points of interest the user can navigate to, narrowed to the current job's supplier
 * type when the job sets one, and opens map navigation for the tapped entry. onCreate loads and
 * filters the items as background work through SetUpHandler, while onCreateView builds the page
 * and reports UI setup done. onSetUpReady then binds the prepared items to the list. While
 * resumed, the fragment is registered with the host activity for back presses, and back leads into
 * the current job when there is one.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.POIHelper
import net.symetra.mobile.droid.lib.util.GeoUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.data.components.allinfo.POI
import net.symetra.mobile.droid.ui.SetUpHandler
import net.symetra.mobile.droid.ui.SetUpHandler.OnSepUpCompleteListener
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.adapter.PointOfInterestItemAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.listitem.PointOfInterestListItem

class NavToSupplier : BaseFragment(), OnClickListener, BackPressListener, OnSepUpCompleteListener{

    private var list: ListView? = null
    private var items: List<PointOfInterestListItem>? = null
    /**
     * Created in onCreate before any background work starts, so onCreateView can always call
     * onUiSetupDone on it.
     */
    private lateinit var setUpHandler: SetUpHandler<NavToSupplier>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpHandler = SetUpHandler(this)

        setUpHandler.doBackgroundWork(DispatchersHelper.default) {
            User.getInstance().currentLocation

            val allPOIs: List<POI>

            allPOIs = POIHelper.with(baseActivity).getAllSuspend()

            // Runs off the main thread; items stays null until this assignment completes.
            items = checkAndFilterToSelectedSupplier(allPOIs)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        FragmentDataUtil.setCurrentScreen(EnumTypes.FlowPage.NavToSuppliers)
        val rootView = inflater.inflate(R.layout.button_list_page, container, false)
        setUpSummaryNavigation(rootView)

        val pageTitle = rootView.findViewById<AppCompatTextView>(R.id.page_header_title)
        val pageSubtitle =rootView.findViewById<AppCompatTextView>(R.id.page_header_subtitle)
        list = rootView.findViewById<View>(R.id.poplist_list) as ListView


        pageTitle.text = getaString(R.string.nav_to_sup_title)
        pageSubtitle.text = getaString(R.string.nav_to_sup_subtitle)



        super.onCreateView(inflater, container, savedInstanceState)

        setUpHandler.onUiSetupDone()

        return rootView
    }

    override fun onSetUpReady() {
        // Both fields are dereferenced with !!, so this must only run after onCreateView has set
        // list and the background work has set items.
        list!!.adapter = PointOfInterestItemAdapter(baseActivity, items!!, this)
    }

    private suspend fun checkAndFilterToSelectedSupplier(allMaterials: List<POI>): List<PointOfInterestListItem> {
        var toDisplay = allMaterials

        val job = User.getInstance().getCurrentJob(baseActivity)
        job?.let {
            val jobHelpData = it.helper.jobInformation
            jobHelpData?.let {

                // -1 means no supplier filter; it is kept when the key is missing or its value
                // cannot be read as an integer.
                var jobSupplierType = -1
                if (jobHelpData.contains("supplier_id")) {
                    jobSupplierType = jobHelpData["supplier_id"]?.getValueAsInteger(-1) ?: -1
                }

                // For example, supplier_id 4 replaces the full list with the POIs of supplier type
                // 4. Without a job, job data or a usable id, every loaded POI is shown.
                if(jobSupplierType != -1) {
                    toDisplay = POIHelper.with(baseActivity).getBySupplierType(jobSupplierType)
                }
            }
        }

        return PointOfInterestListItem.makeAndSortList(toDisplay)
    }

    override fun onResume() {
        (baseActivity as FragmentFrameActivity).setBackPressListener(EnumTypes.FlowPage.NavToSuppliers, this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        (baseActivity as FragmentFrameActivity).removeBackPressListener(EnumTypes.FlowPage.NavToSuppliers)
    }

    override fun onDestroyView() {
        (list?.adapter as? PointOfInterestItemAdapter)?.stop()
        super.onDestroyView()
    }

    override fun onClick(view: View) {

        // A shared flag that turns repeated taps into no-ops once navigation has started.
        if (Transporter.isClicked) {
            return
        }

        Transporter.isClicked = true

        // The adapter is expected to tag each row view with its list item.
        val selectedIssue = view.tag as PointOfInterestListItem

        val intent = GeoUtil.getGoogleMapsNavIntent(selectedIssue.poi.location)

        baseActivity.startActivityForResult(intent, Director.GMAPSTOSUPCODE)
    }

    override fun onBackPressed(): Boolean {

        val currentJob = user.getCurrentJob(baseActivity)
        if (currentJob != null) {
            //route back to job

            CoroutineScope(DispatchersHelper.main).launch {

                val intent = withContext(DispatchersHelper.IO) {
                    KDirector.getIntoJobIntent(baseActivity, currentJob)
                }

                baseActivity.startActivity(intent)

            }

            // Returns true right away while the intent is still being built on the IO dispatcher,
            // so the caller treats back as handled before the job screen opens.
            return true
        } else {
            return false
        }
    }

    override fun onNavigateBack() {
        if (!onBackPressed()) {
            // Only reached when there is no current job to return to.
            goToLastTrackedOrLanding()
        }
    }
}
