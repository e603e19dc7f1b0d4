/*
 * Provides shared behaviour for the app's fragments: header back and forward arrows whose icons
 * reflect the position in the current job's flow, footer item setup, menu handling with a live
 * message-count badge, alert helpers and a keyboard-height broadcast. Navigation state lives in
 * static Transporter fields and in the flow list from FragmentDataUtil, which onNavigateForward,
 * onNavigateBack and goToLastTrackedOrLanding read and move through, with Transporter.isClicked
 * guarding against repeated taps. onCreate registers the fragment as its own lifecycle observer,
 * so each ON_RESUME adds the menu provider and starts collecting the message count, while onResume
 * installs a global layout listener that onPause removes. The companion object holds the current
 * activity, director and other shared statics, plus the job-reset path that changes the job's
 * state, posts the update and clears its stored flow data.
 */
package net.symetra.mobile.droid.ui.fragment.base

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.classes.SummaryNavigation
import net.symetra.mobile.droid.classes.SummaryNavigationClickListener
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.interfaces.IClicker
import net.symetra.mobile.droid.datacontracts.interfaces.IFragmentHolder
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.lib.util.NetworkUtil
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.network.volley.v1.request.POSTUpdateJobRequest
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.menu.MenuProviderWithMessageIcon
import net.symetra.mobile.droid.ui.fragment.menu.MessageButtonMenuProvider
import net.symetra.mobile.droid.ui.view.listitem.base.OtherJobListItem
import net.symetra.mobile.droid.ui.view.viewmodel.BaseFragmentViewModel
import net.symetra.mobile.droid.util.Notify

import org.koin.androidx.viewmodel.ext.android.viewModel

open class BaseFragment @JvmOverloads constructor(private val menuProvider: MenuProvider = MessageButtonMenuProvider()) :
    Fragment(), SummaryNavigation, BackPressListener, MenuProvider, LifecycleEventObserver {
    /**
     * Read from User.getInstance() once, when the fragment is constructed, and kept for the
     * fragment's lifetime.
     */
    var user: User = User.getInstance()
    /* initialise global layout variables */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * True only between a successful addOnGlobalLayoutListener call in startGlobalLayoutListener
     * and its removal in onPause, so the same listener is never added twice.
     */
    private var GlobalLayoutListenerIsRunning = false
    /**
     * Filled lazily by checkBackAndForwardRefs and never cleared, so later calls with a different
     * root view keep using the first arrow views that were found.
     */
    private var back: AppCompatImageView? = null
    private var forward: AppCompatImageView? = null

    /**
     * Calling removeAll with the list itself removes every element, so the shared flow list is
     * emptied in place and every holder of that list sees it empty.
     */
    protected fun clearFragments() {
        val flowFragments: MutableList<FragmentData?> = FragmentDataUtil.getFlowFragments()
        flowFragments.removeAll(flowFragments)
    }

    /**
     * The listener is stored in the companion's mClicker, so it is shared by all fragments and the
     * last call wins. onShow(true) shows and expands the search view and hides the title;
     * onShow(false) does the reverse. onToggle picks the opposite of the current state: while the
     * search view is GONE it calls onShow(true).
     */
    protected fun setmClicker(searchView: SearchView, title: AppCompatTextView) {
        mClicker = object : IClicker {
            override fun onClick() {}
            override fun onShow(show: Boolean) {
                if (show) {
                    searchView.visibility = View.VISIBLE
                    title.visibility = View.GONE
                    searchView.onActionViewExpanded()
                } else {
                    searchView.visibility = View.GONE
                    title.visibility = View.VISIBLE
                }
            }

            override fun onToggle() {
                onShow(searchView.visibility == View.GONE)
            }

            override fun onClick(clear: Boolean) {}
        }
    }

    /**
     * Resolved lazily through Koin and first accessed in onCreate, which asks it to refresh the
     * message count.
     */
    private val baseFragmentViewModel: BaseFragmentViewModel by viewModel()

    /**
     * Every new instance overwrites the shared summaryNavigation, so it always points at the most
     * recently constructed fragment.
     */
    init {
        summaryNavigation = this
    }

    /**
     * Looks up both arrows, registers them with SummaryNavigationClickListener, and first resets
     * them to visible full icons. The screen-specific branches below then only change what differs
     * from that state, so any case that changes nothing keeps two full visible arrows.
     */
    fun setUpSummaryNavigation(root: View) {
        checkBackAndForwardRefs(root)
        if (back != null && forward != null) {
            SummaryNavigationClickListener.registerViews(
                back!!, forward!!
            )
            back!!.visibility = View.VISIBLE
            back!!.setImageResource(R.drawable.thin_arrow_backward)
            forward!!.visibility = View.VISIBLE
            forward!!.setImageResource(R.drawable.thin_arrow_forward)

            // Read once here and used by the AssessmentNotes and NavToSuppliers branches.
            val currentJob: Job? = user.getCurrentJob(baseActivity)

            when (Transporter.CurrentScreen) {
                // List and landing screens use INVISIBLE rather than GONE, so the arrows still
                // take up their space in the header.
                EnumTypes.FlowPage.Landing,
                EnumTypes.FlowPage.NewJobs,
                EnumTypes.FlowPage.JobCard,
                EnumTypes.FlowPage.TodaysJobs,
                EnumTypes.FlowPage.AwaitingStockJobs,
                EnumTypes.FlowPage.TomorrowsJobs,
                EnumTypes.FlowPage.CollectionJobs,
                EnumTypes.FlowPage.JobAllocation,
                EnumTypes.FlowPage.AllJobs,
                EnumTypes.FlowPage.MessageGroup -> {
                    back!!.visibility = View.INVISIBLE
                    forward!!.visibility = View.INVISIBLE
                }

                // With a current job, only skill IDs 14, 42 and 44 switch the forward arrow to its
                // soft icon; any other skill ID keeps both full icons. Without a current job, the
                // default rules apply.
                EnumTypes.FlowPage.AssessmentNotes ->
                    when {
                        currentJob != null -> {
                            when (currentJob.getSkillID()) {
                                14, 42, 44 -> {
                                    forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
                                    back!!.setImageResource(R.drawable.thin_arrow_backward)
                                }
                            }
                        }

                        else -> {
                            setUpSummaryNavDefault()
                        }
                    }

                // The back arrow keeps its full icon here; the forward arrow turns soft only when
                // a non-zero job id is set.
                EnumTypes.FlowPage.Review -> {
                    if (user.getJobId() != 0L) {
                        forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
                    }
                }

                // The forward arrow is always soft on this screen; the back arrow is soft only
                // when there is no current job.
                EnumTypes.FlowPage.NavToSuppliers -> {
                    if (currentJob != null) {
                        forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
                        back!!.setImageResource(R.drawable.thin_arrow_backward)
                    } else {
                        forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
                        back!!.setImageResource(R.drawable.thin_arrow_backward_soft)
                    }
                }

                else -> {
                    setUpSummaryNavDefault()
                }
            }
        }
    }

    /**
     * The forward arrow turns soft when the last flow entry is untracked. Otherwise, with a job id
     * set, it turns soft once the index reaches the last position: with 4 entries and index 3, 3
     * >= 3 gives soft, while index 2 keeps the full icon. The back arrow turns soft only when the
     * flow list is empty. Both cached arrows must be non-null before this is called.
     */
    private fun setUpSummaryNavDefault() {
        val flowFragments: MutableList<FragmentData?> =
            FragmentDataUtil.getFlowFragments()

        // Relies on getByIndex returning an entry for the last position whenever the list is
        // non-empty.
        if (flowFragments.isNotEmpty() && !FragmentDataUtil.getByIndex(flowFragments.size - 1)!!.mTrack) {
            forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
        } else if (user.getJobId() != 0L) {
            if (Transporter.mFragmentIndex >= FragmentDataUtil.getFlowFragments().size - 1) {
                forward!!.setImageResource(R.drawable.thin_arrow_forward_soft)
            }
        }
        if (flowFragments.isEmpty()) {
            back!!.setImageResource(R.drawable.thin_arrow_backward_soft)
        }
    }

    /**
     * Applies the same rules as the private overload, but to the views passed in rather than to
     * the cached header arrows.
     */
    fun setUpSummaryNavDefault(
        forwardNav: AppCompatImageView,
        backNav: AppCompatImageView
    ) {
        val flowFragments: MutableList<FragmentData?> =
            FragmentDataUtil.getFlowFragments()

        if (flowFragments.isNotEmpty() && !FragmentDataUtil.getByIndex(flowFragments.size - 1)!!.mTrack) {
            forwardNav.setImageResource(R.drawable.thin_arrow_forward_soft)
        } else if (user.getJobId() != 0L) {
            if (Transporter.mFragmentIndex >= FragmentDataUtil.getFlowFragments().size - 1) {
                forwardNav.setImageResource(R.drawable.thin_arrow_forward_soft)
            }
        }
        if (flowFragments.isEmpty()) {
            backNav.setImageResource(R.drawable.thin_arrow_backward_soft)
        }
    }

    /**
     * The root must contain both header ids. A missing view makes the cast to a non-null type
     * throw instead of leaving the field null.
     */
    fun checkBackAndForwardRefs(root: View) {
        if (back == null) {
            back = root.findViewById<View>(R.id.page_header_backward) as AppCompatImageView
        }
        if (forward == null) {
            forward = root.findViewById<View>(R.id.page_header_forward) as AppCompatImageView
        }
    }

    /**
     * Returning false means the press was not handled. onNavigateBack relies on this: on
     * RequestNewJob, a false result leads to the other-jobs page. Overrides must call super.
     */
    @CallSuper
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * @param text Title to display on the page, defaults to the `Director`'s page title
     * @see net.symetra.mobile.droid.ui.activity.base.BaseActivity.doTitle
     * @see Director.getPageTitle
     */
    @JvmOverloads
    fun doTitle(text: String? = Director.getPageTitle()) {
        baseActivity.doTitle(text)
    }

    /**
     * @param fragment Fragment that the activity's navigator navigates to
     */
    fun Redirect(fragment: Fragment) {
        baseActivity.Navigator.navigate(fragment)
    }

    /**
     * @param type a `FlowPage` Enum holding the destination page, passed to the activity's navigator.
     * Navigating to the job lists clears the current job id.
     */
    fun Redirect(type: EnumTypes.FlowPage) {
        // Only these two list pages clear the job id; navigating to any other page, including
        // other job lists, keeps it.
        if ((type == EnumTypes.FlowPage.NewJobs) || (type == EnumTypes.FlowPage.TomorrowsJobs)) {
            user.setJobId(0L)
        }
        baseActivity.Navigator.navigate(type)
    }

    /**
     * @param message simply displays an Android alert to the user with the given text message
     * @see net.symetra.mobile.droid.ui.fragment.base.BaseFragment.alert
     */
    fun alert(message: String) {
        alert("", message)
    }

    /**
     * Simple alert dialog box
     *
     * @param title    the title on the dialog.
     * @param message  Text to put in the body.
     * @see Notify
     */
    fun alert(title: String?, message: String) {
        // A null title is normalised to an empty string, and an empty title means the dialog is
        // shown without one.
        var title = title
        if (title == null) {
            title = ""
        }
        // The single positive button only dismisses the dialog and triggers nothing else.
        val dialog = Notify.with(baseActivity)
            .dialog()
            .alert()
            .message(message)
            .positive(
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                R.string.notify_ok
            )

        if (title != "") dialog.title(title)
        dialog.show()
    }

    /**
     * Asks the shared current activity's package manager rather than this fragment's own context.
     */
    fun isFlashAvailable() =
        baseActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    fun isCameraAvailable() =
        baseActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

    /**
     * For the maps-to-job request code, super is called only when the director reports that it did
     * not handle the result. Every other request code goes straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Director.GMAPSTOJOBCODE -> {
                if (!director?.onResultFromNavigationToJob()!!)
                    super.onActivityResult(requestCode, resultCode, data)

            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Registering the fragment as its own observer is what makes onStateChanged receive ON_RESUME
     * and set up the menu on each resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        baseFragmentViewModel.updateMessageCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Allows every operation on the calling thread under StrictMode. Returning null gives the
        // base class no view, so subclasses that need a view, the header arrows, the layout
        // listener or the menu must inflate their own.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )
        return null
    }

    /**
     * Holds the running collector so it can be cancelled before a new one starts; otherwise each
     * resume would stack another collector.
     */
    private var messageCountJob: kotlinx.coroutines.Job? = null

    private fun observeMessageCount() {
        messageCountJob?.cancel()
        // The coroutine is scoped to the fragment, but collection follows the view lifecycle. It
        // runs only while the view is RESUMED and restarts on each resume. collectLatest drops an
        // icon update still in progress when a newer count arrives. Reading viewLifecycleOwner
        // requires the fragment to have a view.
        messageCountJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                baseFragmentViewModel.messageCountFlow.collectLatest {
                    if (menuProvider is MenuProviderWithMessageIcon) {
                        menuProvider.updateMessageIconDrawable(it)
                    }
                }
            }
        }
    }

    /**
     * A logged-out user triggers a logout and a toast, but the rest of onResume still runs. The
     * layout listener is started before super.onResume, and the footer holder is notified after
     * it.
     */
    override fun onResume() {
        if (!this.user.isLoggedIn()) {
            this.navigator.UserLogout()
            Notify.with(baseActivity)
                .toast()
                .text("You are not logged into ExampleApp.")
                .show()
        }
        startGlobalLayoutListener()
        super.onResume()
        iFragmentHolder?.onFooter()
        val isDev: Boolean = isDev()
        // In dev builds, toasts the current screen's enum name with a fixed package prefix
        // removed.
        if (isDev) {
            Notify.with(baseActivity)
                .toast()
                .text(
                    "debug: " + (Transporter.CurrentScreen
                        .name
                        .replace("mobile.collective101.com.a4sure.", ""))
                )
                .prolong()
                .show()
        }
        // Replaces the shared stateCallback on every resume with a callback that only logs its
        // open, disconnect and error events. Any exception is logged and not rethrown.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stateCallback = object : CameraDevice.StateCallback() {
                    override fun onOpened(cameraDevice: CameraDevice) {
                        App.Log.v(ContentValues.TAG, "onOpened")
                    }

                    override fun onDisconnected(cameraDevice: CameraDevice) {
                        App.Log.v(ContentValues.TAG, "onDisconnected")
                    }

                    override fun onError(cameraDevice: CameraDevice, i: Int) {
                        App.Log.v(ContentValues.TAG, "onError")
                    }
                }
            }
        } catch (e: Exception) {
            App.Log.d("BaseFragment", "onResume", e)
        }
    }

    /**
     * Read from the shared current activity on each access rather than cached.
     */
    val navigator: BaseActivity.FragmentNavigator
        get() = baseActivity.Navigator

    /**
     * Returns true when the listener is installed, whether by this call or an earlier one. Without
     * a view it returns false and leaves the flag unset, so a later call can retry. The listener
     * object is created once and reused across pause and resume cycles.
     */
    fun startGlobalLayoutListener(): Boolean {
        var result = false //false by default.
        // The flag is set once the listener has been added, so calls while it is installed do
        // not add it again.
        if (!GlobalLayoutListenerIsRunning) {
            val v = view

            if (v != null) {
                if (globalLayoutListener == null) {
                    globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        // The computed height is the root height minus the visible frame height,
                        // so it includes any area outside the visible frame, not only the
                        // keyboard. For example, a root of 2000 with a frame from top 60 to bottom
                        // 1200 gives 2000 - 1140 = 860, and with no keyboard (frame 60 to 2000) it
                        // gives 60.
                        val r = Rect()
                        val view = view
                        if (view != null) {
                            view.getWindowVisibleDisplayFrame(r)
                            val screenHeight = view.rootView.height
                            //r.bottom is the position above soft keypad or device button.
                            //if keypad is shown, the r.bottom is smaller than that before.
                            val keypadHeight = screenHeight - (r.bottom - r.top)
                            val intent =
                                Intent(ACTION_KEYBOARD_CHANGE_DETECTED)
                            intent.putExtra(SCREEN_HEIGHT, screenHeight)
                            intent.putExtra(HEIGHT_DIFF, keypadHeight)
                            // Sent on every global layout pass, not only when the keyboard
                            // changes. Receivers register with
                            // getGlobalLayoutListenerBoradcastIntentFilter and read both heights
                            // from the extras.
                            LocalBroadcastManager.getInstance(BaseActivity.mContext).sendBroadcast(intent)
                        }
                    }
                }

                try {
                    v.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    result = true
                    GlobalLayoutListenerIsRunning = true
                } catch (ex: IllegalStateException) {
                    App.Log.d("BaseFragment", "Attempting to add a OnGlobalLayoutListener", ex)
                }
            }
        }

        //listener already installed or successfully added
        return result || GlobalLayoutListenerIsRunning
    }

    /**
     * Hides the application's footer
     */
    fun hideAppFooter() {
        // Only acts when the shared current activity is a FragmentFrameActivity; otherwise nothing
        // happens.
        if (BaseActivity.mActivity is FragmentFrameActivity) {
            (BaseActivity.mActivity as FragmentFrameActivity).setFooterVisibility(View.GONE)
        }
    }

    /**
     * Shows the application's footer
     */
    fun showAppFooter() {
        if (BaseActivity.mActivity is FragmentFrameActivity) {
            (BaseActivity.mActivity as FragmentFrameActivity).setFooterVisibility(View.VISIBLE)
        }
    }

    /**
     * Removes the same listener instance that was added and clears the flag, so the next onResume
     * installs it again. The flag is cleared even when the view is already gone.
     */
    override fun onPause() {
        if (GlobalLayoutListenerIsRunning) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            GlobalLayoutListenerIsRunning = false
        }
        super.onPause()
    }

    /**
     * Only delegates to the framework.
     */
    override fun onStop() {
        super.onStop()
    }

    /**
     * Clears the shared navigation guard that a forward or back tap may have left set, so the next
     * fragment accepts navigation taps.
     */
    override fun onDetach() {
        super.onDetach()
        Transporter.isClicked = false
    }

    /*
    * Sets up the app version text in the footer; hidden by default.
    * */
    @CallSuper
    open fun onAppVersionSetup(appVersionTextView: AppCompatTextView) {
        // Subclasses that want the version shown must override this, call super and then make the
        // view visible.
        appVersionTextView.visibility = View.INVISIBLE
    }

    /*
    * Sets up the left footer item; hidden by default.
    * */
    @CallSuper
    open fun onLeftFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Hidden by default; overrides call super first and can then show and fill the item.
        footerParent.visibility = View.INVISIBLE
    }

    /*
    * Sets up the right footer item, which opens the summary (Review) page.
    * It is only shown when the flow contains a tracked fragment.
    * */
    @CallSuper
    open fun onRightFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // The scan stops at the first tracked entry and assumes the list holds no null entries.
        val flowFragments: List<FragmentData?> =
            FragmentDataUtil.getFlowFragments()
        var show = false

        for (flowFragment in flowFragments) {
            if (flowFragment!!.mTrack) {
                show = true
                break
            }
        }

        // Clearing the click listener when hidden stops an earlier handler from firing on an
        // invisible item.
        if (!show) {
            footerParent.visibility = View.INVISIBLE
            footerParent.setOnClickListener(null)
        } else {
            footerParent.visibility = View.VISIBLE

            // The flow list is checked again at click time, because it can change after setup. The
            // redirect data is cleared first, so the Review page starts without a pending
            // redirect.
            footerParent.setOnClickListener {
                (App.Log).v(this@BaseFragment, "Summary page Button clicked")
                Transporter.mRedirectFlowData = null
                if (FragmentDataUtil.getFlowFragments().size > 0) {
                    director?.goTo_Review()
                }
            }
        }
    }

    /*
    * Sets up the middle footer item, which goes to the landing page.
    * */
    @CallSuper
    open fun onMiddleFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Always visible; a tap goes to the landing page through the shared director.
        footerParent.visibility = View.VISIBLE

        footerParent.setOnClickListener { director?.goTo_Landing() }
    }

    /**
     * Returns the stored "electrical_other" job information value as text.
     *
     * @param jobHelper This is the JobHelper class housed by this `Fragment`'s `Job`
     * @param key       not used
     */
    fun getStoredJobInfoText(jobHelper: JobHelper, key: String?): String {
        // Always reads the "electrical_other" entry, and throws if the job information has no such
        // entry.
        val jobInfoItem = jobHelper.jobInformation
        return jobInfoItem["electrical_other"]!!.getValueAsString("")
    }

    /**
     * Runs on every ON_RESUME. The menu provider is added only in a FragmentFrameActivity and is
     * tied to the view lifecycle at RESUMED, while the message-count observation starts in any
     * activity.
     */
    private fun setupMenu() {
        if (requireActivity() is FragmentFrameActivity) {
            requireActivity().addMenuProvider(
                this@BaseFragment, this@BaseFragment.viewLifecycleOwner, Lifecycle.State.RESUMED
            )
        }
        observeMessageCount()
    }

    /**
     * Menu creation is delegated entirely to the constructor's provider.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuProvider.onCreateMenu(menu, menuInflater)
    }

    /**
     * The lifecycle dispatches ON_RESUME after this fragment's onResume, so the menu is set up
     * after the layout listener has started.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            //I am resuming
            setupMenu()
        }
    }

    /**
     * The provider's result tells the activity whether the item was consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return menuProvider.onMenuItemSelected(menuItem)
    }

    /**
     * Logs the problem, then shows the error dialog that leads back to the landing page.
     */
    fun inFlowAndJobIsNull() {
        (App.Log).e(this@BaseFragment, "In jobFlow and Job is null!!")
        showOopsAndGoToLanding()
    }

    /**
     * The guard flag stays set after a successful goTo and is cleared when the fragment detaches.
     * It is cleared here only when there is nowhere to go. With 3 entries and index 1, entry 2
     * becomes the redirect data, and the index is taken from that entry's own mIndex. When there
     * is no job, the user is sent to the landing page and the flag is left set.
     */
    override fun onNavigateForward() {
        /**
         * Enables movement across the fragments in the current JobFlow
         */
        if (!Transporter.isClicked) {
            Transporter.isClicked = true
            val currentJob: Job? = user.getCurrentJob()
            if (currentJob != null) {
                if (FragmentDataUtil.getFlowFragments().size > 0) {
                    if (Transporter.mFragmentIndex < FragmentDataUtil.getFlowFragments().size - 1) {
                        val forwardFlowFragment: FragmentData? =
                            FragmentDataUtil.getByIndex(
                                Transporter.mFragmentIndex + 1
                            )
                        Transporter.mRedirectFlowData = forwardFlowFragment
                        Transporter.mFragmentIndex = forwardFlowFragment!!.mIndex

                        // Job state for the target flow entry is set before navigating, so the
                        // next fragment reads the updated state.
                        FragmentDataUtil.setJobStateForJobFlowFragment(
                            baseActivity, currentJob
                        )
                        director?.goTo(forwardFlowFragment.mFragment)
                    } else Transporter.isClicked = false
                } else Transporter.isClicked = false
            } else director?.goTo_Landing()
        }
    }

    /**
     * Shows an error dialog and goes to the landing page once it is confirmed.
     */
    private fun showOopsAndGoToLanding() {
        // The only button goes to the landing page, so dismissing this dialog always leaves the
        // current screen.
        Notify.with(baseActivity)
            .dialog()
            .title(R.string.oops)
            .message(R.string.something_gone_wrong)
            .positive(
                DialogInterface.OnClickListener { dialogInterface, i ->
                    director?.goTo_Landing()
                },
                R.string.notify_ok
            )
            .show()
    }

    /**
     * Only runs when no other navigation tap is in progress. Without a current job it goes to the
     * landing page and leaves the flag set. Otherwise every branch falls through to clearing the
     * flag at the end.
     */
    override fun onNavigateBack() {
        /**
         * Enables backward movement across the fragments in the current JobFlow.
         */
        if (!Transporter.isClicked) {
            Transporter.isClicked = true

            val user: User = user
            var backFlowFragmentData: FragmentData? = null

            //Get current job being executed by the tech.
            val currentJob: Job? = user.getCurrentJob(baseActivity)

            //if the tech is not currently executing a job, navigate him back to landing page
            if (currentJob == null) {
                director?.goTo_Landing()
            } else {
                val flRd: MutableList<FragmentData?> =
                    FragmentDataUtil.getFlowFragments()

                /*
                 * Check that current index is not greater than the number of elements on the flow.
                 */
                if (Transporter.mFragmentIndex >= flRd.size) Transporter.mFragmentIndex =
                    flRd.size - 1

                val newJob = Transporter.newJob

                // Applies to a new job whose current entry is untracked and not first. Appointment
                // and reason screens go back to the other-jobs page, RequestNewJob uses the
                // activity's back handling, and any other screen goes to the landing page.
                if (newJob != null && flRd.isNotEmpty() && Transporter.mFragmentIndex > 0 && !FragmentDataUtil.getByIndex(
                        Transporter.mFragmentIndex
                    )!!.mTrack
                ) {
                    val currentTab = Transporter.CurrentScreen
                    when (currentTab) {
                        FlowPage.CanSetAppointmentNow, FlowPage.ConfirmAppointmentTime, FlowPage.SetAppointmentDate, FlowPage.SetAppointmentTime, FlowPage.NewJobsAskReason -> {
                            director?.goTo_ViewOtherJobs()
                        }

                        FlowPage.RequestNewJob -> baseActivity.onBackPressed()
                        else -> {
                            director?.goTo_Landing()
                        }
                    }
                } else if (flRd.isNotEmpty() && Transporter.mFragmentIndex > 0) {
                    //Check that the mTrack field is set to true or false
                    backFlowFragmentData = FragmentDataUtil.getByIndex(flRd.size - 1)

                    //If the job screen for back navigation has not been tracked
                    if (!backFlowFragmentData!!.mTrack) {
                        //Remove all fragmentData that has not been tracked (i.e where mTrack = false)
                        FragmentDataUtil.removeUnTracked()

                        //Get the newest addition to Transporter.JobFlowFragments
                        backFlowFragmentData =
                            FragmentDataUtil.getByIndex(flRd.size - 1)

                        if (Transporter.CurrentScreen === backFlowFragmentData!!.mFragment) {
                            Transporter.mFragmentIndex = backFlowFragmentData.mIndex
                            Transporter.mRedirectFlowData = backFlowFragmentData
                            FragmentDataUtil.setJobStateForJobFlowFragment(
                                baseActivity,
                                currentJob
                            )
                            director?.goTo(backFlowFragmentData.mFragment)
                        } else {
                            val previous = Transporter.PreviousScreen
                            director?.goTo(previous)
                        }
                    } else {
                        //BACK Navigation to an already tracked JOB Screen.
                        var backFlowFragment: FragmentData?
                        val currentScreen = Transporter.CurrentScreen

                        // For a job with a non-zero id, away from Review, the entry one before the
                        // current index is used: from index 3 it goes to entry 2. Review goes to
                        // the last entry in the list.
                        if (currentJob.getId() != 0L && currentScreen !== FlowPage.Review) {
                            backFlowFragment =
                                FragmentDataUtil.getByIndex(
                                    Transporter.mFragmentIndex - 1
                                )
                        } else {
                            if (flRd.size > 0 && currentScreen === FlowPage.Review) {
                                backFlowFragment = FragmentDataUtil.getByIndex(flRd.size - 1)
                            } else {
                                backFlowFragment = backFlowFragmentData
                            }
                        }

                        // Assumes the chosen entry exists; its mIndex becomes the new current
                        // index.
                        Transporter.mFragmentIndex = backFlowFragment!!.mIndex
                        Transporter.mRedirectFlowData = backFlowFragment
                        FragmentDataUtil.setJobStateForJobFlowFragment(
                            baseActivity,
                            currentJob
                        )
                        director?.goTo(backFlowFragment.mFragment)
                    }
                } else {
                    //When Back navigation get to the start of the JobFlow
                    if (currentJob.getSkillID() == 45) {
                        when (Transporter.CurrentScreen) {
                            // This fragment's own onBackPressed gets the first chance; only when
                            // it returns false does navigation go to the other-jobs page.
                            FlowPage.RequestNewJob -> if (!onBackPressed()) {
                                director?.goTo_ViewOtherJobs()
                            }

                            FlowPage.SelectItemsToRepair -> director?.goTo_AssessTheJob()
                            FlowPage.SelectItemsToRepair_SubSection, FlowPage.CanSetAppointmentNow -> onBackPressed()
                            FlowPage.ViewOtherJobs -> director?.goTo_AssessTheJob()
                            else -> director?.goTo_Landing()
                        }
                    } else if (currentJob.getSkillID() == 44) {
                        //User came from the landing page
                        if (Transporter.PreviousScreen === FlowPage.Landing) {
                            director?.goTo_Landing()
                        } else {
                            when (Transporter.CurrentScreen) {
                                FlowPage.RequestNewJob -> if (!onBackPressed()) {
                                    director?.goTo_ViewOtherJobs()
                                }

                                FlowPage.SetAppointmentDate -> director?.goTo_AssessTheJob()
                                FlowPage.SetAppointmentTime -> director?.goTo_SetAppointmentDate()
                                FlowPage.ConfirmAppointmentTime -> director?.goTo_SetAppointmentTime()
                                FlowPage.ViewOtherJobs, FlowPage.CircumstanceOfLoss -> director?.goTo_AssessTheJob()
                                else -> director?.goTo_Landing()
                            }
                        }
                    } else if (Transporter.mRedirectFlowData != null && !Transporter.mRedirectFlowData.mTrack) {
                        director?.goTo_Landing()
                    } else if (flRd.isNotEmpty() && Transporter.mFragmentIndex == 0) {
                        director?.goTo_Landing()
                    }
                }

                // Reached on every path that has a current job, so back taps are accepted again
                // once this handler finishes.
                Transporter.isClicked = false
            }
        } else {
            // A tap while another navigation is in progress only shows a toast.
            Notify.with(baseActivity)
                .toast()
                .text("isClicked is true")
                .show()
        }
    }

    /**
     * Every field here is static, so it is shared by all fragments and outlives any single
     * instance.
     */
    companion object {
        private const val LOG = "BaseFragment"
        const val ACTION_KEYBOARD_CHANGE_DETECTED =
            "mobile.collective101.com.a4sure.actions.KEYBOARD_CHANGE_DETECTED"
        const val HEIGHT_DIFF_FOR_SOFT_INPUT = 300
        const val HEIGHT_DIFF = "HeightDiff"
        const val SCREEN_HEIGHT = "screenHeight"
        var mCameraId: String? = null
        var mCameraManager: CameraManager? = null
        var gestureDetector: GestureDetector? = null
        var iFragmentHolder: IFragmentHolder? = null
        var otherJobsList: ArrayList<OtherJobListItem>? = null
        var summaryNavigation: SummaryNavigation? = null
        /**
         * Read from BaseActivity.mActivity on each access, so every helper acts on whichever
         * activity is currently stored there.
         */
        val baseActivity: BaseActivity
            get() {
                return BaseActivity.mActivity
            }

        /**
         * Receivers of the keyboard broadcast sent by startGlobalLayoutListener register with this
         * filter.
         */
        fun getGlobalLayoutListenerBoradcastIntentFilter(): IntentFilter {
            val result = IntentFilter()
            result.addAction(ACTION_KEYBOARD_CHANGE_DETECTED)
            return result
        }

        var mClicker: IClicker? = null
        var camera: Camera? = null
        var isTorchOn = false
        var stateCallback: CameraDevice.StateCallback? = null
        /**
         * Taken from Director.getInstance() once, when the companion is first initialised.
         */
        var director: Director? = Director.getInstance()

        @JvmStatic
        fun getaColor(context: Context, color: Int): Int {
            return ContextCompat.getColor(context, color)
        }

        /**
         * Resolves the string through the shared current activity rather than through a context
         * the caller supplies.
         */
        fun getaString(resId: Int): String {
            return BaseActivity.mActivity.getString(resId)
        }

        @JvmStatic
        fun getaString(resId: Int, vararg formatArgs: Any?): String {
            return BaseActivity.mActivity.getString(resId, *formatArgs)
        }

        /**
         * Quantity selection follows the current activity's resources and locale.
         */
        fun getaQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String {
            return BaseActivity.mActivity.resources.getQuantityString(resId, quantity, *formatArgs)
        }

        fun setCurrentJobListType(jobListType: JobListType) {
            baseActivity.setCurrentJobType(jobListType)
        }

        val currentJobListType: JobListType
            get() = baseActivity.currentJobListType

        /**
         * Try and show the last tracked `fragment` of the current job's flow.
         * otherwise go to landing
         */
        fun goToLastTrackedOrLanding() {
            // Each pass calls removeUnTracked and then re-reads the last entry, until the last
            // entry is tracked or getByIndex returns null. For [A tracked, B untracked, C
            // untracked], one pass leaves A as the last entry and navigation goes to A. Without a
            // job, with an empty flow or with no tracked entry left, it goes to the landing page.
            val currentJob: Job? = User.getInstance().getCurrentJob()
            //if there is a current job and a trace to show.
            if (currentJob != null && FragmentDataUtil.getFlowFragments().size > 0) {
                var backFlowFragment: FragmentData? =
                    FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size - 1)

                //check the screens in reverse until a tracked one is found.
                while (backFlowFragment != null && !backFlowFragment.mTrack)   //If the job screen for back navigation has not been tracked
                {
                    FragmentDataUtil.removeUnTracked()
                    backFlowFragment =
                        FragmentDataUtil.getByIndex(FragmentDataUtil.getFlowFragments().size - 1)
                }

                if (backFlowFragment != null) {   //BACK Navigation to an already tracked JOB Screen.
                    Transporter.mFragmentIndex = backFlowFragment.mIndex
                    Transporter.mRedirectFlowData = backFlowFragment
                    FragmentDataUtil.setJobStateForJobFlowFragment(
                        baseActivity,
                        currentJob
                    )
                    director?.goTo(backFlowFragment.mFragment)
                    return
                }
            }

            director?.goTo_Landing()
        }

        /**
         * Loads the job and, after the user confirms, resets its state and flow data.
         * Requires a network connection.
         */
        fun resetJob(jobId: Long) {
            // Without a network connection it shows a dialog and returns, so the job is never
            // loaded.
            if (!NetworkUtil.IsNetworkConnectionAvailable(baseActivity)) {
                Notify.with(baseActivity)
                    .dialog()
                    .title(R.string.internet_connection)
                    .message(R.string.internet_connection_to_reset_job)
                    .show()
                return
            }

            // The job loads asynchronously, and the state only changes after the user confirms the
            // dialog. The state id passed is 22 in dev builds, 106 for assessors and 37 otherwise;
            // each path then continues in resetJobContinued. A null job is only logged.
            JobHelper.getJob(
                baseActivity,
                jobId,
                object : OnWorkCompleteCallback<Job?> {
                    override fun onWorkComplete(job: Job?) {
                        if (job != null) {
                            val di = DialogInterface.OnClickListener { dialogInterface, i ->
                                if (isDev()) {
                                    job.helper.setStateId(
                                        baseActivity,
                                        22
                                    ) { jobHelper -> resetJobContinued(jobHelper) }
                                } else {
                                    if (User.getInstance().isAssessor) {
                                        job.helper.setStateId(
                                            baseActivity,
                                            106
                                        ) { jobHelper -> resetJobContinued(jobHelper) }
                                    } else {
                                        job.helper.setStateId(
                                            baseActivity,
                                            37
                                        ) { jobHelper -> resetJobContinued(jobHelper) }
                                    }
                                }
                            }

                            // Dev builds show a fixed English message; other builds use the string
                            // resource.
                            val resetJobMsg: String =
                                if (isDev()) "Are you sure you want to reset the current Job to TL Assigned (Dev)?" else getaString(
                                    R.string.reset_job
                                )

                            Notify.with(baseActivity)
                                .dialog()
                                .yesCancel()
                                .title(R.string.reset_job_header)
                                .message(resetJobMsg)
                                .positive(di, R.string.reset)
                                .show()
                        } else App.Log.e(
                            BaseFragment::class.java,
                            "in resetJob and the given JobID($jobId) " +
                                    "cannot be found."
                        )
                    }
                })
        }

        /**
         * Marks the job as changed and for syncing and saves it locally. It then resets the job
         * information with the header title and posts the state and information to the service.
         * Setting the fragments to null and the index to -1 makes the next flow start empty, and
         * the job's stored FlowData entry is deleted. Finally the jobs notification is refreshed
         * with the NewJobs count before going to the landing page.
         */
        internal fun resetJobContinued(helper: JobHelper) {
            val job = helper.job

            job.stateChanged = true
            job.updateOffLineCacheToService = true
            helper.saveJob(baseActivity)

            val title = getaString(R.string.reset_job_header)

            job.resetJob_information(title, null)

            POSTUpdateJobRequest.updateStateAndJobInfoRequest(
                baseActivity,
                job.id,
                "Reset job",
                job.getServerState(),
                job.getStateId(),
                job.helper.jobInformation
            ).send()

            Transporter.mFragments = null
            Transporter.mFragmentIndex = -1
            XmlSource(baseActivity).deleteByKey(
                "FlowData", job.id
            )

            Notify.with(BaseActivity.mContext)
                .notification()
                .type(
                    Notify.TYPE_JOBS,
                    User.getInstance().getJobsCount(
                        EnumTypes.FlowPage.NewJobs
                    )
                )
            director?.goTo_Landing()
        }

        /**
         * Each environment check asks Tools101 using the shared BaseActivity context.
         */
        fun isDev(): Boolean = Tools101.isDev(BaseActivity.mContext)

        fun isUAT(): Boolean = Tools101.isUAT(BaseActivity.mContext)

        fun isProd(): Boolean = Tools101.isProd(BaseActivity.mContext)
    }
}
