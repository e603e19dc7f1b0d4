package net.symetra.mobile.droid.domain.use_case.job.job_card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.JobRepository

/**
 * <p>
 *      This is the "use case" for updating the job card with new information that is coming from the server.
 * </p>
 */
class RefreshJobCardUseCase (
    private val jobRepository: JobRepository,
) {

    suspend operator fun invoke(): NetworkState<List<Job>> {
        return withContext(Dispatchers.IO) {
            try {

                // first get the updated job list from the server.
                val updatedServerJobs = jobRepository.fetchJobsFromServer()

                //We then need to check that all the jobs in the "local" db that match the user are still in the list from the server...
                //If they are, we should keep them (this is because we may have parts on them, etc...)
                //otherwise we will remove them from the local db.
                val jobsInLocalDb = jobRepository.getJobsForUserFromDB()

                // Local jobs are read before this check, but the database is only changed on
                // Success, so a failed fetch leaves the cached jobs untouched.
                if (updatedServerJobs is NetworkState.Success) {
                    //update jobs in local db with the ones from the server that the user has permission to view.

                    //determine which ones to delete -
                    //anything that is in the local db
                    //which is not in the jobs from the server response should be deleted.

                    val jobIdsToDelete: List<Long> = getJobIdsThatAreNotInServerResponse(jobsInLocalDb, updatedServerJobs.data)

                    //Removes all jobs whose ids are in jobIdsToDelete
                    jobRepository.deleteJobsWithIds(jobIdsToDelete)

                    //check for any new items attached to a job and add this to the local job item list if there are any.
                    val updatedJobs = mergeJobs(jobRepository.getJobsForUserFromDB(), updatedServerJobs.data)

                    //update the local cache with the updates, etc...
                    jobRepository.saveJobs(updatedJobs)

                    // return the latest of these changes.
                    return@withContext NetworkState.Success(jobRepository.getJobsForUserFromDB())

                }

                // The server's message and exception are passed on so callers see the real cause.
                if (updatedServerJobs is NetworkState.Error) {
                    return@withContext NetworkState.Error(updatedServerJobs.message, updatedServerJobs.exception)
                }

                // Any other state is still reported as an Error, so callers never receive a
                // Success without fresh server data.
                return@withContext NetworkState.Error(exception = Exception("Unable to refresh jobs"), message = "Unable to refresh jobs")


            } catch (ex: Exception) {
                // Repository failures are returned as an Error rather than thrown, so callers only
                // need to handle NetworkState.
                return@withContext NetworkState.Error(exception = ex, message = "Unable to refresh jobs")
            }

        }
    }

    /**
     * merges the server jobs into the viewable, unique jobs from the local db;
     * server jobs without a local counterpart are added as they are.
     */
    private suspend fun mergeJobs(jobsInDb: List<Job>, jobsFromServer: List<Job>): List<Job> {
        return withContext(Dispatchers.IO) {
            // Duplicate local rows are collapsed first, so each server job matches at most one
            // local job. Otherwise updatedJobs would get duplicates.
            val uniqueJobList = getListOfUniqueJobs(jobsInDb)
            // A local job the user cannot view is skipped, so its server copy is added in its
            // place unmerged.
            val jobItemsFilteredForCurrentUser = getViewableJobsForUser(uniqueJobList).toMutableList()


            val updatedJobs = mutableListOf<Job>()

            // The result follows the server list's order. Local jobs missing from the server were
            // already deleted.
            jobsFromServer.forEach { serverItem ->
                var existingItem = false
                jobItemsFilteredForCurrentUser.forEach { localItem ->

                    if (serverItem.id == localItem.id) {
                        //This means that the item came from local, so do a merge as in the viewmodel.
                        localItem.helper.mergeJobIntoThis(other = serverItem)

                        updatedJobs.add(localItem)
                        existingItem = true
                    }
                }

                if (!existingItem) {
                    updatedJobs.add(serverItem)
                }
            }
            updatedJobs
        }
    }

    /**
     * getJobIdsThatAreNotInServerResponse returns a list of job ids that are not in the server response
     */
    private suspend fun getJobIdsThatAreNotInServerResponse(jobsFromDatabase: List<Job>, jobsFromServer: List<Job>): List<Long> {
        return withContext(Dispatchers.IO) {
            // An empty server list marks every local job for deletion.
            jobsFromDatabase.filter { localJob ->
                !jobsFromServer.any { serverJob -> serverJob.id == localJob.id }
            }.map {
                it.id
            }
        }
    }

    private fun getListOfUniqueJobs(jobList: List<Job>) : List<Job> {
        // associateBy keeps the last job for each id. For ids [1, 2, 1], the second job with id 1
        // is kept and the order is 1, 2.
        val uniqueJobsSet = jobList.associateBy { it.id }
        return uniqueJobsSet.toList().map{
            it.second
        }.toMutableList()
    }

    private fun getViewableJobsForUser(jobList: List<Job>) : List<Job> {
        return jobList.filter {
            User.getInstance().canView(it)
        }
    }
}
