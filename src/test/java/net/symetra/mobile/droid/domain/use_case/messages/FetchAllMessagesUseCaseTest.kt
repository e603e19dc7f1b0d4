/*
 * Checks which jobs FetchAllMessagesUseCase fetches notes for, using interface proxies built by
 * fake(). The job repository lists jobs 1 to 3. The note repository answers summary and stored
 * counts from two maps and records the job id of each fetch, so the test sees exactly which jobs
 * were fetched.
 */
package net.symetra.mobile.droid.domain.use_case.messages

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.JobRepository
import net.symetra.mobile.droid.repository.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FetchAllMessagesUseCaseTest {
    /**
     * Builds a JDK proxy for interface T that hands each call's method name and arguments to
     * answer. Reified T supplies the interface class at runtime.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    /** Only jobs whose summary counts more notes than are stored are fetched. */
    @Test
    fun fetchesJobsWithNotesNotStoredYet() = runBlocking {
        // Summary against stored per job: job 1 has 2 and 2, job 2 has 5 and 3, job 3 has 0 and 0.
        // Only job 2's summary is larger.
        val summary = mapOf(1L to 2, 2L to 5, 3L to 0)
        val stored = mapOf(1L to 2, 2L to 3, 3L to 0)
        val fetched = mutableListOf<Long>()
        val notes = fake<NoteRepository> { name, a ->
            when (name) {
                "getSummaryNoteCountByJobId" -> summary[a[0]]
                "getNumberOfNotesForByJobId" -> stored[a[0]]
                "fetchNotesForJobFromServer" -> NetworkState.Success(Unit).also { fetched += a[0] as Long }
                else -> throw UnsupportedOperationException(name)
            }
        }
        // Any other JobRepository call throws, so job ids must come from findJobIdsForUser.
        val jobs = fake<JobRepository> { name, _ -> if (name == "findJobIdsForUser") listOf(1L, 2L, 3L) else throw UnsupportedOperationException(name) }

        // The fakes ignore the user, so the result depends only on the maps.
        FetchAllMessagesUseCase(notes, jobs)(User.getInstance())

        assertEquals(listOf(2L), fetched)
    }
}
