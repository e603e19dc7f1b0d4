/*
 * Hosts every app screen in one frame container, with a side drawer menu, a three-box footer and a
 * toolbar. processIntent inflates the layout, reads the job id and screen-name extras, then
 * routeView picks the opening fragment from them or from the current job's state and its saved
 * flow fragments. Drawer items come from the view model's StateFlow, which OnFragmentNavigate
 * refreshes and applyMenuListItems renders, and the fragment in the frame fills the footer through
 * InitFooter. Screen and redirect state live in the shared Transporter object and in user.jobId.
 * Local broadcast receivers are registered in onResume and removed in onPause.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Response
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.databinding.ActivityFragmentFrameBinding
import net.symetra.mobile.droid.databinding.CustomSnackbarBinding
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.interfaces.IFragmentHolder
import net.symetra.mobile.droid.datacontracts.interfaces.IMenuAction
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.datacontracts.util.JobDetailParser
import net.symetra.mobile.droid.helper.JobCountsHelper
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.NetworkUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.model.DrawerMenuListItem
import net.symetra.mobile.droid.model.DynamicFlow
import net.symetra.mobile.droid.network.volley.v1.response.GETFlowsResponse
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.DrawerMenuListAdapter
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.fragment.general.JobsFragment
import net.symetra.mobile.droid.ui.fragment.general.MessageListFragment
import net.symetra.mobile.droid.ui.view.viewmodel.FragmentFrameActivityViewModel
import net.symetra.mobile.droid.util.AndroidUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.ServiceStartOnBoot
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService
import net.symetra.mobile.droid.worker.background.jobintentservice.GetBillOfQuantityService
import net.symetra.mobile.droid.worker.method.AutoOnSiteHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives downloaded flow lists as a Volley response listener (onResponse), is told about
 * fragment navigation through IMenuAction (OnFragmentNavigate) and serves the toolbar menu as a
 * MenuProvider.
 */
class FragmentFrameActivity : BaseActivity(), Response.Listener<GETFlowsResponse>, IMenuAction, MenuProvider {

    companion object {
        /**
         * 1000 * 60 * 60 * 24 gives 86,400,000 milliseconds.
         */
        const val UPDATE_FLOWS_INTERVAL = 1000 * 60 * 60 * 24 // 1 day
        /**
         * Lives in the companion object, so every instance of this activity shares one value.
         */
        var messageCnt: Int = 0
        /**
         * The class name with the suffix appended and no separator, for example
         * "net.symetra.mobile.droid.ui.activity.FragmentFrameActivityINTENT_JOB_ID".
         */
        val EXTRA_JOB_ID: String = FragmentFrameActivity::class.java.name + "INTENT_JOB_ID"
    }

    /**
     * Set on every processIntent call, so onNewIntent swaps in a new view hierarchy.
     */
    private lateinit var binding: ActivityFragmentFrameBinding
    /**
     * Passed, with the job, to JobDetailParser.parse in setCurrentJobAndParseData.
     */
    private var data: String? = null
    /**
     * Filled in processIntent only when App.canSuckOnIt() returns true. mCameraId is the first
     * entry of cameraIdList and stays null if that lookup throws.
     */
    private var mCameraManager: CameraManager? = null
    private var mCameraId: String? = null
    /**
     * Built in setupDrawerRecyclerView and given new lists by applyMenuListItems.
     */
    private lateinit var menuListAdapter: DrawerMenuListAdapter
    /**
     * Created on the first onResume and kept afterwards, so later resumes register the same object
     * that onPause unregistered.
     */
    private var softInputBroadcastReceiver: BroadcastReceiver? = null
    /**
     * A second drawer toggle, built without the toolbar in setupDrawerToggleInActionBar.
     * onMenuItemSelected forwards home presses to it, so it must have been set by a menu list
     * first.
     */
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Held by this instance; it is the toggle from the last menu list applied.
     */
    private var drawerListener: ActionBarDrawerToggle? = null
    /**
     * Kept so that observeMenuItems can cancel the previous collector before it starts a new one.
     */
    private var menuItemsJob: kotlinx.coroutines.Job? = null
    /**
     * The "fragment" extra, or "" when it is absent. routeView reads it only while user.jobId is
     * 0.
     */
    private var fragmentName = ""
    /**
     * The "NotificationFragment" extra as a string, "" unless present. routeView compares it with
     * "NewJobs", "MessageGroup" and "NewPing".
     */
    private var NotificationFragment = ""
    private val fragmentFragmentActivityViewModel: FragmentFrameActivityViewModel by viewModel()
    /**
     * Stays -1 until setFooterVisibility stores a View visibility constant.
     */
    private var desiredAppFooterVisibility = -1
    /**
     * Holds one listener per page, and setting a page again replaces its old listener.
     * onBackPressed looks up the entry for Transporter.CurrentScreen.
     */
    private val backPressListenerHashMap = HashMap<FlowPage, BackPressListener>()

    private val refreshUiReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val what = intent.getStringExtra("what")
            // Only "what" equal to "new_note-received" does anything; every other value, null
            // included, is ignored.
            when (what) {
                "new_note-received" -> {
                    // Asks the fragment now in frameContainer to set up the footer again. An empty
                    // container is skipped, and the fragment is cast to BaseFragment.
                    val fragment = supportFragmentManager.findFragmentById(R.id.frameContainer)

                    if (fragment != null) {
                        InitFooter(fragment as BaseFragment)
                    }
                }
            }
        }
    }

    /**
     * Registered for "EVENT_INTERNET_CHANGED" local broadcasts; it shows the message it gets in a
     * snackbar.
     */
    var connectionStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val view = findViewById<View>(android.R.id.content)
            val connectionStatusMessage = intent.getStringExtra("message")

            // Red only when the message equals the no_internet string exactly; any other text gets
            // green.
            val color = if (connectionStatusMessage == getString(R.string.no_internet)) {
                resources.getColor(android.R.color.holo_red_light)
            } else {
                resources.getColor(android.R.color.holo_green_dark)
            }

            // The "message" extra is required, because !! throws NullPointerException when it is
            // missing. LENGTH_INDEFINITE keeps the bar up until OK is tapped.
            val snackbar = Snackbar.make(view, connectionStatusMessage!!, Snackbar.LENGTH_INDEFINITE)
                .apply {
                    this.view.setBackgroundColor(color)
                    setAction(getString(R.string.notify_ok)) {
                        dismiss()
                    }
                    setActionTextColor(resources.getColor(android.R.color.white))
                }

            snackbar.show()
        }
    }

    fun showProgressBar() {
        binding.ffProgbar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        binding.ffProgbar.visibility = View.GONE
    }

    /**
     * The layout is inflated inside processIntent, not here, so onCreate and onNewIntent take the
     * same path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidUtil.checkPlayServices(this)
        // Assigned before super.onCreate, so it is already set while BaseActivity's onCreate runs.
        mActivity = this

        super.onCreate(savedInstanceState)

        // Init doTitle lambda
        doTitle = { title -> setTitle(title) }

        val intent = intent
        processIntent(intent)
        registerConnectionStatusReceiver()
        // Routes toolbar menu creation and item clicks to onCreateMenu and onMenuItemSelected
        // below.
        addMenuProvider(this)
    }

    private fun setupDrawerRecyclerView() {
        // Runs inside processIntent, so each new binding gets a fresh adapter. A click on an item
        // leads to selectItem.
        binding.drawerList.layoutManager = LinearLayoutManager(this)
        menuListAdapter = DrawerMenuListAdapter(this) { menuListItem, position ->
            onDrawerListItemClicked(menuListItem, position)
        }
        binding.drawerList.adapter = menuListAdapter
    }

    private fun observeMenuItems() {
        // processIntent runs again on onNewIntent; cancelling first stops two collectors from both
        // applying lists.
        menuItemsJob?.cancel()
        menuItemsJob = lifecycleScope.launch {
            // Collection pauses when the activity drops below STARTED and restarts with the
            // current list when it is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished applyMenuListItems when a newer list is
                // emitted.
                fragmentFragmentActivityViewModel.drawerMenuItemListStateFlow.collectLatest {
                    applyMenuListItems(it)
                }
            }
        }
    }

    private fun onDrawerListItemClicked(menuListItem: DrawerMenuListItem, position: Int) {
        selectItem(menuListItem, position)
    }

    private fun registerConnectionStatusReceiver() {
        // onCreate and onResume both call this method. Unregistering first keeps the receiver from
        // being registered twice, which would show each snackbar twice.
        Notify.with(this)
            .localBroadcast()
            .unregisterReceiver(connectionStatusReceiver)
        Notify.with(this)
            .localBroadcast()
            .registerReceiver(connectionStatusReceiver, IntentFilter("EVENT_INTERNET_CHANGED"))
    }

    /**
     * Closing the drawer consumes the press; otherwise the page listener or default back handling
     * runs.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        // Cases: with no listener for the current page, default handling runs. A listener that
        // returns true consumes the press, and one that returns false lets default handling run.
        var shouldNotifyActivityBackPress = false

        if (backPressListenerHashMap.containsKey(Transporter.CurrentScreen)) {
            val backPressListener = backPressListenerHashMap[Transporter.CurrentScreen]

            if (backPressListener != null) {
                val wasBackPressHandled = backPressListener.onBackPressed()
                shouldNotifyActivityBackPress = !wasBackPressHandled
            } else {
                shouldNotifyActivityBackPress = false
            }
        } else {
            shouldNotifyActivityBackPress = true
        }

        if (shouldNotifyActivityBackPress) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()

        // Null before the first onResume. The field is not cleared, so the next onResume registers
        // the same receiver again.
        if (softInputBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(BaseFragment.baseActivity).unregisterReceiver(softInputBroadcastReceiver!!)
        }

        // Removes what onResume registered, so no receiver touches this activity's views while it
        // is paused.
        Notify.with(this)
            .localBroadcast()
            .unregisterReceiver(refreshUiReceiver)

        Notify.with(this)
            .localBroadcast()
            .unregisterReceiver(connectionStatusReceiver)
    }

    override fun onResume() {
        super.onResume()

        AndroidUtil.checkPlayServices(this)
        // Registers again the receiver that onPause removed.
        registerConnectionStatusReceiver()

        checkMinVersion()

        JobCountsHelper.refresh(this)

        // hide the footer while the keyboard is open
        if (softInputBroadcastReceiver == null) {
            // Built only once. The null check keeps later resumes from creating new instances that
            // onPause could not unregister.
            softInputBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("mobile.collective101.com.a4sure.actions.KEYBOARD_CHANGE_DETECTED" == intent.action) {
                        val heightDiff = intent.getIntExtra("HeightDiff", 0)

                        // For example, a HeightDiff of 450 hides the footer and 120 shows it. A
                        // missing extra reads as 0 and shows it.
                        if (heightDiff > 300) {
                            // keyboard is up, hide footer
                            setFooterVisibility(View.GONE, true)
                        } else {
                            setFooterVisibility(View.VISIBLE, true)
                        }
                    }

                }
            }
        }

        // Pairs with the unregister in onPause and uses the filter that BaseFragment provides.
        LocalBroadcastManager.getInstance(BaseFragment.baseActivity).registerReceiver(softInputBroadcastReceiver!!, BaseFragment.getGlobalLayoutListenerBoradcastIntentFilter())
        // Started on every resume, not only on boot.
        startService(Intent(this, ServiceStartOnBoot::class.java))
        // The version text is written only when the current screen is Landing.
        if (Transporter.CurrentScreen == FlowPage.Landing) {
            binding.appVersion.text = App.getAppVersionText(BaseFragment.baseActivity)
        }
        // Queued on every resume.
        GetBillOfQuantityService.enqueueWork(this, Intent(this, GetBillOfQuantityService::class.java))

        // Registers the receiver that handles "new_note-received"; onPause removes it.
        Notify.with(this)
            .localBroadcast()
            .registerRefreshUIReceiver(refreshUiReceiver)
    }

    private fun checkMinVersion() {
        App.checkMinVersion(this)
    }

    /**
     * When there is no action bar, the error is logged and the title is left as it was.
     */
    fun setTitle(title: String) {
        val ab = supportActionBar

        if (ab != null) {
            ab.title = title
        } else {
            App.Log.e(this, "setTitle: unable to set the title as getSupportActionBar() returns null")
        }
    }

    /**
     * Method used to handle intents passed to the activity, used from the onCreate and onNewIntent lifecycle methods
     *
     * @param intent
     */
    @Suppress("SameParameterValue")
    private fun processIntent(intent: Intent) {
        binding = ActivityFragmentFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupDrawerRecyclerView()
        observeMenuItems()

        if (intent.hasExtra(EXTRA_JOB_ID)) {
            // Read only when the extra is present, so a missing extra keeps whatever jobId user
            // already held. A present extra with no long value reads as 0.
            user.jobId = intent.getLongExtra(EXTRA_JOB_ID, 0)
        }

        // the notification the activity was opened from, if any
        if (intent.hasExtra("NotificationFragment")) {
            // If the extra exists but holds null, the string becomes "null".
            NotificationFragment = intent.getSerializableExtra("NotificationFragment").toString()
        }

        if (Transporter.PreviousScreen == null) {
            Transporter.PreviousScreen = FlowPage.Landing
        }

        setSupportActionBar(binding.toolbar)

        // A nonzero job id marks Landing for now, and routeView then opens the screen that the
        // job's state calls for.
        if (user.jobId != 0L) {
            // set current screen to Landing
            FragmentDataUtil.setCurrentScreen(FlowPage.Landing)
        } else {
            fragmentName = if (intent.hasExtra("fragment")) {
                intent.getStringExtra("fragment")!!
            } else {
                ""
            }

            // Only four names are mapped here. "TodaysJobs", "ScheduledJobs" and "AllJobs" fall to
            // Landing at this point, and routeView then sets their own screens.
            when (fragmentName) {
                "MessageGroup" -> FragmentDataUtil.setCurrentScreen(FlowPage.MessageGroup)
                "NewJobs" -> FragmentDataUtil.setCurrentScreen(FlowPage.NewJobs)
                "TomorrowsJobs" -> FragmentDataUtil.setCurrentScreen(FlowPage.TomorrowsJobs)
                "JobAllocation" -> FragmentDataUtil.setCurrentScreen(FlowPage.JobAllocation)
                else -> FragmentDataUtil.setCurrentScreen(FlowPage.Landing)
            }
        }

        // Shared through a static field. Fragments call it to have the activity set up the footer
        // again from whatever fragment is in frameContainer.
        BaseFragment.iFragmentHolder = IFragmentHolder {
            val fragment = supportFragmentManager.findFragmentById(R.id.frameContainer)

            if (fragment != null) {
                InitFooter(fragment as BaseFragment)
            }
        }

        // Without a camera, a dialog is shown whose OK finishes the activity and ends the process.
        // The return skips camera lookup and routeView, so no screen is opened.
        if (!applicationContext
                .packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        ) {
            val alert = AlertDialog.Builder(mActivity).create()
            alert.setTitle("Error !!")
            alert.setMessage("Your device doesn't support a camera!")
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ ->
                finish()
                System.exit(0)
            }

            alert.show()

            return
        }

        // Instantiate a Camera Manager
        if (App.canSuckOnIt()) {
            mCameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

            try {
                // An empty cameraIdList throws an index error, which the general catch logs, and
                // mCameraId stays null.
                mCameraId = mCameraManager!!.cameraIdList[0]
            } catch (e: CameraAccessException) {
                App.Log.e(this, "", e)
            } catch (e: Exception) {
                App.Log.e(this, "Error getting CameraID", e)
            }
        }

        // Called last so that the job id, current screen and footer holder are all set before
        // routing reads them.
        routeView()
    }

    override fun OnFragmentNavigate() {
        // With no network, a toast is shown, but the menu is still rebuilt and the drawer still
        // closed.
        if (!NetworkUtil.IsNetworkConnectionAvailable(mActivity)) {
            Notify.with(mActivity).toast().text(R.string.no_internet).show()
        }

        val currentUser = user
        // The rebuilt list reaches applyMenuListItems through the StateFlow collected in
        // observeMenuItems.
        fragmentFragmentActivityViewModel.buildMenuDataSet(currentUser)

        // Close menu drawer
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Order: listeners are cleared, then the fragment fills the version text and the left, right
     * and middle footer boxes.
     */
    fun InitFooter(fragment: BaseFragment) {
        // A fragment that sets no click listener on a box would otherwise keep the listener of the
        // fragment shown before it.
        resetFooterClickListeners()
        fragment.onAppVersionSetup(binding.appVersion)
        fragment.onLeftFooterSetup(binding.ffLeftBox, binding.ffLeftImage, binding.ffLeftText)
        fragment.onRightFooterSetup(binding.ffRightBox, binding.ffRightImage, binding.ffRightText)
        fragment.onMiddleFooterSetup(binding.ffMiddleBox, binding.ffMiddleImage, binding.ffMiddleText)
    }

    private fun resetFooterClickListeners() {
        binding.ffLeftBox.setOnClickListener(null)
        binding.ffRightBox.setOnClickListener(null)
        binding.ffMiddleBox.setOnClickListener(null)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes come from Director and mark which map navigation is returning; other codes
        // go to the base class.
        when (requestCode) {
            // returning from Google Maps navigation to a job
            Director.GMAPSTOJOBCODE -> {
                // Only a false result shows the error dialog, and its OK opens Landing.
                if (director.onResultFromNavigationToJob() == false) {
                    App.Log.e(this, "onActivityResult, returning from GoogleMaps and job() is null")
                    Notify.with(BaseFragment.baseActivity)
                        .dialog()
                        .title(R.string.oops)
                        .message(R.string.something_gone_wrong)
                        .positive({ _,_ ->
                            director.goTo_Landing()
                        }, R.string.notify_ok)
                        .show()
                }
            }

            Director.GMAPSTOSUPCODE -> {
                if (Transporter.CurrentScreen == FlowPage.NavToSuppliers) {
                    // The flag is cleared before the job or Landing is opened.
                    Transporter.isClicked = false

                    val jobId = user.jobId

                    if (jobId == 0L) {
                        director.goTo_Landing()
                    } else {
                        // getIntoJobIntent runs on a worker thread; only startActivity is posted
                        // back to the UI thread. A job no longer on the device gives no intent,
                        // and landing opens instead.
                        val thread = Thread {
                            val nextIntent = director.getIntoJobIntent(this@FragmentFrameActivity, jobId)

                            runOnUiThread {
                                if (nextIntent != null) startActivity(nextIntent) else director.goTo_Landing()
                            }
                        }

                        thread.start()
                    }
                } else {
                    // Chooses the answer label. For example, on HaveCollectedStock the answer is
                    // nav_me_store, on EnRouteItemCollection it is yes_nav_me, and on any other
                    // page it is nav_me.
                    var navMe = getString(R.string.nav_me)

                    if (Transporter.CurrentScreen == FlowPage.EnRouteItemCollection) {
                        navMe = getString(R.string.yes_nav_me)
                    } else if (Transporter.CurrentScreen == FlowPage.HaveCollectedStock) {
                        navMe = getString(R.string.nav_me_store)
                    }

                    // StockInfoDisplay opens first, then the chosen label is stored as a
                    // single-button answer on the current job.
                    director.goTo_StockInfoDisplay()
                    FragmentDataUtil.setAnswer(BaseFragment.baseActivity, User.getInstance().currentJob, AnswerType.SingleButton, StringUtil.toList(navMe))
                }
            }
            Director.GMAPSTOSTORECODE -> {
                // Same label choice and order as in the supplier branch, but without the
                // NavToSuppliers check.
                var navMe = getString(R.string.nav_me)

                if (Transporter.CurrentScreen == FlowPage.EnRouteItemCollection) {
                    navMe = getString(R.string.yes_nav_me)
                } else if (Transporter.CurrentScreen == FlowPage.HaveCollectedStock) {
                    navMe = getString(R.string.nav_me_store)
                }

                director.goTo_StockInfoDisplay()
                FragmentDataUtil.setAnswer(BaseFragment.baseActivity, User.getInstance().currentJob, AnswerType.SingleButton, StringUtil.toList(navMe))
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Parses the data package into the job first, then stores the result as the user's current job
     * and returns what setCurrentJob returns.
     */
    private fun setCurrentJobAndParseData(currentJob: Job): Job {
        // here we parse data package into cols/values
        return user.setCurrentJob( JobDetailParser.parse(BaseFragment.baseActivity, data, currentJob))
    }

    fun applyMenuListItems(menuListItems: List<DrawerMenuListItem>?) {
        // A null list throws here because of !!.
        menuListAdapter.submitList(menuListItems!!)

        // Removes the toggle from the previous list, so repeated calls leave only one toolbar
        // toggle attached.
        drawerListener?.let { binding.drawerLayout.removeDrawerListener(it) }
        drawerListener = object: ActionBarDrawerToggle(this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.drawer_open,
            R.string.drawer_close) {}


        binding.drawerLayout.addDrawerListener(drawerListener!!)
        // Locked closed stops swipe gestures from opening the drawer, but openDrawer calls such as
        // those in toggleSliderMenu and onKeyDown still open it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        supportActionBar?.also { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setHomeButtonEnabled(true)
        }

        drawerListener!!.isDrawerIndicatorEnabled = true
        drawerListener!!.syncState()

        // After the toolbar toggle, a second toggle is attached through the action bar. It is the
        // one that onMenuItemSelected uses.
        setupDrawerToggleInActionBar()
    }

    private fun setupDrawerToggleInActionBar() {
        // Sets the toolbar again as the action bar before enabling the home button on it.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Checked because the lateinit toggle does not exist on the first call. Later calls detach
        // the old one before replacing it.
        if (::toggle.isInitialized) binding.drawerLayout.removeDrawerListener(toggle)
        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.isDrawerIndicatorEnabled = true
        toggle.syncState()
    }

    fun setBackPressListener(thePage: FlowPage, listener: BackPressListener) {
        // A later call for the same page replaces the earlier listener.
        backPressListenerHashMap[thePage] = listener
    }

    fun removeBackPressListener(thePage: FlowPage) {
        // Once removed, back presses on that page go to default handling.
        backPressListenerHashMap.remove(thePage)
    }

    private fun toggleSliderMenu() {
        // If the drawer layout is a visible start gravity layout, close it.  Else open it.
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Merges the downloaded flows with the ones stored in the database.
     */
    override fun onResponse(response: GETFlowsResponse) {
        // put the fetch time long with our prefs.
        UserPreferences.with(this).setLong("flows_update", System.currentTimeMillis())

        // Database reads and writes run on a plain worker thread, away from the UI thread.
        val thread = Thread {
            // flow handling
            val flowDao = AppDatabase.getDb(this@FragmentFrameActivity).flowDao
            val _allFlows = flowDao.getAll()

            val _allFlowsApi = ArrayList<DynamicFlow>()
            val _allFlowsFinal = ArrayList<DynamicFlow>()
            var isFound: Boolean

            for (flowJson in response.flows) {
                _allFlowsApi.add(DynamicFlow.deserialize(flowJson.asJsonObject.toString()))
            }

            // Matches by id. Example: stored {A v1, B v2} and downloaded {A v2, C v1} give {A v2
            // from the download, C v1}. An equal version keeps the stored copy.
            for (flow in _allFlowsApi) {
                isFound = false

                for (flow1 in _allFlows) {
                    if (flow.id == flow1.id) {
                        isFound = true

                        // check if update needed: the api holds the most up to date version, so
                        // take that one when the versions differ
                        if (flow.version != flow1.version) {
                            _allFlowsFinal.add(flow)
                        } else {
                            _allFlowsFinal.add(flow1)
                        }

                        break
                    }
                }

                if (!isFound) {
                    _allFlowsFinal.add(flow)
                }
            }

            // empties the flow data table and stores the merged flows
            flowDao.deleteAll()
            // insert is a suspend call; runBlocking waits for it on this worker thread.
            runBlocking { flowDao.insert(_allFlowsFinal) }
        }

        thread.start()
    }


    private fun selectItem(menuListItem: DrawerMenuListItem, position: Int) {
        // The drawer closes before navigating, whichever item was chosen.
        binding.drawerLayout.closeDrawers()

        // Ids with no branch here, such as 14, fall to the empty else and do nothing.
        when (menuListItem.menuItemId) {
            0 -> director.goTo_Landing()
            1 -> {
                // Items 1 to 4 set the current screen and clear the job id before the director
                // opens the list.
                FragmentDataUtil.setCurrentScreen(FlowPage.NewJobs)
                user.jobId = 0

                director.goTo_NewJobs()

                // the user has showed interest in the new jobs, dismiss the notification if it was being shown...
                Notify.with(this)
                    .notification()
                    .cancel(Notify.ID_JOBS)
            }

            2 -> {
                FragmentDataUtil.setCurrentScreen(FlowPage.TodaysJobs)
                user.jobId = 0

                director.goTo_TodaysJobs()
            }

            3 -> {
                FragmentDataUtil.setCurrentScreen(FlowPage.TomorrowsJobs)
                user.jobId = 0

                director.goTo_TomorrowsJobs()
            }

            4 -> {
                FragmentDataUtil.setCurrentScreen(FlowPage.AllJobs)
                user.jobId = 0

                director.goTo_AllJobs()
            }

            5 -> {
                // Items 5 to 7 clear the job id but leave the current screen to the director call.
                user.jobId = 0

                director.goTo_NewJobAllocation()
            }

            6 -> {
                user.jobId = 0

                director.goTo_CollectionJobs()
            }

            7 -> {
                user.jobId = 0

                director.goTo_AwaitingStockJobs()
            }

            8 -> director.goTo_JobCard()
            9 -> director.goTo_NavToSuppliers()
            10 -> director.goTo_Navigation()
            11 -> {
                director.goTo_PhotoCaptureAdditional()

                // Set between the two director calls, on whatever Transporter.mRedirectFlowData
                // holds once goTo_PhotoCaptureAdditional returns.
                Transporter.mRedirectFlowData.mFromMenu = true

                director.goTo_PhotoCapture()
            }

            12 -> director.goTo_SelectJobForPhoto()
            13 -> {
                user.jobId = 0

                director.goTo_MessageGroup()

                Notify.with(this)
                    .notification()
                    .cancel(Notify.ID_MESSAGES)
            }

            15 -> Navigator.Logout()
            16 -> director.goTo_Messages()
            17 -> director.goTo_ReasonForPausing()
            18 -> director.goTo_CancelJobConfirm()
            19 -> director.goTo_Review()
            20 -> startActivity(Intent(this, SettingsActivity::class.java))
            21 -> {
                // only available on dev, UAT and local environments
                if (App.Environment.isDev() || App.Environment.isUAT() || App.Environment.isLocal()) {
                    AllInfoService.enqueuePeriodicRefreshWork(this)
                }
            }

            22 -> {
                director.goTo_DigitalIdFragment()
            }
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // drawerListener must already be set by applyMenuListItems before a configuration change
        // arrives.
        drawerListener!!.onConfigurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, e: KeyEvent): Boolean {
        // The hardware menu key opens or closes the drawer and consumes the event; other keys take
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // isDrawerOpen checks for a fully open drawer, while toggleSliderMenu and
            // onBackPressed use isDrawerVisible, which also counts a partly open drawer.
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawers()
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }

            return true
        }

        return super.onKeyDown(keyCode, e)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Runs the full setup again: new binding, drawer adapter, menu collector, extras and
        // routing.
        processIntent(intent)
    }

    private fun setFooterVisibility(visibility: Int,
                                    fromKeyboardDetection: Boolean) {
        // Set the desiredAppFooterVisibility to the visibility sent through this method
        desiredAppFooterVisibility = visibility

        binding.appFooter.visibility = visibility
    }


    fun setFooterVisibility(visibility: Int) {
        // The public overload used outside keyboard detection.
        setFooterVisibility(visibility, false)
    }

    /**
     * Chooses and opens the first screen. With no job id, it opens a named list, a notification
     * target or Landing. With a job id, it resumes a saved flow fragment or routes by the job's
     * state.
     */
    private fun routeView() {
        var theJob: Job?
        var theFlowData: FragmentData? = null

        if (user.jobId == 0L) {
            when (fragmentName) {
                "MessageGroup" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.MessageGroup)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Notify.with(this)
                        .notification()
                        .cancel(Notify.ID_MESSAGES)

                    Navigator.doNavigation(MessageListFragment())
                    return
                }

                "NewJobs" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.NewJobs)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Notify.with(this)
                        .notification()
                        .cancel(Notify.ID_JOBS)

                    Navigator.doNavigation(JobsFragment.NewJobsInstance())
                    return
                }

                "TodaysJobs" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.TodaysJobs)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Notify.with(this)
                        .notification()
                        .cancel(Notify.ID_JOBS)

                    Navigator.doNavigation(JobsFragment.TodaysJobsInstance())
                    return
                }

                "ScheduledJobs" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.TomorrowsJobs)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Notify.with(this)
                        .notification()
                        .cancel(Notify.ID_JOBS)

                    Navigator.doNavigation(JobsFragment.TomorrowsJobsInstance())
                    return
                }

                "AllJobs" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.AllJobs)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Notify.with(this)
                        .notification()
                        .cancel(Notify.ID_JOBS)

                    Navigator.doNavigation(JobsFragment.AllJobsInstance())
                    return
                }

                "JobAllocation" -> {
                    FragmentDataUtil.setCurrentScreen(FlowPage.JobAllocation)

                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null

                    Navigator.doNavigation(JobsFragment.NewJobAllocationInstance())
                    return
                }
                else -> {}
            }

            // the activity was opened from a notification
            if (Transporter.CurrentScreen == FlowPage.Landing && NotificationFragment != "") {
                if (NotificationFragment == "NewJobs") {
                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null
                    Transporter.NotificationPage = FlowPage.NewJobs
                } else if (NotificationFragment == "MessageGroup") {
                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null
                    Transporter.NotificationPage = FlowPage.MessageGroup
                } else if (NotificationFragment == "NewPing") {
                    Transporter.mRedirectFlowData = null
                    Transporter.mFragments = null
                    Transporter.NotificationPage = FlowPage.JobRequests
                }
            }

            director.goTo_Landing()
        } else {
            // A nonzero job id takes this path.
            theJob = user.getCurrentJob(BaseFragment.baseActivity)

            if (theJob == null) {
                // When the job is missing, the id is cleared and routing runs once more, this time
                // on the no-job path.
                user.jobId = 0
                routeView()
            } else {
                if (user.canChange(theJob)) {
                    val job: Job = setCurrentJobAndParseData(theJob)

                    // The last saved flow fragment is used as the point to resume from.
                    if (FragmentDataUtil.getFlowFragments().size > 0) {
                        theFlowData = FragmentDataUtil.getFlowFragments()[FragmentDataUtil.getFlowFragments().size - 1] as FragmentData
                    }

                    // Example: the saved fragment has mState 24 but the job is now in 36, so the
                    // saved flows are cleared and state 36 is routed below.
                    if (theFlowData != null && (job.stateId != theFlowData.mState)) {
                        FragmentDataUtil.clear()
                        theFlowData = null
                    }

                    // A saved fragment is resumed only when its state matches the job and it is
                    // not marked as changed.
                    if (theFlowData != null && !theFlowData.mStateChanged) {
                        // resume the saved flow fragment
                        Transporter.mFragmentIndex = theFlowData.mIndex
                        Transporter.mRedirectFlowData = theFlowData
                        FragmentDataUtil.setCurrentScreen(theFlowData.mFragment)
                        FragmentDataUtil.setJobStateForJobFlowFragment(BaseFragment.baseActivity, job)
                        director.goTo(theFlowData.mFragment)
                    } else {
                        // A saved fragment marked as changed keeps its index and job state,
                        // otherwise everything saved is cleared. Both then fall through to the
                        // state switch.
                        if (FragmentDataUtil.getFlowFragments().size > 0 && theFlowData != null) {
                            Transporter.mFragmentIndex = theFlowData.mIndex
                            FragmentDataUtil.setJobStateForJobFlowFragment(BaseFragment.baseActivity, job)
                        } else {
                            FragmentDataUtil.clear()
                        }


                        // Every state branch opens a screen through director; states not listed go
                        // to NoAction.
                        when (job.stateId) {
                            22, 181 -> {
                                // Clears the id and runs routing again, which ends on the no-job
                                // path.
                                user.jobId = 0
                                routeView()
                            }

                            23 -> {
                                director.goTo_EnRoute()
                            }

                            24 -> {
                                // With claimType 28, skills 1, 20 and 29 go to the geyser check
                                // and any other skill goes to WorkDone.
                                if (job.helper.claimType == 28) {
                                    if ((job.skillID == 1) or (job.skillID == 20) or
                                        (job.skillID == 29)
                                    ) {
                                        routeWIPGeyser(job)
                                    } else {
                                        director.goTo_WorkDone()
                                    }
                                } else {
                                    // Example: state 24, claimType 5, skill 14 opens AssessTheJob,
                                    // and skill 7 falls to routeWIPDefault.
                                    when (job.skillID) {
                                        1, 20, 29 -> {
                                            routeWIPGeyser(job)
                                        }

                                        14 -> director.goTo_AssessTheJob()
                                        42, 44, 45 ->
                                            director.goTo_AssessTheJob()

                                        54, 55 -> {
                                            // tempState is set to 26 before photo capture opens
                                            // with the default after-work strings. The fragment is
                                            // then recorded and the current screen opened.
                                            job.tempState = 26
                                            director.goTo_PhotoCapture(
                                                getString(R.string.photo_instruction_after_work),
                                                getString(R.string.photo_purpose_after_default),
                                                getString(R.string.note_instruction_default),
                                                getString(R.string.note_prefix_default),
                                                getString(R.string.note_suffix_default)
                                            )

                                            FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
                                            director.goTo(Transporter.CurrentScreen)
                                        }

                                        else -> routeWIPDefault()
                                    }
                                }
                            }

                            32, 37, 106 -> {
                                director.goTo_OnSiteCheck()
                            }

                            35, 161 -> {
                                director.goTo_WorkPaused()
                            }

                            36 -> {
                                // State 36 uses the same skill routing as state 24 without the
                                // claimType 28 check.
                                when (job.skillID) {
                                    1, 20, 29 -> {
                                        routeWIPGeyser(job)
                                    }

                                    14 -> director.goTo_AssessTheJob()
                                    42, 44, 45 ->
                                        director.goTo_AssessTheJob()

                                    54, 55 -> {
                                        job.tempState = 26
                                        director.goTo_PhotoCapture(
                                            getString(R.string.photo_instruction_after_work),
                                            getString(R.string.photo_purpose_after_default),
                                            getString(R.string.note_instruction_default),
                                            getString(R.string.note_prefix_default),
                                            getString(R.string.note_suffix_default)
                                        )

                                        FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
                                        director.goTo(Transporter.CurrentScreen)
                                    }

                                    else -> routeWIPDefault()
                                }
                            }

                            61 -> {
                                director.goTo_CanCompleteAssessment()
                            }

                            87 -> {
                                // if the TL location is on site, move the job to state 24 and
                                // send it, as onSiteDirect does
                                if (AutoOnSiteHelper.isTLLocationOnSite(user, job)) {
                                    job.helper.setStateId(this, 24) { helper ->
                                        helper.updateJobToServer(this, "Updated state - Quote is approved, continuing work")
                                        director.showQuoteApprovedAlertAndGoToLanding(this)
                                    }
                                } else {
                                    // tag the job as coming from state 87 and go to EnRoute...
                                    job.helper.setFROM_87_TAG(this) { helper ->
                                        helper.updateJobToServer(this, "updated job_information - set \"mobi_from_87\" tag for tracking")
                                        director.goTo_EnRoute()
                                    }
                                }
                            }

                            89, 92, 97 -> {
                                director.goTo_SetAppointmentDate()
                            }

                            90, 137 -> {
                                director.goTo_EnRoute()
                            }

                            98 -> {
                                director.goTo_AssessTheJob()
                            }

                            136 -> {
                                // Opens the screen, records it as a flow fragment, then goes to
                                // the fragment held in the redirect data.
                                director.goTo_StockInfoDisplay()
                                FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
                                director.goTo(Transporter.mRedirectFlowData.mFragment)
                            }

                            153 -> {
                                director.goTo_EnRouteItemCollection()
                            }

                            189 -> {
                                director.goTo_AmpCollectingSpares()
                            }

                            205 -> {
                                director.goTo_JobReworkAccept()

                                FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)

                                director.goTo(Transporter.mRedirectFlowData.mFragment)
                            }

                            246, 279 -> {
                                // States 246 and 279 open the purchase-replacement screen with a
                                // preset answer.
                                launchPurchaseReplacement(job)
                            }

                            else -> {
                                // Unlisted states record a NoAction flow fragment and open the
                                // current screen.
                                director.goTo_NoAction()
                                FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
                                director.goTo(Transporter.CurrentScreen)
                            }
                        }
                    }
                } else {
                    // Force to the No Action view when no user changes can be made.
                    director.goTo_NoAction()
                    FragmentDataUtil.addFlowFragment(theJob, Transporter.mRedirectFlowData)
                    director.goTo(Transporter.CurrentScreen)
                }
            }
        }
    }

    private fun launchPurchaseReplacement(job: Job) {
        director.goTo_ShowPurchaseReplacementFragment()
        // Stores "Items not purchased" as a multi-button answer on the job after the screen opens.
        FragmentDataUtil.setAnswer(BaseFragment.baseActivity, job, AnswerType.MultiButton, StringUtil.toList("Items not purchased"))
    }

    private fun routeWIPGeyser(job: Job?) {
        // Opens GeyserStock when the job has no geyser consignment data, and otherwise the default
        // work screen. A null job throws because of !!.
        var done = true

        // ask for the geyser data if we don't have it.
        if (job!!.helper.doesNotHaveGeyserConsignmentData(BaseFragment.baseActivity)) {
            director.goTo_GeyserStock()
            done = false
        }

        if (done) {
            routeWIPDefault()
        }
    }

    private fun routeWIPDefault() {
        // QA in-field technicians go to AssessTheJob, and everyone else goes to WorkDone.
        if (user.isQAInFieldTechnician) {
            // is QA job...
            director.goTo_AssessTheJob()
        } else {
            // normal job
            director.goTo_WorkDone()
        }
    }

    fun showSnackBar(title: String?, message: String?) {
        // Returns at once while the activity is finishing. Otherwise the work is posted to the UI
        // thread, so background threads may call it.
        if (isFinishing) return
        this.runOnUiThread {
            // The message must not be null. binding here still means the activity's layout,
            // because the local binding below hides it only from the next line on.
            val snack = Snackbar.make(binding.frameContainer, message!!, Snackbar.LENGTH_LONG)
            val binding = CustomSnackbarBinding.inflate(layoutInflater)
            // The default background is made transparent so that only the custom layout added
            // below shows.
            snack.view.setBackgroundColor(Color.TRANSPARENT)
            val layout = snack.view as Snackbar.SnackbarLayout

            // use the slide animation
            snack.animationMode = Snackbar.ANIMATION_MODE_SLIDE

            binding.customSnackbarTitle.text = title
            binding.customSnackbarMessage.text = message

            binding.closeCustomSnackbar.setOnClickListener {
                snack.dismiss()
            }

            // add our custom layout
            layout.addView(binding.root)
            snack.show()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // no menu items are inflated
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the home button is handled: it opens or closes the drawer and is passed to toggle.
        // It returns true only when toggle reports it handled the item, and false lets other
        // handlers try.
        if (menuItem.itemId == android.R.id.home) {
            toggleSliderMenu()

            if (toggle.onOptionsItemSelected(menuItem)) {
                return true
            }
        }
        return false
    }
}
