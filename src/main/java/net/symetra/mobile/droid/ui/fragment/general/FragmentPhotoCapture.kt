/*
 * Shows the current job's photos in a two-column grid and lets the user open the camera or a
 * photo's detail, select photos to delete or resubmit, and start an upload. On "All Done" it
 * routes the job flow to its next screen based on the photo purpose, the job state and the skill.
 * Setup starts in onViewCreated, which binds the views, requests permissions and builds the
 * adapter. It then loads the current job in the background and, once that job is found, attaches
 * LiveData observers and reads this page's FragmentData. The view model holds the shared selection
 * list, the failed-image count and flags, and its submit and delete state flows drive the buttons
 * through PictureLayoutViewHolder. The companion init functions store the purpose and either
 * redirect to a new instance or leave a FragmentData in Transporter.mRedirectFlowData, which
 * readFragmentData uses when the indexed data is not for this page.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.constant.Constants
import net.symetra.mobile.droid.databinding.PictureLayoutBinding
import net.symetra.mobile.droid.datacontracts.interfaces.BackPressListener
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.JobImage
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.PhotosHelperUtil
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.lib.types.StringUtil
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.ui.activity.BillOfQuantityActivity
import net.symetra.mobile.droid.ui.activity.CameraActivityMulti
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.PhotoDetailActivity
import net.symetra.mobile.droid.ui.activity.base.BaseActivity
import net.symetra.mobile.droid.ui.adapter.ImageLIstAdapter
import net.symetra.mobile.droid.ui.adapter.holders.PictureLayoutViewHolder
import net.symetra.mobile.droid.ui.adapter.holders.PictureLayoutViewHolder.DeleteOrResubmitAction
import net.symetra.mobile.droid.ui.adapter.holders.PictureLayoutViewHolder.SubmitAction
import net.symetra.mobile.droid.ui.custom_components.ProgressOverlay
import net.symetra.mobile.droid.ui.fragment.Director
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.background.jobintentservice.ImageUploadService
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentPhotoCapture : BaseFragment(), BackPressListener {

    /**
     * Set just before launching the camera or the photo detail activity and cleared in the
     * launcher callback. onPause reads both so the app footer stays hidden while the user is in
     * one of those screens.
     */
    private var goingToCam = false
    private var goingToDetail = false
    /**
     * Updated only from redirect data in readFragmentData. When true, done() just goes back,
     * force-on-site success returns to the job-for-photos list, and onBackPressed may go to that
     * list too.
     */
    var fromMenu = false
    /**
     * Report texts are filled in readFragmentData only when doReport is true, using state-based
     * defaults when the FragmentData leaves them null. They are later passed to goTo_WriteReport.
     */
    private var reportInstruction: String = ""
    private var reportPrefix: String = ""
    private var reportSuffix: String = ""
    private var doReport = false
    /**
     * Assigned only inside updateHeaderInfo's coroutine, which runs after the job loads.
     * openCamera passes both values to the camera intent.
     */
    private lateinit var subTitle: String
    private lateinit var title: String
    /**
     * Nullable so it can be dropped in onDetach; header updates use safe calls, so they do nothing
     * once it is cleared.
     */
    private var _pictureLayoutBinding: PictureLayoutBinding?=null
    private lateinit var pictureLayoutViewHolder: PictureLayoutViewHolder
    private lateinit var openCameraActivityResultLauncher: ActivityResultLauncher<Intent>
    protected lateinit var progressOverlay: ProgressOverlay

    /**
     * Starts true; onSubmit reads it to choose between the failed-upload check and routing
     * straight by purpose.
     */
    var isUploadInProgress: Boolean =  true
    /**
     * Guards onSubmit against a second tap while routing is under way. It is set true there and
     * reset to false by done, moveNext, uploadImage and the BOQ result.
     */
    var allDone = false
    lateinit var job: Job
    lateinit var purpose: String
    internal val viewModel : PhotoCaptureViewModel by viewModel()
    /**
     * Captured at construction from the flow index in Transporter. readFragmentData may replace it
     * with the redirect data.
     */
    private var data = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
    /**
     * Computed in onCreateView and handed to the adapter to size grid items.
     */
    private var maxWidth: Int = 0
    /**
     * Set true when the answer type is SingleButton with a non-empty first answer, when the
     * purpose is assess, and on the BOQ paths.
     */
    var showAllDoneButton = false
    private lateinit var imageListAdapter: ImageLIstAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // One launcher serves both the camera and the photo detail activity; its callback only
        // resets the navigation flags and ignores any returned data.
        openCameraActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // Both flags are cleared on any result, whatever its result code.
            if (goingToCam) {
                goingToCam = false;
            }

            if (goingToDetail) {
                goingToDetail = false;
            }
        }
        // This local title shadows the field, so the field is not set here; it is set later by
        // updateHeaderInfo.
        val title: String? = Director.getPageTitle()
        doTitle(title)
        maxWidth = PhotosHelperUtil.getMaxDimen(requireActivity() as Activity, 4.0, 20f)
        // The view is only inflated here; binding and listeners are attached in onViewCreated
        // through initViews.
        return inflater.inflate(R.layout.picture_layout, container, false)
   }

    /**
     * The order matters: initViews creates pictureLayoutViewHolder, which the adapter setup and
     * the recycler view setup both use. initImageListAdapter also starts the job load that
     * attaches the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpSummaryNavigation(view)
        initViews(view);
        checkCameraPermission()
        initImageListAdapter()
        setUpImageListRecyclerView()
    }

    private fun initViews(view: View) {
        // The binding is kept in the nullable field so later header updates can reach the page
        // header views.
        _pictureLayoutBinding = PictureLayoutBinding.bind(view)
        _pictureLayoutBinding?.let { binding ->
            pictureLayoutViewHolder = PictureLayoutViewHolder(binding)
            pictureLayoutViewHolder.ibtnOpenCam.setOnClickListener { v: View -> openCamera(v) }
            progressOverlay = binding.progressOverlay
            // The bin button serves two roles; onDelete reads the view's tag to decide between
            // deleting the selection and uploading.
            binding.picBin.setOnClickListener { v: View -> onDelete(v) }
            binding.pictureLayoutBtnSubmit.setOnClickListener{ v: View -> onSubmit(v) }
        }
    }

    /**
     * Runs on the DB dispatcher coroutine from subscribeObservers, after job is set, because the
     * state-based defaults read job.helper.stateId. For example, if the indexed data belongs to
     * another page but mRedirectFlowData is for PhotoCapture, that redirect data is used and
     * fromMenu is copied from it.
     */
    private fun readFragmentData() {
        // Fall back to the redirect data when the current data is not for this page
        if (data == null || data.mFragment != myPage) {
            if (Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData.mFragment == myPage) {
                data = Transporter.mRedirectFlowData
                fromMenu = data.mFromMenu
            }
        }

        // The button shows only for a SingleButton answer type whose first stored answer is
        // non-empty.
        if (data.mAnswerType != null && data.mAnswerType == EnumTypes.AnswerType.SingleButton && data.mAnswer != null && data.mAnswer[0] != "") {
            showAllDoneButton = true
        }

        // updateHeaderInfo posts its work to the main dispatcher, since this method runs on a
        // background thread.
        updateHeaderInfo()
        updatePurpose()

        //Set up report instructions if it's a report screen
        doReport = data.mDoReport
        // Each report text falls back independently: instruction and prefix use the state defaults
        // (state 26 or 34 gives the default strings, any other state an empty string), and the
        // suffix falls back to "note".
        if (doReport) {
            reportInstruction = if (data.mReportInstruction != null) data.mReportInstruction else getDefaultNoteInstruction(job.helper.stateId)
            reportPrefix = if (data.mReportPrefix != null) data.mReportPrefix else getDefaultNotePrefix(job.helper.stateId)
            reportSuffix = if (data.mReportSuffix != null) data.mReportSuffix else "note"
        }
    }

    /**
     * Delegates to the overlay bound in initViews, so it must not be called before onViewCreated.
     */
    fun showProgressBar(loaderText: String = "Loading") {
        progressOverlay.startLoader(loaderText)
    }

    fun hideProgressBar() {
        progressOverlay.stopLoader()
    }

    /**
     * Converts the view model's StateFlow to LiveData bound to the view lifecycle. Each emitted
     * SubmitAction is handed to the view holder, which renders the submit button for it.
     */
    fun observeSubmitActionState(){
        val uploadActionStateFlow = viewModel.submitActionStateFlow.asLiveData()
        uploadActionStateFlow.observe(viewLifecycleOwner) { uploadAction ->
            pictureLayoutViewHolder.setSubmitAction(uploadAction)
        }
    }
    /**
     * Same pattern as the submit state: each delete-or-resubmit action from the view model is
     * pushed to the view holder.
     */
    fun observeDeleteAction() {
        val deleteActionStateFlow = viewModel.deleteActionStateFlow.asLiveData()
        deleteActionStateFlow.observe(viewLifecycleOwner) { deleteOrReUploadAction ->
            pictureLayoutViewHolder.setDeleteOrResubmitAction(deleteOrReUploadAction)
        }
    }

    /**
     * Splits the task description at its first newline into title and subtitle. For example, "Take
     * photos\nFront and back" gives the title "Take photos" and the subtitle "Front and back".
     * Without a newline the subtitle is "" and its view is hidden, and an empty title hides the
     * title view. When mTaskDescription is null, the default comes from the state: 32 or 37 gives
     * the before-photo text, 67 the geyser warranty text, and any other state "".
     */
    private fun updateHeaderInfo() {
        CoroutineScope(DispatchersHelper.main).launch {
            title = if (data.mTaskDescription != null) data.mTaskDescription else getDefaultInstruction(job.helper.stateId)
            if (title.contains("\n")) {
                val dividerIndex = title.indexOf('\n')
                subTitle = title.substring(dividerIndex + 1)
                title = title.substring(0, dividerIndex)
                _pictureLayoutBinding?.pageHeader?.pageHeaderSubtitle?.text = subTitle
                _pictureLayoutBinding?.pageHeader?.pageHeaderTitle ?.visibility = View.VISIBLE
            } else {
                subTitle = ""
                _pictureLayoutBinding?.pageHeader?.pageHeaderSubtitle ?.visibility = View.GONE
            }
            _pictureLayoutBinding?.pageHeader?.pageHeaderTitle?.text = title
            _pictureLayoutBinding?.pageHeader?.pageHeaderTitle ?.visibility = if (title == "") View.GONE else View.VISIBLE
        }

    }

    /**
     * Uses the FragmentData purpose, or else the state default (32 or 37 gives the before-photo
     * purpose, any other state the additional purpose). Every later routing step compares this
     * value with string resources, so it must be set before done() runs.
     */
    private fun updatePurpose() {
        purpose = if (data.mPurpose != null) data.mPurpose else getDefaultPurpose(job.helper.stateId)
        if (purpose.isNotEmpty()) {
            if (purpose == getaString(R.string.photo_purpose_assess)) {
                showAllDoneButton = true
            }
        }
    }

    /**
     * The binding is released here, so coroutines that finish later find null and skip their
     * header updates.
     */
    override fun onDetach(){
        super.onDetach()
        _pictureLayoutBinding = null;
    }

    /**
     * Each emitted list updates the submit and delete states, switches the "no photos" text on or
     * off and is handed to the adapter's submitList.
     */
    fun observeImages(jobId: Long) {
        viewModel.findSortedImagesByIdForJobId(jobId).removeObservers(viewLifecycleOwner)
        viewModel.findSortedImagesByIdForJobId(jobId).observe(viewLifecycleOwner) { imageList ->
            run {
                submitVisibility(imageList)
                if (imageList.isNotEmpty()) {
                    pictureLayoutViewHolder.noPhotoTextLayout.visibility = View.GONE
                } else {
                    pictureLayoutViewHolder.noPhotoTextLayout.visibility = View.VISIBLE
                }
                imageListAdapter.submitList(imageList)
            }
        }
    }

    /**
     * A positive count shows a snackbar and records the count and flag that the resubmit dialog
     * and the back handling read. The delete button switches to RE_UPLOAD (or HIDDEN when the
     * count is zero) only when nothing is selected, so an active selection keeps its DELETE state.
     * For example, 3 failed images with no selection gives RE_UPLOAD, and 0 failed gives HIDDEN.
     */
    fun observeFailedImagesCounts(jobId: Long) {
        viewModel.findFailedImagesCountByJobId(jobId)
            .observe(viewLifecycleOwner) { failedCount ->
                if (failedCount > 0) {
                    showSnackBar(jobId, failedCount, failedCount)
                    viewModel.failedImageCount = failedCount
                    viewModel.hasFailedImages = true
                    if (viewModel.selectedImageList.isEmpty()) {
                        viewModel.setDeleteActionState(DeleteOrResubmitAction.RE_UPLOAD)
                    }
                } else {
                    viewModel.hasFailedImages = false
                    viewModel.failedImageCount = 0
                    if (viewModel.selectedImageList.isEmpty()) {
                        viewModel.setDeleteActionState(DeleteOrResubmitAction.HIDDEN)
                    }
                }
            }
    }

    /**
     * Click and long-click lambdas route to this fragment's handlers. The image repository is
     * built from the application context rather than the activity.
     */
    private fun initImageListAdapter() {
        imageListAdapter = ImageLIstAdapter(
            maxWidth,
            { image , mView ->
                onImageListItemClick(image,mView)
            },
            { image , mView  ->
                onImageListItemLongClick(image,mView)
            },
            ImageRepository(requireActivity().applicationContext)
        )
        // Starting the job load here ensures imageListAdapter exists before observeImages submits
        // lists to it.
        subscribeObservers()
    }

    /**
     * Loads the current job on the DB dispatcher. If none is found, no observers are attached and
     * job stays uninitialized, so openCamera and onNavigateBack do nothing. Otherwise the
     * observers wait in lifecycleScope until the fragment is STARTED, while readFragmentData
     * continues on the background thread.
     */
    private fun subscribeObservers() {
        CoroutineScope(DispatchersHelper.DB).launch() {
            val savedJob: Job? = User.getInstance().getCurrentJob(baseActivity)
            if (savedJob != null) {
                job = savedJob
                lifecycleScope.launchWhenStarted {
                    observeImages(job.id)
                    observeFailedImagesCounts(job.id)
                    observeSubmitActionState()
                    observeDeleteAction()
                    observeUpdatedImagesCount()
                }
                readFragmentData()
            }
        }
    }

    /**
     * With no selection a tap opens the detail screen. In selection mode only CAPTURED images
     * toggle; taps on others are ignored. Deselecting restores the thin border, and when the last
     * image is deselected the delete button returns to RE_UPLOAD if uploads failed and to HIDDEN
     * otherwise.
     */
    fun onImageListItemClick(jobImage: JobImage, view: View) {
        if (viewModel.selectedImageList.isEmpty()) {
            openImageDetail(jobImage)
        } else if (jobImage.imageState == Constants.ImageState.CAPTURED) {
            val isImageSelected = viewModel.selectedImageList.contains(jobImage)
            if (isImageSelected) {
                imageListAdapter.applyImageBorders(
                    R.drawable.light_border_rounded_transparent_fill,
                    1,
                    view
                )
                viewModel.selectedImageList.remove(jobImage)
                if (viewModel.selectedImageList.isEmpty()) {
                    if (viewModel.hasFailedImages) {
                        viewModel.setDeleteActionState(DeleteOrResubmitAction.RE_UPLOAD)
                    } else {
                        viewModel.setDeleteActionState(DeleteOrResubmitAction.HIDDEN)
                    }
                }
            } else {
                viewModel.selectedImageList.add(jobImage)
                imageListAdapter.applyImageBorders(R.drawable.image_selected_background, 5, view)
            }
        }
    }

    /**
     * Selection mode can start only from an editable image while nothing is selected. The method
     * returns true to consume the long click and sets the delete button to DELETE; otherwise it
     * returns false.
     */
    fun onImageListItemLongClick(jobImage: JobImage, view: View): Boolean {
        if (jobImage.isEditable && viewModel.selectedImageList.isEmpty()) {
            imageListAdapter.applyImageBorders(R.drawable.image_selected_background, 5, view)
            viewModel.selectedImageList.add(jobImage)
            viewModel.setDeleteActionState(DeleteOrResubmitAction.DELETE)
            return true
        }
        return false
    }

    /**
     * A two-column grid; item width comes from the maxWidth passed to the adapter.
     */
    private fun setUpImageListRecyclerView() {
        pictureLayoutViewHolder.imageRecyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        pictureLayoutViewHolder.imageRecyclerView.adapter = imageListAdapter
    }

    /**
     * The flag is raised before launch so onPause keeps the footer hidden, and the launcher
     * callback clears it.
     */
    private fun openImageDetail(jobImage: JobImage) {
        goingToDetail = true
        val intent: Intent = PhotoDetailActivity.makeIntent(
            baseActivity,
            jobImage
        )
        openCameraActivityResultLauncher.launch(intent)


    }

    /**
     * Precedence: isIdle wins, then an upload in progress or a report gives COMPLETE, and only
     * otherwise UPLOAD. Every caller here passes (false, false, true), which always yields
     * COMPLETE.
     */
    internal fun renderSubmitAction(doReport: Boolean = false, isIdle: Boolean = false, isUploadInProgress: Boolean ) {
        if (isIdle) {
            viewModel.setSubmitAction(SubmitAction.IDLE)
        } else if (isUploadInProgress || doReport) {
            viewModel.setSubmitAction(SubmitAction.COMPLETE)
        } else {
            viewModel.setSubmitAction(SubmitAction.UPLOAD)
        }
    }

    /**
     * The back-press listener is registered per page on resume and removed on pause, so only a
     * visible fragment receives back presses.
     */
    override fun onResume() {
        (baseActivity as FragmentFrameActivity).setBackPressListener(
            myPage,
            this
        )
        hideAppFooter()
        super.onResume()
    }


    override fun onPause() {
        (baseActivity as FragmentFrameActivity).removeBackPressListener(myPage)
        // Leaving for the camera or the detail screen keeps the footer hidden; any other pause
        // shows it again.
        if (!(goingToCam || goingToDetail)) {
            showAppFooter()
        }
        super.onPause()
    }

    /**
     * Tapping does nothing until the job has loaded. The intent carries the job id, purpose,
     * title, subtitle and the value 4.
     */
    private fun openCamera(v: View) {
        if (this::job.isInitialized) {
            goingToCam = true;
            openCameraActivityResultLauncher.launch(
                CameraActivityMulti.makeIntent(
                    baseActivity, this.job.id, purpose, title, subTitle, 4
                ))
        }
    }

    private fun onDelete(v: View) {
        // The tag is compared with the Int 0; a null tag or any other value falls through to
        // upload.
        if (v.tag == 0) { //Delete the selected images
            if (!viewModel.selectedImageList.isEmpty()) {
                // The confirmation title uses the selection size both to pick the plural form and
                // as its format argument, and the button text switches between singular and
                // plural.
                Notify.with(baseActivity).dialog()
                    .yesNo()
                    .title(
                        R.plurals.check_delete_images, viewModel.selectedImageList.size,
                    viewModel.selectedImageList.size)
                    .positive({ dialogInterface, id ->
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            deleteSelected()
                        }
                    }, if (viewModel.selectedImageList.size > 1) R.string.confirm_delete_images else R.string.confirm_delete_image)
                    .setIcon(R.drawable.ic_alert_triangle)
                    .show()
            }
        } else {
            upload()
        }
    }

    /**
     * Runs the deletion on the DB dispatcher. The selection is cleared and the toast shown only
     * when at least one image was deleted.
     */
    private fun deleteSelected() {
        CoroutineScope(DispatchersHelper.DB).launch() {
            val count : Int = viewModel.deleteSelectedImages()
            if (count > 0) {
                viewModel.selectedImageList.clear()
                showToast(R.plurals.deleted_image_message, count)
            }
        }
    }

    /**
     * Posts to the main dispatcher so it can be called from background coroutines; count both
     * picks the plural form and fills the message.
     */
    private fun showToast(message:Int, count:Int) {
        CoroutineScope(DispatchersHelper.main).launch {
            val toast = Toast.makeText(baseActivity, baseActivity.resources.getQuantityString(
                message,
                count,
                count
            ), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    fun upload() {
        checkAndSendImages()
    }

    /**
     * Shows the failed-upload dialog, which routes only after OK, and then resets allDone.
     */
    suspend fun moveNext(answer: List<String?>) {
        withContext(DispatchersHelper.main) {
            showImageUploadFailureDialog(answer)
            allDone = false
        }
    }

    /**
     * Reloads the job from the database before routing, so the branches read fresh helper state.
     * The purpose checks come first, then doReport, then claim type 28. For example, a report
     * screen whose purpose is assess goes to the assessment branch, not the report branch.
     */
    suspend fun done(answer : List<String?>) {
        // Route to the next step depending on the photo purpose
        withContext(DispatchersHelper.main) {
            if (fromMenu) {
                onBackPressed()
                allDone = false
                return@withContext
            }
            job = job.helper.loadJobFromDB(BaseActivity.mContext)
            if (purpose == getaString(R.string.photo_purpose_force_on_site)) {
                onClickForceOnSite(answer)
            } else if (purpose == getaString(R.string.photo_purpose_assess)) {
                onClickAssessment(answer)
            } else if (purpose == getaString(R.string.photo_purpose_stock_validation_damaged)) {
                onClickDamagedStock(answer)
            } else if (purpose == getaString(R.string.appliance_image_purpose)) {
                onClickApplianceImage(answer)
            } else if (doReport) {
                onClickDoReport(answer)
            } else if (job.helper.claimType == 28) {
                onClickAfterHoursClaimWork(answer)
            } else {
                onClickMainWork(answer)
            }
            allDone = false
        }
    }

    /**
     * With failed images, an alert shows the count and this method returns at once; routing
     * happens only when OK is pressed (assess goes back, appliance goes to the claim check,
     * anything else to done). Without failures it goes straight to done.
     */
    suspend fun showImageUploadFailureDialog(answer: List<String?>){

        if(viewModel.hasFailedImages == true) {
            Notify.with(baseActivity).dialog()
                .title(
                    R.plurals.failed_image_dialog_title, viewModel.failedImageCount,
                    viewModel.failedImageCount
                )
                .alert()
                .setIcon(R.drawable.ic_cloud_warning)
                .message(
                    R.plurals.failed_image_dialog_message, viewModel.failedImageCount,
                    viewModel.failedImageCount
                )
                .positive({ dialog , _ ->
                    dialog.cancel()
                    CoroutineScope(Dispatchers.Main).launch {
                        when (purpose) {
                            getaString(R.string.photo_purpose_assess) -> {
                                FragmentDataUtil.removeUnTracked()
                                onBackPressed()
                                allDone = false
                                return@launch
                            }
                            getaString(R.string.appliance_image_purpose) -> {
                                onClickApplianceImage(answer)
                            }
                            else -> {
                                done(answer)
                            }
                        }
                    }
                }, R.string.ok)
                .show()
            return
        }
        done(answer)
    }

    /**
     * The allDone guard means a second tap does nothing until a handler resets the flag. The
     * literal "appliance_image" purpose bypasses every other check. When no upload is in progress,
     * failed images lead to the failure dialog and no failures to done; otherwise routing is by
     * purpose in viewModelScope.
     */
    private fun onSubmit(v: View) {
        if (!allDone) {
            allDone = true
            val answer: List<String?> = StringUtil.toList("All Done")
            CoroutineScope(DispatchersHelper.main).launch {
                if (data.mPurpose == "appliance_image") {
                    onClickApplianceImage(answer)
                    return@launch
                }
                if (!isUploadInProgress ) {
                    if(viewModel.hasFailedImages) {
                        moveNext(answer)
                    }else {
                        done(answer)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        when (purpose) {
                            getaString(R.string.photo_purpose_assess) -> {
                                FragmentDataUtil.removeUnTracked()
                                onBackPressed()
                                allDone = false
                                return@launch
                            }
                            getaString(R.string.appliance_image_purpose) -> {
                                onClickApplianceImage(answer)
                            }
                            else -> {
                                done(answer)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Chooses the state to send: non-assessors with the FROM_87 tag have it cleared and get 24.
     * Otherwise the force_on_site=1 tag is written both to the flow data and to the job
     * information, and assessors get 106 while others keep 37. The request callbacks drive the
     * overlay and either navigate on success or show an error dialog.
     */
    private suspend fun onClickForceOnSite(answer: List<String?>) {
        // Force the job on site and update its state on the server
        val currentState: Int? = job.helper.stateId
        val priorState: Int? = job.helper.tempState
        var newState = 37

        if (!user.isAssessor && job.helper.hasFROM_87_TAG()) {
            job.helper.clearFROM_87_TAGAndUpdateJob(requireContext())
            newState = 24
        } else {
            FragmentDataUtil.updateJobInformation_AddTags("force_on_site", "1", false)
            job.helper.suspendUpdateJobInformation(
                baseActivity,
                "force_on_site",
                "1",
                false
            )
            if (user.isAssessor) {
                newState = 106
            }
        }
        this.viewModel.updateJobState(
            newState,
            "Updated state - TL forced on site from Quote Approved",
            job,
            object : Request {
                override fun onLoading(message: String) {
                    showProgressBar(message)
                }

                override fun onSuccess(responseMessage: String){
                    hideProgressBar()
                    if (fromMenu) {
                        FragmentDataUtil.removeUnTracked()
                        director?.goTo_SelectJobForPhoto()
                    } else {
                        director?.goTo_AssessTheJob()
                    }
                }

                override fun onError(message: String) {
                    hideProgressBar()
                    showDialog(message = message)
                }
            })
    }

    /**
     * Untracked flow fragments are removed before navigating, and the answer is recorded
     * afterwards.
     */
    private fun onClickAssessment(answer: List<String?>) {
        FragmentDataUtil.removeUnTracked()
        director?.goTo_AssessTheJob()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
    }

    /**
     * The first matching case goes to the report writer and records the answer. For example, a
     * skill 6 job that needs a quote fails the first four tests (unless its claim type is 28) and
     * opens the bill of quantities screen. That result comes back through onActivityResult, which
     * then opens the report writer.
     */
    private fun onClickDoReport(answer: List<String?>) {
        if (job.helper.claimType == 28) {
            director?.goTo_WriteReport(
                reportInstruction,
                reportPrefix,
                reportSuffix
            )
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                answer
            )
        } else if (job.skillID != 6 && !job.helper.jobInformationHasDataValue(
                "repair_type",
                "geyser"
            )
        ) {
            director?.goTo_WriteReport(
                reportInstruction,
                reportPrefix,
                reportSuffix
            )
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                answer
            )
        } else if (!job.needsToQuote() && !job.helper.shouldDoBOQ()) {
            director?.goTo_WriteReport(
                reportInstruction,
                reportPrefix,
                reportSuffix
            )
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                answer
            )
        } else if (job.skillID == 1 && job.helper.jobInformationHasDataValue(
                "repair_type",
                "geyser"
            ) && job.helper.jobInformationHasDataValue("used_consignment", "1")
        ) {
            director?.goTo_WriteReport(
                reportInstruction,
                reportPrefix,
                reportSuffix
            )
            FragmentDataUtil.setAnswerOnly(
                baseActivity,
                job,
                EnumTypes.AnswerType.SingleButton,
                answer
            )
        } else {
            showAllDoneButton = true
            startActivityForResult(Intent(baseActivity, BillOfQuantityActivity::class.java), BillOfQuantityActivity.BOQ_REQUEST_CODE )
        }
    }

    /**
     * Skills 1, 20 and 29 continue to onClickMainWork; any other skill goes to the repair screen
     * with the answer recorded.
     */
    private suspend fun onClickAfterHoursClaimWork(answer: List<String?>) {
        var doGoNext = true
        if (job.skillID == 1 || job.skillID == 20 || job.skillID == 29) {
        } else {
            director?.goTo_HomeAssistDoRepair()
            FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
            doGoNext = false
        }
        if (doGoNext) {
            onClickMainWork(answer)
        }
    }

    /**
     * Navigates first, then stores the SingleButton answer for the current flow step.
     */
    private fun onClickDamagedStock(answer: List<String?>) {
        director?.goTo_CanGetNewStock()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
    }

    /**
     * Also reached directly from onSubmit for the appliance purpose and from the failure dialog.
     */
    private fun onClickApplianceImage(answer: List<String?>) {
        director?.goTo_IsThisValidClaim()
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
    }

    private suspend fun onClickMultichoice(answer: List<String?>) {
        val photoTypeXml = job.helper.jobInformation.get("photo_type", true)
        val photoType = photoTypeXml?.getValueAsString("") ?: ""
        if (purpose == getaString(R.string.photo_purpose_proof)) {
            linkDecoderToJob(answer)
        } else if (photoType.equals("before", ignoreCase = true)) {
            if (job.skillID == 95 || job.skillID == 97 || job.skillID == 99 || job.skillID == 100) {
                director?.goTo_DeviceTypes()
                setFragmentDataForSingleButton(answer)
            } else {
                onClickMultichoiceBeforePhotos(answer)
            }
        } else if (photoType.equals("after", ignoreCase = true)) {
            onClickMultichoiceAfterPhotos(answer)
        }
    }

    private fun linkDecoderToJob(answer: List<String?>?) {
        val decoderFragment = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex - 2)
        val decoderNumber = decoderFragment.mAnswer[0]
        if (decoderNumber.isNullOrBlank()) {
            return // No decoder to link
        }

        viewModel.linkVoucherToJobRequest(
            requireContext(),
            job.id,
            decoderNumber,
            object : Request {
                override fun onSuccess(responseMessage: String) {
                    showDialog("Decoder linked successfully", responseMessage) {
                        setFragmentDataForSingleButton(answer)
                    }
                }

                override fun onError(message: String) {
                    showDialog(message = message, onPositive = {})
                }
            }
        )
    }

    /**
     * The title defaults to the error string. The optional callback runs after the dialog is
     * dismissed by its positive button.
     */
    private fun showDialog(title: String = getString(R.string.error), message: String, onPositive: (() -> Unit)? = null) {
        Notify.with(baseActivity)
            .dialog()
            .title(title)
            .message(message)
            .positive({ dialog, id ->
                dialog.dismiss()
                onPositive?.invoke()
            })
            .show()
    }

    /**
     * Shared helper that stores the answer as a SingleButton answer for this job.
     */
    internal fun setFragmentDataForSingleButton(answer: List<String?>?) {
        FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
    }

    private suspend fun onClickMultichoiceBeforePhotos(answer: List<String?>?) {
        val installationTypeElement = job.helper.jobInformation.get("installation_type_tl", true)

        if (KDirector.goTo_PhotoCaptureTLMultichoiceBeforePhotos(
                baseActivity,
                job.helper,
                currentPurpose
            )
        ) {
            val isOtherInstallationType =
                job.claim_type_id.toInt() != 26 && job.claim_type_id.toInt() != 36
            val isAgedStockCollection =
                job.helper.claimType == 37
            val skipDeviceAgeAndArrivedPhotos =
                job.helper.claimType == 40
            if (isAgedStockCollection || isOtherInstallationType || skipDeviceAgeAndArrivedPhotos) {
                director?.goTo_ScanOrCaptureDecoderNumber()
                FragmentDataUtil.addFlowFragment(job, Transporter.mRedirectFlowData)
                director?.goTo(Transporter.mRedirectFlowData!!.mFragment)
            } else {
                job.helper.setTempStateAndSave(
                    baseActivity,
                    24,
                    true
                ) { setFragmentDataForSingleButton(answer) }
            }
        } else {
            val flowData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
            FragmentDataUtil.setAnswer(
                baseActivity as Activity?,
                job,
                flowData.mAnswerType,
                flowData.mAnswer
            )
        }
    }

    private suspend fun onClickMultichoiceAfterPhotos(answer: List<String?>?) {
        if (!KDirector.goTo_PhotoCaptureTLMultichoiceAfterPhotos(
                baseActivity,
                currentPurpose
            )
        ) {
            val flowData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex)
            FragmentDataUtil.setAnswer(
                baseActivity as Activity?,
                job,
                flowData.mAnswerType,
                flowData.mAnswer
            )
            return
        }
        if (job.skillID == 95 || job.skillID == 97 || job.skillID == 99 || job.skillID == 100) {
            job.helper.suspendSetTempStateAndSave(
                baseActivity,
                28,
                true
            )
        }
        director?.goTo_WriteReport(
            getaString(R.string.note_instruction_default),
            getaString(R.string.note_prefix_default),
            getaString(R.string.note_suffix_default)
        )
        setFragmentDataForSingleButton(answer)
    }

    /**
     * Routes on the job's temporary state. For example, 26 or 34 opens the review without
     * recording an answer. 137 applies the temp state, writes collected_delivery=1, and its
     * callback continues to moveOnAfterUpdateJob whatever the success flag. 24 first saves temp
     * state 85 when a quote is needed, and then calls makeDecision like any unlisted state.
     */
    private suspend fun onClickMainWork(answer: List<String?>?) {
        val priorState = job.helper.tempState
        when (priorState) {
            25, 33, 65, 66, 69, 85, 293 -> {
                director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
            }
            26, 34 -> director?.goTo_Review()
            137 -> {
                job.helper.applyTempState(baseActivity)
                job.helper.updateJobInformation(
                    baseActivity,
                    "collected_delivery",
                    "1"
                ) { success -> moveOnAfterUpdateJob(answer) }
            }
            24 -> {
                if (job.needsToQuote()) {
                    job.helper.suspendSetTempStateAndSave(
                        baseActivity,
                        85,
                        true
                    )
                }
                makeDecision(answer)
            }
            else -> makeDecision(answer)
        }
    }

    /**
     * Moves on to the next fragment of the flow, or updates the job to the server when the flow is done.
     *
     * @param answer Answer to save (for class handling the event)
     */
    private suspend fun makeDecision(answer: List<String?>?) {
        // Is there another fragment in the flow?
        try {
            // A next fragment exists when the last index exceeds the current one. For example,
            // with 5 flow fragments and index 2, 4 > 2, so the fragment at index 3 becomes the
            // redirect data and the current index before navigating.
            if (FragmentDataUtil.getFlowFragments().size - 1 > Transporter.mFragmentIndex) {
                val nextFlowData = FragmentDataUtil.getByIndex(Transporter.mFragmentIndex + 1)
                Transporter.mRedirectFlowData = nextFlowData
                Transporter.mFragmentIndex = nextFlowData.mIndex
                FragmentDataUtil.setJobStateForJobFlowFragment(baseActivity, job)
                director?.goTo(nextFlowData.mFragment)
                return
            } else if (job.helper.tempState == 85) {
                director?.goTo_CircumstanceOfLoss()
                FragmentDataUtil.setAnswerOnly(
                    baseActivity,
                    job,
                    EnumTypes.AnswerType.SingleButton,
                    answer
                )
                return
            } else { // we are done... Update job to server
                // The overlay stays up until moveOnAfterUpdateJob or an exception handler hides
                // it.
                showProgressBar("Updating job...")
                job.helper.applyTempState(baseActivity)
            }
        } catch (e: Exception) {
            // Any failure while choosing the next step hides the overlay and stops without
            // contacting the server.
            hideProgressBar()
            return
        }

        try {
            // Both callbacks end in moveOnAfterUpdateJob, so the flow continues whether the server
            // accepts the update or not.
            job.helper.updateJobToServer(
                baseActivity,
                "updated state, unloading job start photos",
                false,
                false,
                { success -> onUpdateJobResponse(answer, success) },
                { error -> onUpdateJobError(answer, error) }
            )
        } catch (e: Exception) {
            hideProgressBar()
        }
    }

    /**
     * A response with success false is handed to the error path with the message "success==false".
     */
    internal fun onUpdateJobResponse(answer: List<String?>?, updateJobSuccess: Boolean) {
        if (updateJobSuccess) {
            moveOnAfterUpdateJob(answer)
        } else {
            onUpdateJobError(answer, null, "success==false")
        }
    }

    /**
     * Logs the error with its message and then continues the flow as if the update had succeeded.
     */
    internal fun onUpdateJobError(
        answer: List<String?>?,
        error: VolleyError?,
        message: String? = ""
    ) {
        App.Log.e(
            this,
            "Encountered an error updating Job to server, message:$message",
            error
        )
        moveOnAfterUpdateJob(answer)
    }

    /**
     * Runs on the main dispatcher because the server callbacks may arrive elsewhere. The updated
     * job is saved as the current job before navigating. A geyser repair goes to the geyser stock
     * screen; any other job records a landing answer.
     */
    private fun moveOnAfterUpdateJob(answer: List<String?>?) {
        CoroutineScope(DispatchersHelper.main).launch() {
            hideProgressBar()
            // After external work - we need to update any "saved" data with new job state
            User.getInstance().setCurrentJob(job)
            // If this is a geyser repair we need to check if stock needs to be checked for geysers
            if (job.helper.jobInformationHasDataValue("repair_type", "geyser")) {
                director?.goTo_GeyserStock()
                FragmentDataUtil.setAnswerOnly(baseActivity, job, EnumTypes.AnswerType.SingleButton, answer)
            } else {
                FragmentDataUtil.setAnswerLanding(baseActivity as Activity?, job, EnumTypes.AnswerType.SingleButton, answer)
            }
        }

    }

    /**
     * Does nothing until the job has loaded. For skills 14, 42 and 44 with an assess-purpose
     * redirect, pending images are sent, untracked fragments removed and the custom back handling
     * used; anything else uses the base navigation.
     */
    override fun onNavigateBack() {
        if (this::job.isInitialized) {
            when (job.skillID) {
                14, 42, 44 -> if (Transporter.mRedirectFlowData != null && Transporter.mRedirectFlowData!!.mPurpose != null && Transporter.mRedirectFlowData!!.mPurpose == getaString(
                        R.string.photo_purpose_assess
                    )
                ) {
                    checkAndSendImages()
                    FragmentDataUtil.removeUnTracked()
                    onBackPressed()
                } else {
                    super.onNavigateBack()
                }
                else -> super.onNavigateBack()
            }
        }
    }

    /**
     * @return Back press handled
     */
    override fun onBackPressed(): Boolean {
        // Selected images: the back press only clears the selection
        if (!viewModel.selectedImageList.isEmpty()) {
            // With images selected, the back press only leaves selection mode and restores the
            // delete button to RE_UPLOAD or HIDDEN.
            viewModel.selectedImageList.clear()
            if (viewModel.hasFailedImages) {
                viewModel.setDeleteActionState(DeleteOrResubmitAction.RE_UPLOAD)
            } else {
                viewModel.setDeleteActionState(DeleteOrResubmitAction.HIDDEN)
            }
            // Rebinds all items after the selection is cleared.
            imageListAdapter.notifyDataSetChanged()
            return true
        }

        // Opened from the menu's job list for photos, go back to it
        return if (fromMenu && Transporter.PreviousScreen == EnumTypes.FlowPage.JobForPhotos) {
            director?.goTo_SelectJobForPhoto()
            true
        } else if (this::job.isInitialized && (job.skillID == 14 || job.skillID == 42 || job.skillID == 44 || job.skillID == 45)) {
            director?.goTo_AssessTheJob()
            true
        } else { // Do nothing
            false
        }
    }

    /**
     * Handles only the BOQ request, resetting allDone so submit can be used again. Success opens
     * the report writer with the stored report texts and an "All Done" answer, failure shows a
     * network error dialog, and any other result code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ( requestCode == BillOfQuantityActivity.BOQ_REQUEST_CODE ) {
            showAllDoneButton = true
            allDone = false
            when (resultCode) {
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_SUCCESS -> {
                    director?.goTo_WriteReport(
                        reportInstruction,
                        reportPrefix,
                        reportSuffix
                    )
                    FragmentDataUtil.setAnswerOnly(
                        baseActivity,
                        job,
                        EnumTypes.AnswerType.SingleButton,
                        StringUtil.toList("All Done")
                    )
                }
                BillOfQuantityActivity.BOQ_RESPONSE_CODE_FAIL -> {
                    Notify.with(baseActivity)
                        .dialog()
                        .title(R.string.network_error)
                        .message(R.string.error_send_boq_items)
                        .show()
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A rationale toast appears for each permission the system says needs one. All three
     * permissions are then requested every time the view is created, and the result arrives in
     * onRequestPermissionsResult under RequestPermissionCode.
     */
    private fun checkCameraPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(baseActivity as Activity, Manifest.permission.CAMERA)) {
            Notify.with(baseActivity).toast().text("CAMERA permission allows us to Access CAMERA app").prolong(true).show()
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(baseActivity as Activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Notify.with(baseActivity).toast().text("Read External Storage permission allows us access to read images stored on external").prolong(true).show()
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(baseActivity as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Notify.with(baseActivity).toast().text("Read External Storage permission allows us access to save images on external").prolong(true).show()
        }
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), RequestPermissionCode)
    }

    /**
     * @param state The current state of the job
     * @return String -> Default instruction for the user when taking a photo
     */
    private fun getDefaultInstruction(state: Int): String {
        // State 32 or 37 gives the before-photo instruction, 67 the geyser warranty text, and any
        // other state an empty string, which hides the title.
        return when (state) {
            32, 37 -> getaString(R.string.photo_instruction_before_default)
            67 -> getaString(R.string.photo_instruction_no_work_warranty_geyser)
            else -> ""
        }
    }

    /**
     * @param state The current state of the job
     * @return String -> Default purpose for the user when taking a photo
     */
    private fun getDefaultPurpose(state: Int): String {
        // State 32 or 37 gives the before-photo purpose; every other state gives the
        // additional-photos purpose.
        return when (state) {
            32, 37 -> getaString(R.string.photo_purpose_before_default)
            else -> getaString(R.string.photo_purpose_additional)
        }
    }
    /**
     * @param state The current state of the job
     * @return String -> Default report instruction for the user when writing a report
     */
    private fun getDefaultNoteInstruction(state: Int): String {
        // Only states 26 and 34 have a default report instruction; other states get an empty
        // string.
        return when (state) {
            26, 34 -> getaString(R.string.note_instruction_default)
            else -> ""
        }
    }
    /**
     * @param state The current state of the job
     * @return String -> Default report prefix for the user when writing a report
     */
    private fun getDefaultNotePrefix(state: Int): String {
        // Same state rule as the report instruction: 26 or 34 gives the default prefix, anything
        // else an empty string.
        return when (state) {
            26, 34 -> getaString(R.string.note_prefix_default)
            else -> ""
        }
    }

    override fun onRequestPermissionsResult(i: Int, per: Array<String>, isResult: IntArray) {
        if (i == RequestPermissionCode) {
            // Only the first result is checked, which is CAMERA, the first permission in the
            // request array; the storage results do not change the toast.
            if (isResult.isNotEmpty() && isResult[0] == PackageManager.PERMISSION_GRANTED) {
                Notify.with(baseActivity).toast().text("Permission Granted, Now your application can access CAMERA.").show()
            } else {
                Notify.with(baseActivity).toast().text("Permission Canceled, Now your application cannot access CAMERA.").show()
            }
        }
    }
    /**
     * An empty list sets COMPLETE and, by default, waits 2000 ms before the delete check. A
     * non-empty list goes through renderSubmitAction, which also gives COMPLETE. The delete button
     * is hidden only when nothing is selected and no uploads failed.
     */
    private fun submitVisibility(imageList: List<JobImage>, delay: Boolean = true) {
        CoroutineScope(DispatchersHelper.main).launch {
            if (imageList.isEmpty()) {
                viewModel.setSubmitAction(SubmitAction.COMPLETE)
                if (delay){
                    kotlinx.coroutines.delay(2000)
                }
            } else {
                renderSubmitAction(false, false, true)
            }
            if (viewModel.selectedImageList.isEmpty() && !(viewModel.hasFailedImages)) {
                viewModel.setDeleteActionState(DeleteOrResubmitAction.HIDDEN)
            }
        }
    }

    /**
     * Runs on the default dispatcher. With no selection it uploads straight away; with a selection
     * a confirmation dialog is shown on the main thread, and the upload runs only on the positive
     * button.
     */
    fun checkAndSendImages() {
        CoroutineScope(DispatchersHelper.default).launch {
            if (viewModel.selectedImageList.isEmpty()) {
                uploadImage()
            }else {
               withContext(DispatchersHelper.main) {
                   Notify.with(baseActivity).dialog().yesNo()
                       .title(
                           R.plurals.check_upload_images,
                           viewModel.selectedImageList.size,
                           viewModel.selectedImageList.size
                       )
                       .positive({ dialogInterface, id ->
                           if (id == DialogInterface.BUTTON_POSITIVE) {
                               uploadImage()
                           }
                       }, if (viewModel.selectedImageList.size > 1) R.string.confirm_upload_images else R.string.confirm_upload_image)
                       .setIcon(R.drawable.ic_alert_triangle)
                       .show()
               }
            }
        }
    }

    /**
     * Hides the delete button and clears the selection, has the view model check and update the
     * job's images, and starts the upload service. It then sets COMPLETE and resets allDone so
     * submit can be used again.
     */
    fun uploadImage() {
        viewModel.setDeleteActionState(DeleteOrResubmitAction.HIDDEN)
        viewModel.selectedImageList.clear()
        viewModel.checkAndUpdateImages(job.id)
        ImageUploadService.startImageUploadService(baseActivity)
        renderSubmitAction(false, false, true)
        allDone = false
    }

    /**
     * Removes this view lifecycle's observers before observing again; each positive count shows a
     * plural "images spooled" toast.
     */
    fun observeUpdatedImagesCount() {
        viewModel.getUpdatedImagesCount().removeObservers(
            viewLifecycleOwner
        )
        viewModel.getUpdatedImagesCount().observe(
            viewLifecycleOwner)
        { integer: Int ->
            run {
                val updatedCount = integer
                if (updatedCount > 0) {
                    showToast(R.plurals.images_spooled, updatedCount);
                }
            }
        }
    }

    /**
     * Sets the submit state to COMPLETE and saves an "All Done" SingleButton answer through the
     * job helper.
     */
    fun allDone() {
        renderSubmitAction(false, false, true)
        FragmentDataUtil.SaveSqliteData(
            baseActivity,
            EnumTypes.AnswerType.SingleButton,
            StringUtil.toList("All Done"),
            false,
            job.helper
        )
    }

    /**
     * quantity picks the plural form and quantity2 supplies the format arguments. For example, job
     * 42 with 3 failures shows the plural message followed by "for the Job 42". Nothing is shown
     * unless the host is a FragmentFrameActivity.
     */
    private fun showSnackBar(jobId: Long, quantity: Int, vararg quantity2: Any) {
        val snackbarMessage = baseActivity.resources.getQuantityString(
            R.plurals.image_upload_failed,
            quantity,
            *quantity2
        )
        if (baseActivity is FragmentFrameActivity) {
            (baseActivity as FragmentFrameActivity).showSnackBar("Image upload error", "${snackbarMessage} for the Job ${jobId}")
        }
    }

    companion object {
        /**
         * Java-friendly overload that always passes fromMenu as false.
         */
        @JvmStatic
        fun init(title: String, taskDescription: String?, purpose: String?, reportInstruction: String?, reportPrefix: String?, reportSuffix: String?) {
            init(
                title,
                taskDescription,
                purpose,
                reportInstruction,
                reportPrefix,
                reportSuffix,
                false
            )
        }

        /**
         * Sets up the photo capture screen.
         *
         * @param title             (String that can be displayed)
         * @param taskDescription   (String that can be displayed)
         * @param purpose           (Purpose of the photos)
         * @param reportInstruction (Instruction for the report)
         * @param reportPrefix      (Text that prefixes the report note)
         * @param reportSuffix      (Text that suffixes the report note)
         * @param fromMenu          (Whether the screen was opened from the menu)
         */
        @JvmStatic
        fun init(title: String, taskDescription: String?, purpose: String?, reportInstruction: String?, reportPrefix: String?, reportSuffix: String?, fromMenu: Boolean) {
            // currentPurpose lives in the companion, so the latest init call sets it for every
            // instance. When doNewInstance is true the fragment is redirected without any
            // FragmentData. Otherwise the FragmentData is built and left in mRedirectFlowData for
            // readFragmentData. For example, only reportSuffix "note" given makes doReport true.
            currentPurpose = purpose
            FragmentDataUtil.setCurrentScreen(myPage)
            if (FragmentDataUtil.doNewInstance()) {
                BaseFragment.director?.Redirect(FragmentPhotoCapture())
            } else {
                // A report is needed when any of the report texts is given
                val doReport = (reportInstruction != null && reportInstruction != "")
                        || (reportPrefix != null && reportPrefix != "")
                        || (reportSuffix != null && reportSuffix != "")
                val flowData = FragmentData(myPage, taskDescription, purpose, reportInstruction, reportPrefix, reportSuffix, fromMenu)
                flowData.mFromMenu = fromMenu
                flowData.mDoReport = doReport
                flowData.mTitle = title
                // Force-on-site and assess screens are marked untracked; the assess paths later
                // drop them with removeUnTracked.
                if (purpose != null && (purpose == BaseFragment.getaString(R.string.photo_purpose_force_on_site)
                            || purpose == BaseFragment.getaString(R.string.photo_purpose_assess))
                ) {
                    flowData.mTrack = false
                }
                Transporter.mRedirectFlowData = flowData
            }
        }

        /**
         * Unlike init, this always clears untracked fragments, never enables the report, takes
         * tracking from the caller and always redirects to a new fragment.
         */
        @JvmStatic
        fun initIQC(title: String, taskDescription: String?, purpose: String?, reportInstruction: String?, reportPrefix: String?, reportSuffix: String?, fromMenu: Boolean, track: Boolean) {
            currentPurpose = purpose
            FragmentDataUtil.setCurrentScreen(myPage)
            FragmentDataUtil.removeUnTracked()
            val flowData = FragmentData(myPage, taskDescription, purpose, reportInstruction, reportPrefix, reportSuffix, fromMenu)
            flowData.mTitle = title
            flowData.mFromMenu = fromMenu
            flowData.mDoReport = false
            flowData.mTrack = track
            flowData.mTitle = title
            Transporter.mRedirectFlowData = flowData
            BaseFragment.director?.Redirect(FragmentPhotoCapture())
        }

        /**
         * Shared by every instance and overwritten by each init or initIQC call.
         */
        private var currentPurpose: String? = null

        /**
         * The flow page registered for back presses and matched against FragmentData.mFragment.
         */
        private val myPage = EnumTypes.FlowPage.PhotoCapture

        /**
         * Request code passed to requestPermissions and checked in onRequestPermissionsResult.
         */
        const val RequestPermissionCode = 100
    }
}
