/*
 * Refreshes the job cards for one list type. It gets the matching ids from GetJobCardIdsUseCase,
 * splits them into batches of at most POSTGetJobCardsRequest.MAX, and requests each batch from the
 * server in order. The first batch that fails ends the run, and its error is returned. If every
 * batch succeeds, or there are no ids, the result is Success(Unit).
 */
package net.symetra.mobile.droid.domain.use_case.job.job_card

import net.symetra.mobile.droid.model.enums.JobListType
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.network.volley.v1.request.POSTGetJobCardsRequest
import net.symetra.mobile.droid.repository.JobRepository

class RefreshJobCardListUseCase(
    private val jobRepository: JobRepository,
    private val getJobCardIdsUseCase: GetJobCardIdsUseCase
) {

    suspend operator fun invoke(
        userId: Int,
        isInternalAssessor: Boolean,
        editStates: List<Int>,
        jobListType: JobListType
    ): NetworkState<Unit> {

        val jobCardIds = getJobCardIdsUseCase(
            userId,
            isInternalAssessor,
            editStates,
            jobListType
        )

        return fetchJobCards(jobCardIds)

    }

    private suspend fun fetchJobCards(jobCardIds: List<Long>): NetworkState<Unit> {

        val jobIdSets = getSetsOfIds(jobCardIds)

        for (jobIdSet in jobIdSets) {
            val networkState = jobRepository.fetchJobCardsFromServer(jobIdSet)
            // Batches after a failed one are never requested.
            if (networkState is NetworkState.Error) {
                return networkState
            }
        }
        return NetworkState.Success(Unit)
    }

    // Splits the ids into batches of at most MAX ids per request
    private fun getSetsOfIds(jobIds: List<Long>): MutableList<MutableList<Long>> {

        var count = 0
        var jobIdsSet: MutableList<Long> = arrayListOf()

        val completeList: MutableList<MutableList<Long>> = arrayListOf()
        // The ids are drained from a copy with removeAt(0), which leaves the caller's list
        // unchanged.
        val jobIdsMutable = jobIds.toMutableList()

        while (jobIdsMutable.size > 0) {

            // A batch is closed only when the next id arrives and the count has reached MAX. For
            // example, if MAX were 2, ids [1,2,3] give [1,2] and then [3].
            if (count == POSTGetJobCardsRequest.Companion.MAX) {
                completeList.add(jobIdsSet)
                jobIdsSet = arrayListOf()
                count = 0
            }

            jobIdsSet.add(jobIdsMutable.removeAt(0))
            count++
        }

        // This adds the unfinished last batch. An empty input gives no batches, so no request is
        // made.
        if (jobIdsSet.size > 0) {
            completeList.add(jobIdsSet)
        }

        return completeList
    }
}
