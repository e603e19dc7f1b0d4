/*
 * Shows the logged-in staff member's digital ID card and lets the user enlarge its picture.
 * onViewCreated starts a lookup of the staff member. Its callback stores the member and asks for
 * the member's service provider. Only a non-null provider leads to the text fields and picture
 * being filled on the main dispatcher. Tapping the picture animates a full-size copy from the
 * thumbnail's bounds to the container's bounds, and tapping that copy reverses the animation;
 * currentAnimator tracks whichever of the two runs. The companion builds the FragmentData that is
 * stored in Transporter.mRedirectFlowData, which onViewCreated reads back.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import java.io.File

import kotlin.KotlinNullPointerException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.database.tables.StaffMember
import net.symetra.mobile.droid.database.tables.UserServiceProvider
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.helper.StaffMemberHelper
import net.symetra.mobile.droid.helper.UserServiceProviderHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.databinding.FragmentDigitalIdBinding

class DigitalIdFragment : BaseFragment() {

    /**
     * Records this page as the current screen. When FragmentDataUtil.doNewInstance() is true it
     * hands the fragment to Redirect; otherwise it stores fresh flow data with tracking on.
     */
    fun init() {
        FragmentDataUtil.setCurrentScreen(myPage)
        @Suppress("LiftReturnOrAssignment")
        if (FragmentDataUtil.doNewInstance()) {
            Redirect(this)
        } else {
            setupInstance(myPage, true)
        }
    }

    val myPage = EnumTypes.FlowPage.DigitalIdFragment
    /**
     * Returns the activity's application context, so the helpers below receive that context rather
     * than the fragment's own.
     */
    override fun getContext(): Context = baseActivity.applicationContext

    private val binding by viewBinding(FragmentDigitalIdBinding::bind)
    lateinit var staffMember: StaffMember
    /**
     * Holds the zoom-in or zoom-out AnimatorSet that is running, or null. Both listeners reset it
     * when their set ends or is cancelled.
     */
    var currentAnimator: Animator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_digital_id, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnDigitalIdDone.setOnClickListener {
            baseActivity.onBackPressed()
        }
        // The test is also true when mRedirectFlowData or mFromMenu is null, so the container is
        // shown only when mFromMenu is exactly false.
        if (Transporter.mRedirectFlowData?.mFromMenu != false) {// job MID is only shown when not opened from the menu
            binding.jobMidContainer.visibility = View.GONE
        } else {
            binding.jobMidContainer.visibility = View.VISIBLE
        }
        getCurrentLoggedInStaffMember()
        // Read here, before any tap can start a zoom. Until this line runs the value stays 0,
        // which would make the animations jump straight to their end.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    private var shortAnimationDuration: Int = 0

    private fun getCurrentLoggedInStaffMember() =
        StaffMemberHelper.with(context)
            .getCurrentLoggedInStaffMember(context) { member ->
                staffMember = member!!
                getStaffServiceProvider(member)
            }

    private fun getStaffServiceProvider(staffMember: StaffMember) =
        UserServiceProviderHelper
            .with(context)
            .getServiceProvider(staffMember.serviceProviderId) { sp ->
                if (sp != null) {
                    setStaffMemberDetails(staffMember, sp)
                }
            }

    private fun setStaffMemberDetails(staffMember: StaffMember, sp: UserServiceProvider) {
        CoroutineScope(DispatchersHelper.main).launch {
            // The picture is looked up by username in the app's external pictures directory, for
            // example user "abc" gives "abc_digital_id.jpg" in that directory.
            val file = File(
                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.toString(),
                staffMember.username + "_digital_id.jpg"
            )
            // Drawable.createFromPath returns null when the file is missing or cannot be decoded,
            // which leaves the card image empty.
            binding.digitalCardImage.setImageDrawable(Drawable.createFromPath(file.toString()))
            binding.digitalCardImage.setOnClickListener {
                try {
                    if (file.toString() != "")
                        zoomImageFromThumb(binding.digitalCardImage, file.toString())
                } catch (e: KotlinNullPointerException) {
                }
            }
            val currentJob: Job? = User.getInstance().currentJob
            binding.digitalCardViewName.text = staffMember.fullNameValue
            binding.installerName.text = sp.name
            binding.accreditationNumber.text = sp.accreditationNumber
            binding.qualificationNumber.text = staffMember.qualificationNumber
            // Covers both a missing job and a job without claim_mid, and hides the label and value
            // together. Otherwise only the text is set, and visibility stays as the layout defines
            // it.
            if (currentJob?.claim_mid == null) {
                binding.jobRef.visibility = View.GONE
                binding.jobMid.visibility = View.GONE
            } else {
                binding.jobMid.text = currentJob.claim_mid.value
            }
        }
    }

    override fun onRightFooterSetup(
        footerParent: View,
        footerIcon: ImageView,
        footerText: AppCompatTextView
    ) {
        // Without a current job the footer keeps its space but is hidden and loses its click
        // handler; otherwise the base class sets it up.
        if (User.getInstance().getCurrentJob(baseActivity) == null) {
            footerParent.visibility = View.INVISIBLE
            footerParent.setOnClickListener(null)
        } else {
            super.onRightFooterSetup(footerParent, footerIcon, footerText)
        }
    }

    /**
     * Computes start and end rectangles plus a start scale, then animates position and scale of
     * the enlarged image between them. It installs a tap handler that runs the reverse animation.
     */
    private fun zoomImageFromThumb(thumbView: View?, fullImage: String) {
        // Stops any running zoom first so two sets do not drive the same view properties at once.
        currentAnimator?.cancel()
        try {
            binding.expandedImage.setImageDrawable(Drawable.createFromPath(fullImage))
        } catch (e: Exception) {
            Log.d("Exception", e.message ?: "")
        }
        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()
        thumbView?.getGlobalVisibleRect(startBounds)
        binding.container.getGlobalVisibleRect(finalBounds, globalOffset)
        // Subtracting the container's global offset puts both rectangles in the container's
        // coordinates, the same space the View.X and View.Y animators work in.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)
        val startBoundsF = RectF(startBounds)
        val finalBoundsF = RectF(finalBounds)
        val startScale: Float
        // Widens or heightens the start rectangle to the final aspect ratio so a single uniform
        // scale fits. Example: final 1000x500, start 200x200; final is wider, so startScale =
        // 200/500 = 0.4, startWidth = 400, deltaWidth = 100, and the start becomes 400x200 with
        // its centre unchanged.
        if ((finalBoundsF.width() / finalBoundsF.height() > startBoundsF.width() / startBoundsF.height())) {
            startScale = startBoundsF.height() / finalBoundsF.height()
            val startWidth: Float = startScale * finalBoundsF.width()
            val deltaWidth: Float = (startWidth - startBoundsF.width()) / 2
            // toInt() drops any fraction, so odd differences lose half a pixel on each side.
            startBoundsF.left -= deltaWidth.toInt()
            startBoundsF.right += deltaWidth.toInt()
        } else {
            startScale = startBoundsF.width() / finalBoundsF.width()
            val startHeight: Float = startScale * finalBoundsF.height()
            val deltaHeight: Float = (startHeight - startBoundsF.height()) / 2
            startBoundsF.top -= deltaHeight.toInt()
            startBoundsF.bottom += deltaHeight.toInt()
        }
        // The thumbnail is hidden so only the moving copy is seen; both zoom-out listeners restore
        // it.
        thumbView?.alpha = 0f
        binding.expandedImage.visibility = View.VISIBLE
        binding.zoomOutIcon.visibility = View.VISIBLE
        // A top-left pivot means scaling keeps the top-left corner at the X/Y being animated, so
        // the corner travels from startBoundsF to finalBoundsF.
        binding.expandedImage.pivotX = 0f
        binding.expandedImage.pivotY = 0f
        // play(...).with(...) runs the X, Y, SCALE_X and SCALE_Y animators together under one
        // duration and interpolator.
        val set = AnimatorSet()
        set
            .play(
                ObjectAnimator.ofFloat(
                    binding.expandedImage,
                    View.X,
                    startBoundsF.left,
                    finalBoundsF.left
                )
            ).apply {
                with(
                    ObjectAnimator.ofFloat(
                        binding.expandedImage,
                        View.Y,
                        startBoundsF.top,
                        finalBoundsF.top
                    )
                )
                with(
                    ObjectAnimator
                        .ofFloat(
                            binding.expandedImage,
                            View.SCALE_X,
                            startScale,
                            1f
                        )
                )
                with(
                    ObjectAnimator.ofFloat(
                        binding.expandedImage,
                        View.SCALE_Y,
                        startScale, 1f
                    )
                )
            }
        set.duration = shortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        // Clearing the reference on end or cancel keeps later taps from cancelling a set that has
        // already finished.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                currentAnimator = null
            }
        })
        set.start()
        currentAnimator = set
        // The reverse uses the start bounds and startScale captured for this zoom, so it returns
        // to where this thumbnail was measured.
        binding.expandedImage.setOnClickListener {
            currentAnimator?.cancel()
            binding.zoomOutIcon.visibility = View.GONE
            val zoomBinding = binding
            AnimatorSet().apply {
                // Single-value ofFloat animators start from the property's current value, so a
                // zoom-in cancelled halfway shrinks back from wherever it stopped.
                play(
                    ObjectAnimator
                        .ofFloat(
                            zoomBinding.expandedImage,
                            View.X,
                            startBoundsF.left
                        )
                ).apply {
                    with(
                        ObjectAnimator.ofFloat(
                            zoomBinding.expandedImage,
                            View.Y,
                            startBoundsF.top
                        )
                    )
                    with(
                        ObjectAnimator.ofFloat(
                            zoomBinding.expandedImage,
                            View.SCALE_X, startScale
                        )
                    )
                    with(
                        ObjectAnimator
                            .ofFloat(
                                zoomBinding.expandedImage,
                                View.SCALE_Y,
                                startScale
                            )
                    )
                }
                duration = shortAnimationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {

                    // End and cancel do the same cleanup, so an interrupted zoom-out still
                    // restores the thumbnail and hides the enlarged copy.
                    override fun onAnimationEnd(animation: Animator) {
                        thumbView?.alpha = 1f
                        zoomBinding.expandedImage.visibility = View.GONE
                        currentAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        thumbView?.alpha = 1f
                        zoomBinding.expandedImage.visibility = View.GONE
                        currentAnimator = null
                    }
                })
                start()
                currentAnimator = this
            }
        }
    }

    companion object {
        /**
         * Builds FragmentData for the given page with two empty strings and true, then sets
         * mIsReportKey to false, mPromptOnly to true and mTrack to the track argument. It stores
         * the result in Transporter.mRedirectFlowData and returns Unit.
         */
        fun setupInstance(flowPage: EnumTypes.FlowPage, track: Boolean): Unit =
            FragmentData(flowPage, "", "", true).apply {
                mIsReportKey = false
                mPromptOnly = true
                this.mTrack = track
            }.let {
                Transporter.mRedirectFlowData = it
            }
    }
}
