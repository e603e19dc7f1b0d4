/*
 * Keeps the user's cached job list (jobsForUser) and current job in step with incoming jobs and
 * with stored job data. The cleaning methods drop null, duplicate-id and non-viewable jobs in
 * place. The merge methods either fold one job's data into the matching cached job or reconcile a
 * whole incoming list, then save a deep copy through JobHelper on the DB dispatcher. jobsForUser
 * is shared state: setJobsForUserK appends to it rather than replacing it, and mergeJobsListK
 * edits it directly when it is non-empty.
 */
package net.symetra.mobile.droid.datacontracts.receive

import android.content.Context
import java.util.ConcurrentModificationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.util.ArrayUtil
import net.symetra.mobile.droid.helper.suspendDeleteByIdsNow
import net.symetra.mobile.droid.helper.suspendGetJobsForUserNow
import net.symetra.mobile.droid.helper.suspendSaveJobsNow

open class KUserExtras : UserExtras() {


     /**
      * Removes duplicate ids first, then each job that is null or that User.getInstance().canView
      * rejects, all in place. The index only advances past kept jobs, so a removal re-examines the
      * same slot.
      */
     internal fun cleanJobListK(jobs: MutableList<Job>) {
        if (jobs.isNotEmpty()) {
            cleanDuplicatesK(jobs)

            run {
                var i = 0
                while (i < jobs.size) {
                    val job = jobs[i]
                    // Inside the loop i is always below jobs.size, so the second condition never
                    // holds; only viewable non-null jobs advance i.
                    if (job != null && (User.getInstance().canView(job) || i >= jobs.size)) {
                        i++
                        continue
                    }

                    //null or not viewable: drop it
                    jobs.removeAt(i)
                }
            }
        }
    }

     /**
      * For each job, scans the whole list and removes every other entry that is null or shares its
      * id, so the first occurrence survives. Example: ids [5, 7, 5] become [5, 7]. Cost grows
      * quadratically with list size.
      */
     internal fun cleanDuplicatesK(jobs: MutableList<Job>){

        //clear duplicate ids if any.
            if (jobs.isNotEmpty()) {
                var i = 0
                while (i < jobs.size) {
                    val t = jobs[i]

                    if (t == null) {
                        jobs.removeAt(i)
                        i-- //stay on the same index after removal
                        i++
                        continue
                    }

                    // The inner scan restarts from 0 so entries before i are checked too; skipping
                    // i2 == i stops a job from matching itself.
                    var i2 = 0
                    while (i2 < jobs.size) {
                        if(i2 == i){
                            i2++
                            continue
                        }

                        val t2 = jobs[i2]
                        if (t2 == null || t.getId() == t2.getId()) {

                            //confirm there are still values left to process

                            if(i2 < jobs.size) {
                                // i2 is not advanced after removal because the next entry has
                                // shifted into that slot.
                                jobs.removeAt(i2)
                                continue
                            }

                        }

                        i2++
                    }

                    i++
                }
            }
    }

    /**
     * Removes the first cached job with the same id and clears jobId and currentJob when they name
     * it, then deletes through the job's own helper. The context must be non-null or the !!
     * throws.
     */
    suspend fun deleteJobK(
        context: Context?,
        jobToDelete: Job
    ){
        for(i in  0  until jobsForUser.size) {
            if (jobsForUser[i].id == jobToDelete.id) {
                jobsForUser.removeAt(i)
                break
            }
        }

        if(this.jobId == jobToDelete.id){
            this.jobId = 0
            currentJob = null
        }

        val jobHelp = jobToDelete.helper
        jobHelp.suspendDeleteJobNow(context!!)
    }

     /**
      * Finds the cached job with the same id. With force the incoming object replaces it;
      * otherwise its data is merged into the cached object, so existing references to that object
      * stay valid. Either way currentJob is pointed at the resulting object when currentJob or
      * jobId has that id. Null input or no match changes nothing.
      */
     @JvmOverloads
     fun mergeJobIntoLocalListAndCurrentJobK(
         jobToMerge: Job?,
         force: Boolean = false
    ) {
        if (jobToMerge != null) {
            for (i in 0 until jobsForUser.size) {
                val t = jobsForUser[i]

                if (t.id == jobToMerge.id) {

                    if(force){
                        jobsForUser[i] = jobToMerge

                        if(currentJob?.id == jobToMerge.id  || jobId == jobToMerge.id ) {
                            currentJob = jobToMerge
                        }
                    }else {
                        val hp = t.helper
                        hp.mergeJobIntoThis(jobToMerge)

                        //if has a valid job and that job refers to the same id then set current job
                        if(currentJob?.id == jobToMerge.id  || jobId == jobToMerge.id ) {
                            currentJob = t
                        }
                    }
                    break
                }
            }
        }
    }

     /**
      * Works on a deep copy so the save gets its own snapshot; when the cache is empty it first
      * loads the user's jobs from storage and appends them to the cache. Exceptions are logged and
      * not rethrown, so callers get no failure signal.
      */
     suspend fun mergeJobIntoDaoListK(
         context: Context?,
         jobToMerge: Job?
     ) {

        withContext(DispatchersHelper.DB){
            var jobsExist = false
            try {
                if (jobToMerge != null) {

                    val useJobs: MutableList<Job>

                    if (jobsForUser.isNotEmpty()) {
                        useJobs = ArrayUtil.deepCopy(jobsForUser)
                    } else {
                        val jobs = JobHelper.getJobsForUserNow(context!!, User.getInstance().id)
                        useJobs = ArrayUtil.deepCopy(jobs)

                        this@KUserExtras.setJobsForUserK(useJobs)
                    }

                    //merge into the matching job of the copied list, set found to true.
                    for (j in useJobs) {
                        // There is no break, so every entry with this id is merged.
                        if (j.id == jobToMerge.id) {
                            j.helper.mergeJobIntoThis(jobToMerge)
                            jobsExist = true
                        }
                    }

                    // A job with no matching id is appended as new, to the cached list too.
                    if (!jobsExist) {
                        useJobs.add(jobToMerge)
                        this@KUserExtras.jobsForUser.add(jobToMerge)
                    }

                    JobHelper.suspendSaveJobsNow(context!!, ArrayUtil.deepCopy(useJobs))
                }
            } catch (e: ConcurrentModificationException) {
                App.Log.e(
                    this,
                    "Encountered ConcurrentModificationException in mergeJobIntoDaoList.",
                    e
                )
            } catch (e: Exception) {
                App.Log.e(
                    this,
                    "Encountered a general error while mergeJobIntoDaoList.", e
                )
            }

        }

    }

     /**
      * Reconciles the cache with jobsToMerge. Cached jobs whose ids are absent are dropped and
      * queued for deletion from storage, matching ones get the incoming data merged in, and
      * leftover incoming jobs are appended. Example: cache ids [1, 2] and incoming [2, 3] give 1
      * deleted, 2 merged, 3 added, for a result of [2, 3].
      */
     @JvmOverloads
     suspend fun mergeJobsListK(
         context: Context?,
         jobsToMerge: MutableList<Job>,
         jobsAreFromDB: Boolean = false
    ) {

        withContext(DispatchersHelper.DB) {

            // Unless the cache is empty and the jobs are from the DB, daoJobs is jobsForUser itself,
            // so the removals and merges below change the in-memory list directly.
            val daoJobs = if (this@KUserExtras.jobsForUser.isNotEmpty()){
                this@KUserExtras.jobsForUser
            }else  {
                if(!jobsAreFromDB) {
                    val tmp = JobHelper.suspendGetJobsForUserNow(
                        context!!,
                        User.getInstance().id
                    )
                    setJobsForUserK(tmp)
                    this@KUserExtras.jobsForUser
                }else{
                    mutableListOf<Job>()
                }
            }

            val idsToRemoveFromDB = mutableListOf<Long>()

            // Both lists are cleaned before matching, so each id appears at most once on each
            // side.
            async {
                cleanJobListK(daoJobs)
                cleanDuplicatesK(jobsToMerge)
            }.await()

            //if empty, take all jobs to merge.
            if(daoJobs.size == 0){
                daoJobs.addAll(jobsToMerge)
            }else {
                pruneK(jobsToMerge, daoJobs, idsToRemoveFromDB)

                var i = 0
                while (i < daoJobs.size) {
                    val dp = daoJobs[i]
                    val mergeIndex = getIndexOfID(
                        dp.getId(), jobsToMerge
                    )

                    if(mergeIndex == -1){
                       daoJobs.removeAt(i)
                        // Paired with the i++ below, this keeps the index on the slot the removal
                        // shifted into.
                        i--
                    }else {
                        // Removing the matched entry leaves only unmatched incoming jobs for the
                        // append loop below.
                        val jobToMerge = jobsToMerge.removeAt(mergeIndex)
                        dp.helper.mergeJobIntoThis(jobToMerge)
                    }
                    i++
                }

                for (jr in jobsToMerge) {
                    if (!jobIdExists(jr.getId(), daoJobs)) {
                        daoJobs.add(jr)
                    }
                }
            }

            JobHelper.suspendSaveJobsNow(context!!, ArrayUtil.deepCopy(daoJobs))
            // The list is handed to the cache only when it is a separate list, which happens when
            // the cache was empty and jobsAreFromDB is true.
            if (daoJobs !== this@KUserExtras.jobsForUser) setJobsForUserK(daoJobs)

            if(idsToRemoveFromDB.isNotEmpty()){
                JobHelper.suspendDeleteByIdsNow(context,idsToRemoveFromDB)
            }
        }
    }

     /**
      * Appends to the current list instead of replacing it, on the DB dispatcher. It returns the
      * result of addAll, which is true when the list changed.
      */
     suspend fun setJobsForUserK(jobsForUser: List<Job>): Boolean {
       return withContext(DispatchersHelper.DB){
             this@KUserExtras.jobsForUser.addAll(jobsForUser)
        }
    }

    /**
     * Removes in place every dao job whose id is missing from jobsToMerge and records each removed
     * id. i only advances when a job is kept.
     */
    private fun pruneK(
        jobsToMerge: List<Job>,
        daoJobs: MutableList<Job>, idsToRemoveFromDB: MutableList<Long>
    ) {
        var i = 0
        while (i < daoJobs.size) {
            val existing = daoJobs[i]

            if (!jobIdExists(existing.getId(), jobsToMerge)) {
                daoJobs.removeAt(i)
                idsToRemoveFromDB.add(existing.id)
            } else {
                i++
            }
        }
    }
}
