/*
 * Round-trips a NewJobRequestListItem through Gson and checks that its originating job id and
 * excess list reach both a JobCardRequest and the ExcessInfoJob rows built from it.
 */
package net.symetra.mobile.droid.ui.view.listitem

import com.google.gson.Gson
import net.symetra.mobile.droid.model.ExcessInfoJob
import net.symetra.mobile.droid.network.volley.v1.body.models.JobCardRequest
import net.symetra.mobile.droid.network.volley.v1.body.models.NewJobExcess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewJobRequestListItemTest {
    /** A requested job goes to the excess screen and back as JSON, then into the new-job request. */
    @Test
    fun excessSurvivesTheExcessScreenIntoTheRequest() {
        val newJob = NewJobRequestListItem(55L).apply {
            skill = "Plumbing"
            skill_id = 3
            setExcess(listOf(NewJobExcess("250", whoCollectsExcess = "1", whoCollectsExcessDesc = "Service provider", excessPaymentMethod = "2", excessPaymentMethodDesc = "Card")))
        }
        // Plain Gson writes and reads back only the fields it serializes, so these asserts fail if
        // the excess is held where Gson skips it, such as a transient field.
        val back = Gson().fromJson(Gson().toJson(newJob), NewJobRequestListItem::class.java)
        val body = JobCardRequest(back)

        assertEquals(55L, body.origionatingJobId)
        assertEquals("250", body.excess!!.single().excessAmount)
        // Expects exactly one row that pairs the skill name with the excess amount and the two
        // description strings, not their codes.
        assertEquals(listOf(ExcessInfoJob("Plumbing", "250", "Service provider", "Card", true)),
            ExcessInfoJob.makeExcessInfoJobs(RuntimeEnvironment.getApplication(), back))
    }
}
