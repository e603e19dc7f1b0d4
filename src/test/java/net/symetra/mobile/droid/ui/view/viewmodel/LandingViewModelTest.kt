/*
 * Builds a LandingViewModel over a JobRepository faked with a dynamic proxy. It checks which
 * landing tiles a user with role ids 9 and 10 gets, in what order, and what count each tile shows.
 * The fake answers by method name, so the test also fixes which repository queries the tiles may
 * make.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.domain.use_case.job.GetJobCountUseCase
import net.symetra.mobile.droid.domain.use_case.job.job_card.RefreshJobCardUseCase
import net.symetra.mobile.droid.domain.use_case.landing_use_case.LandingUseCase
import net.symetra.mobile.droid.domain.use_case.landing_use_case.RetrieveAppVersionUseCase
import net.symetra.mobile.droid.model.enums.JobListType.*
import net.symetra.mobile.droid.repository.JobRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LandingViewModelTest {
    /** A scheduler who also leads a team gets each tile once, each counting its own jobs. */
    @Test
    fun tilesFollowRolesAndCountTheirLists() {
        // The state-count query answers with the sum of its IntArray argument, so counts 21 and 22
        // trace the states a tile asked for; 7, 1 and 2 are the fixed answers of the other
        // queries, and any other method throws.
        val jobs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JobRepository::class.java)) { _, m, a ->
            when (m.name) {
                "findJobCountByUserIdAndJobStates" -> flowOf((a[1] as IntArray).sum())
                "findTodayJobsCountByUserId" -> flowOf(1)
                "findTomorrowJobsCountByUserId" -> flowOf(2)
                "findJobCountForUser" -> flowOf(7)
                else -> throw UnsupportedOperationException(m.name)
            }
        } as JobRepository
        val app = RuntimeEnvironment.getApplication()
        val landing = LandingViewModel(LandingUseCase(GetJobCountUseCase(jobs), RefreshJobCardUseCase(jobs)), RetrieveAppVersionUseCase(app))
        val user = User.getInstance().apply { roleIds.addAll(listOf(9, 10)) }

        val tiles = landing.getLandingFragmentJobList(user)
        // Each count is observed before the looper is idled, since a LiveData may not produce a
        // value while nothing observes it.
        tiles.forEach { it.count.observeForever {} }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(ALL_JOBS, JOB_ALLOCATION, NEW_JOBS, TODAYS_JOBS, TOMORROWS_JOBS), tiles.map { it.jobListType })
        assertEquals(listOf(7, 21, 22, 1, 2), tiles.map { it.count.value })
    }
}
