/*
 * Exercises Director navigation inside one FragmentFrameActivity for a single saved job, 4101, in
 * state 24 with skill 96. setUp saves the job and marks the user logged in with no job. It then
 * builds the activity, and only afterwards sets the job as current, so the activity starts without
 * one. Each test calls a Director goTo method and idles, then reads the fragment in
 * frameContainer. It types into text pages through enter and checks either the next screen or what
 * JobHelper reloads from storage. tearDown logs the user out and stops Koin, so global state does
 * not pass into the next test.
 */
package net.symetra.mobile.droid.ui.fragment

import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.AnswerType
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLNoStock
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTICircumstanceOfLoss
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIDescriptionOfLoss
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalFiveFourVerticalLowStrength
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIQASatpalSmartCard
import net.symetra.mobile.droid.ui.fragment.textinput.multichoice.FragmentTIStockNotPurchasedReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Director routes to the written flow screens for a job the user is working on. */
@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {

    private lateinit var activity: FragmentFrameActivity
    private lateinit var job: Job

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        job = Job().apply { id = 4101; setState(24); skillID = 96 }
        // The job is written before the activity is built. runBlocking on the IO dispatcher waits
        // until the write has finished.
        runBlocking(Dispatchers.IO) { job.helper.saveJobNow(app) }
        // jobId is 0 while the activity is built. The real id and job are set only after idle, so
        // the activity's start-up sees no job.
        User.getInstance().apply { setIsLoggedIn(true); jobId = 0 }
        activity = Robolectric.buildActivity(FragmentFrameActivity::class.java).setup().get()
        idle()
        User.getInstance().apply { jobId = job.id; setCurrentJob(job) }
    }

    @After
    fun tearDown() {
        User.getInstance().apply { setIsLoggedIn(false); jobId = 0 }
        stopKoin()
    }

    /**
     * Idles the main looper 20 times with a 20 ms sleep each, about 400 ms in all, so work posted
     * from background threads reaches the main thread.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The non-null assertion throws if no fragment sits in the container.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.frameContainer)!!

    /**
     * Works only on pages that have both of these view ids. requireView throws if the shown
     * fragment has no view.
     */
    private fun enter(text: String) {
        shown().requireView().findViewById<EditText>(R.id.text_edit_page_description).setText(text)
        shown().requireView().findViewById<Button>(R.id.text_edit_page_btn_confirm).performClick()
        idle()
    }

    /**
     * Reloads the job from storage rather than reading the in-memory job, so the assertions see
     * only values that were saved. The vararg path selects nested tags.
     */
    private fun jobInfo(vararg path: String) =
        runBlocking(Dispatchers.IO) { JobHelper.getJobNow(activity, job.id)!!.helper.getJobInfoTag(*path) }

    @Test
    fun noStockAsksForAnotherReasonOnTheReasonPage() {
        Director.getInstance().goTo_NoStock()
        idle()
        val list = shown().requireView().findViewById<ListView>(R.id.poplist_list)
        // The no-stock list offers two options. The row for index 1 is made through getView, and
        // its button is clicked directly.
        assertEquals(2, list.adapter.count)
        list.adapter.getView(1, null, list).findViewById<Button>(R.id.the_button).performClick()
        idle()
        assertTrue(shown() is FragmentTIStockNotPurchasedReason)
    }

    @Test
    fun circumstanceOfLossIsSavedBeforeTheDamageIsDescribed() {
        Director.getInstance().goTo_CircumstanceOfLoss()
        idle()
        assertTrue(shown() is FragmentTICircumstanceOfLoss)
        enter("Burst pipe")
        assertTrue(shown() is FragmentTIDescriptionOfLoss)
        // The answer is checked in storage after the screen has changed, so it must have been
        // saved before the flow moved on.
        assertEquals("Burst pipe", jobInfo("circumstance_of_loss"))
    }

    @Test
    fun qaReadingsGoIntoTheInstallationReportOneAfterTheOther() {
        Director.getInstance().goTo_QASatpalSmartCard()
        idle()
        assertTrue(shown() is FragmentTIQASatpalSmartCard)
        // A blank entry leaves the smartcard page shown, so empty input does not advance.
        enter("")
        assertTrue(shown() is FragmentTIQASatpalSmartCard)
        enter("4012345678")
        assertTrue(shown() is FragmentTIQASatpalFiveFourVerticalLowStrength)
        // The number is stored nested, under installation_report_info and then smartcard_number.
        assertEquals("4012345678", jobInfo("installation_report_info", "smartcard_number"))
        // The next page is checked by its header text against the string resource, not only by its
        // class.
        assertEquals(activity.getString(R.string.five_four_vertical_low),
            shown().requireView().findViewById<AppCompatTextView>(R.id.page_header_title).text.toString())
    }

    @Test
    fun theRepudiationReasonIsRecordedAsThePagesAnswer() {
        // Only the in-memory job gets skill 45; it is not saved again.
        job.skillID = 45
        Director.getInstance().goTo_ReasonForRepudiation()
        idle()
        enter("Roof leaks")
        // The answer is searched for among all flow fragments that FragmentDataUtil holds, as a
        // one-element list.
        assertTrue(FragmentDataUtil.getFlowFragments().any { it.mAnswer == listOf("Roof leaks") })
    }

    @Test
    fun aReportOnAJobToBeQuotedMarksItForTheQuote() {
        // tempState 24 is saved to storage, not only set in memory, before the report page is
        // opened.
        job.setTempState(24)
        runBlocking(Dispatchers.IO) { job.helper.saveJobNow(activity) }
        Director.getInstance().goTo_WriteReport("Describe the work", "", "")
        idle()
        enter("Geyser burst")
        assertTrue(shown() is FragmentTICircumstanceOfLoss)
        assertEquals(85, runBlocking(Dispatchers.IO) { JobHelper.getJobNow(activity, job.id)!!.tempState })
    }

    @Test
    fun aRecycledReviewRowShowsNoAnswerForAPageWithout() {
        // The ListView serves only as the parent passed to getView; it is never attached or laid
        // out.
        val list = ListView(activity)
        val answered = FragmentData(FlowPage.RepairCost).apply { mAnswerType = AnswerType.SingleText; mAnswer = listOf("R 300") }
        val row = answered.getView(activity, 0, null, list)!!
        // The row made for the answered item is passed back as convertView for an item with no
        // answer. Its answer text must be reset to empty rather than keep showing R 300.
        FragmentData(FlowPage.RepairCost).getView(activity, 1, row, list)
        assertEquals("", row.findViewById<TextView>(R.id.jci_answer).text.toString())
    }
}
