/*
 * Walks job 5143 or 5142 through the end of work as leader. workDone opens the job, answers yes to
 * work done, and answers no to needing another service provider. photosAndReport then submits the
 * photo page without taking photos, writes the report, and continues from the review. The tests
 * poll the backend's JSON copy of the job until its state reaches 26, then read fields of
 * job_information. In the excess tests, which use 5142, a collected-excess question comes between
 * the two helpers.
 */
package net.symetra.mobile.droid.ui.fragment.buttonlist

import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.fragment.general.FragmentPhotoCapture
import net.symetra.mobile.droid.ui.fragment.general.LandingFragment
import net.symetra.mobile.droid.ui.fragment.general.ReviewFragment
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIExcessHowMuch
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIWriteReport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A team leader finishes work on a job in progress (state 24): excess, after photos, report. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class FinishWorkJobTest {
    private val host = Host()

    @After
    fun tearDown() = host.close()

    /**
     * Leaves the frame on whatever screen follows the other-provider question. Callers wait for
     * the next screen themselves, because it differs by job.
     */
    private fun workDone(jobId: Long): FragmentFrameActivity {
        val frame = host.openJob("leader", jobId)
        host.await(frame, FragmentBLWorkDone::class)
        host.answer(frame, frame.getString(R.string.yes))
        host.await(frame, FragmentBLIsAnotherSPNeeded::class)
        host.answer(frame, frame.getString(R.string.no))
        return frame
    }

    /**
     * Expects the photo page next. The submit button is tapped with no photos taken.
     */
    private fun photosAndReport(frame: FragmentFrameActivity, report: String) {
        host.await(frame, FragmentPhotoCapture::class)
        host.tap(frame, R.id.picture_layout_btn_submit)
        host.await(frame, FragmentTIWriteReport::class)
        host.enter(frame, report)
        host.await(frame, ReviewFragment::class)
        host.tap(frame, R.id.do_continue)
    }

    @Test
    fun workDoneSendsTheReportAndOpensTheReview() {
        val frame = workDone(5143)
        photosAndReport(frame, "Wall patched")
        // The report is sent in the background, so the backend state is polled until it reaches 26
        // before the report text is read.
        assertTrue(host.idleUntil(30) { host.backend.job(5143)!!["state"].asInt == 26 })
        assertEquals("Wall patched", host.backend.job(5143)!!.getAsJsonObject("job_information")["job_report"].asString)
        host.await(frame, LandingFragment::class)
    }

    @Test
    fun reviewFromTheDrawerListsTheAnswersGiven() {
        val frame = workDone(5143)
        host.await(frame, FragmentPhotoCapture::class)

        // Drawer item 19 is opened partway through the flow, from the photo page, before any
        // report has been written.
        host.tapDrawerItem(frame, 19)

        host.await(frame, ReviewFragment::class)
        val list = host.shown(frame)!!.requireView().findViewById<RecyclerView>(R.id.list)
        // Waits until the adapter has items and every item has a row child, which needs the list
        // to have been laid out.
        assertTrue(host.idleUntil { list.adapter!!.itemCount > 0 && list.childCount == list.adapter!!.itemCount })
    }

    @Test
    fun collectedExcessGoesOutWithTheReport() {
        val frame = workDone(5142)
        // Unlike 5143, job 5142 asks whether excess was collected after workDone.
        host.await(frame, FragmentBLCollectedExcess::class)
        host.answer(frame, frame.getString(R.string.yes))
        host.await(frame, FragmentTIExcessHowMuch::class)
        host.enter(frame, "500")
        photosAndReport(frame, "Done")
        assertTrue(host.idleUntil(30) { host.backend.job(5142)!!["state"].asInt == 26 })
        assertEquals("500", host.backend.job(5142)!!.getAsJsonObject("job_information")["excess_collected_amount"].asString)
    }

    @Test
    fun uncollectedExcessReasonIsSentAtOnce() {
        val frame = workDone(5142)
        host.await(frame, FragmentBLCollectedExcess::class)
        host.answer(frame, frame.getString(R.string.no))
        // The reason is typed straight after the no answer. It must reach the backend before the
        // photo page appears, ahead of any report.
        host.enter(frame, "Customer had no cash")
        assertTrue(host.idleUntil(30) { host.backend.job(5142)!!.getAsJsonObject("job_information").has("excess_not_collected_reason") })
        host.await(frame, FragmentPhotoCapture::class)
    }
}
