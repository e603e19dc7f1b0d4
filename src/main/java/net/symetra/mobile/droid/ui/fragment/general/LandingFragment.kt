/*
 * Runs the landing screen: a header with the user's name and service provider, a list of job
 * counts whose items open the job list, and a footer whose left button reloads jobs while its icon
 * spins. onCreateView inflates the binding, records the current screen, caches the header views,
 * looks up a camera id and starts watching the refresh state. onViewCreated then fills the header
 * and builds the list, relying on the views cached earlier. The view model supplies the job list,
 * the app version and the refresh state, and the binding exists only from onCreateView until
 * onDestroyView.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.OnSwipeTouch
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.databinding.FragmentLandingBinding
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.model.JobCountListItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.JobCountListAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.viewmodel.LandingViewModel
import net.symetra.mobile.droid.util.refreshAnimation

class LandingFragment : BaseFragment() {
    private val landingViewModel by viewModel<LandingViewModel>()
    private var _binding: FragmentLandingBinding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = _binding!!

    private val refreshRotationAnim: Animation by refreshAnimation()

    private lateinit var spName: AppCompatTextView
    private lateinit var userName: AppCompatTextView

    lateinit var jobCountList: RecyclerView
    private lateinit var jobCountListAdapter: JobCountListAdapter

    private var menuRefreshItem: MenuItem? = null
    /**
     * Set by onLeftFooterSetup; while it is null, changes in refresh state animate nothing.
     */
    private var refreshIcon: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Transporter.CurrentScreen = EnumTypes.FlowPage.Landing
        // container!! throws if the fragment is inflated without a parent container.
        _binding = FragmentLandingBinding.inflate(layoutInflater, container!!, false)
        val root: View = binding.root

        setUpSummaryNavigation(root)

        binding.root.setOnTouchListener(OnSwipeTouch(BaseActivity.mContext))
        doTitle(Director.getPageTitle())

        user.jobId = 0
        // Cached here so setUserData, called later from onViewCreated, can write into these header
        // views.
        userName = binding.pageHeader.pageHeaderTitle
        spName = binding.pageHeader.pageHeaderSubtitle


        if (Build.VERSION.SDK_INT >= 23) {
            val builder = StrictMode.ThreadPolicy.Builder()
            builder.permitAll()
            StrictMode.setThreadPolicy(builder.build())
        }

        // cameraID gets assigned here
        cameraSetUp()
        iFragmentHolder?.onFooter()

        super.onCreateView(inflater, container, savedInstanceState)
        observeRefreshJobState()
        return binding.root
    }

    private fun observeRefreshJobState() {
        // Loading makes the rotation repeat without end. Any other state sets repeatCount to 0, so
        // the rotation ends after its current cycle.
        landingViewModel.jobCardRefreshState.observe(viewLifecycleOwner) { state ->
            if (state is NetworkState.Loading) {
                refreshRotationAnim.repeatCount = Animation.INFINITE
                refreshIcon?.startAnimation(refreshRotationAnim)
            } else {
                refreshRotationAnim.repeatCount = 0
            }
        }
    }

    /**
     * Order matters: setUserData needs the header views cached in onCreateView, and setJobList
     * creates the lateinit adapter that setupRecyclerView attaches, which would throw if read
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setUserData()
        this.jobCountList = view.findViewById(R.id.landing_list)
        this.setJobList()
        this.setupRecyclerView()
    }

    private fun setJobList() {
        // The adapter gets the view's lifecycle owner and uses onItemClick as its click handler.
        jobCountListAdapter = JobCountListAdapter(viewLifecycleOwner, ::onItemClick)

        // The list is computed from user at this moment and submitted once here.
        val jobList = landingViewModel.getLandingFragmentJobList(user)
        jobCountListAdapter.submitList(jobList)
    }

    private fun setupRecyclerView() {
        jobCountList.layoutManager = LinearLayoutManager(requireContext())

        // Add spacing only once
        if (jobCountList.itemDecorationCount == 0) {
            jobCountList.addItemDecoration(Constants.Core.RECYCLER_VIEW_SPACING)
        }

        jobCountList.adapter = jobCountListAdapter
    }

    private fun onItemClick(jobCountListItem: JobCountListItem) {
        // The list type and screen are recorded first so they are set when goto_JobList runs; if
        // director is null they are still recorded, but no navigation happens.
        setCurrentJobListType(jobCountListItem.jobListType)
        FragmentDataUtil.setCurrentScreen(jobCountListItem.flowPage)
        director?.goto_JobList()
    }



    private fun cameraSetUp() { // Initialize

        // On Lollipop and later the lookup runs only while mCameraManager is null, so later views
        // reuse the stored manager and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mCameraManager == null) {
                mCameraManager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
                try {
                    // The first listed camera is used, if any; a CameraAccessException is only logged, and
                    // setup continues.
                    if (mCameraId == null) mCameraManager?.let { mCameraId = it.cameraIdList.firstOrNull() }
                } catch (ce: CameraAccessException) {
                    App.Log.d(this, "Initialize - CAMERA_SERVICE Check", ce)
                }
            }
        } else {
            // use the Intent
            try {
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            } catch (e: Exception) {
                App.Log.d(this, "Initialize -IMAGE_CAPTURE - Check", e)
            }
        }
    }

    private fun setUserData() {
        // Falls back to the User singleton when no user has been set.
        if (user == null) user = User.getInstance()
        val fullName = user.fullName
        val serviceProviderName = user.serviceProviderName

        userName.text = fullName
        // A null service provider name shows a fixed placeholder instead of blank text.
        spName.text = serviceProviderName ?: "Unknown Service Provider"
    }

    override fun onDestroyView() {
        // After this the binding getter throws, so nothing may touch the views past this point.
        _binding = null
        super.onDestroyView()
    }

    override fun onAppVersionSetup(appVersionTextView: AppCompatTextView) {
        appVersionTextView.visibility = View.VISIBLE
        appVersionTextView.text = landingViewModel.appVersion
    }

    override fun onLeftFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Keeps the icon so observeRefreshJobState can spin it; each tap asks the view model to
        // reload the landing jobs.
        refreshIcon = footerIcon
        footerParent.visibility = View.VISIBLE
        footerParent.setOnClickListener {
            landingViewModel.refreshLandingJobs()
        }
    }

    override fun onMiddleFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // INVISIBLE rather than GONE hides this button but keeps its space in the footer.
        footerParent.visibility = View.INVISIBLE
    }

    override fun onRightFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Hidden the same way as the middle button, keeping the footer layout unchanged.
        footerParent.visibility = View.INVISIBLE
    }
}
