/*
 * Follows a repudiation on an AMP repair job as leader: confirm the product repair, submit the
 * photo screen, answer no to the valid-claim question, pick wear and tear and write a diagnosis.
 * Each screen is awaited by type before it is answered. The test then checks that the backend
 * job's job_information holds the diagnosis and the chosen reason's text. The user's current
 * location is set before the job opens and cleared in tearDown, because User.getInstance() returns
 * one shared instance that would otherwise carry it into later tests.
 */
package net.symetra.mobile.droid.ui.fragment.textview

import android.location.Location
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLIsThisValidClaim
import net.symetra.mobile.droid.ui.fragment.buttonlist.FragmentBLRepudiate
import net.symetra.mobile.droid.ui.fragment.general.FragmentPhotoCapture
import net.symetra.mobile.droid.ui.fragment.textinput.FragmentTIRepudiationWriteDiagnosis
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On site (state 37), a team leader repairs the appliance of an AMP job (skills 56-69). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class AmpRepairJobTest {
    private val host = Host()

    @After
    fun tearDown() {
        User.getInstance().currentLocation = null
        host.close()
    }

    @Test
    fun anApplianceNotCoveredIsRepudiatedWithItsDiagnosis() {
        // Set before openJob, so the location is already in place when the job's screens start.
        User.getInstance().currentLocation = Location("gps").also { it.latitude = -25.748; it.longitude = 28.19 }
        val frame = host.openJob("leader", 5145)
        host.await(frame, FragmentTVAmpProductRepairConfirmation::class)
        host.tap(frame, R.id.text_view_page_btn_confirm)
        host.await(frame, FragmentPhotoCapture::class)
        host.tap(frame, R.id.picture_layout_btn_submit)
        host.await(frame, FragmentBLIsThisValidClaim::class)
        host.answer(frame, frame.getString(R.string.no))
        host.await(frame, FragmentBLRepudiate::class)
        host.answer(frame, frame.getString(R.string.repudiate_wear_and_tear))
        host.await(frame, FragmentTIRepudiationWriteDiagnosis::class)
        host.enter(frame, "Element worn through after years of use")
        // Polls with limit 30 until the diagnosis reaches the backend; the reason is then checked
        // once, against the text of the chosen button's string resource.
        assertTrue(host.idleUntil(30) { host.backend.job(5145)!!.getAsJsonObject("job_information")["diagnosis"]?.asString == "Element worn through after years of use" })
        assertEquals(frame.getString(R.string.repudiate_wear_and_tear), host.backend.job(5145)!!.getAsJsonObject("job_information")["repudiation_reason"].asString)
    }
}
