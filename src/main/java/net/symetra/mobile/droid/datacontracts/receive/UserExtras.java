package net.symetra.mobile.droid.datacontracts.receive;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.App;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes;

/**
 * Extra data for a user, which was too complex for the standard List type.
 *
 */
@Deprecated
public class UserExtras
{
    /**
     * A list of Jobs for the current user. Synch up with the JobHelper object.
     */
    @Deprecated
    protected final List<Job> jobsForUser = new ArrayList<>();

    /**
     * Id of the current Job.
     */
    @Deprecated
    protected long jobId = 0;

    /**
     * The current Job being used (or null)
     */
    protected Job currentJob;

    /**
     * Clean a list of Jobs so it only contains jobs from the current user, also
     * if there are empty Job objects (i.e. null) they are removed too.
     *
     * @param jobs list to clean
     */
    @Deprecated
    private static void cleanJobList(List<Job> jobs)
    {
        // The list must not be null. An empty list is left as it is.
        if (jobs.size() > 0)
        {
            cleanDuplicates(jobs);
            for (int i = 0; i < jobs.size(); i++)
            {
                Job j = jobs.get(i);
                if ((j == null || !User.getInstance().canView(j)) && i < jobs.size())
                {
                    // Stepping i back re-checks the element that shifted into slot i.
                    jobs.remove(i--);
                }
            }
        }
    }

    /**
     * This method ensures all the Jobs within the list, aren't duplicated.
     *
     * @param jobs list of Jobs to clean.
     */
    @Deprecated
    private static void cleanDuplicates(List<Job> jobs)
    {
        if ((jobs != null) && (jobs.size() > 0))
        {
            for (int i = 0; i < jobs.size(); i++)
            {
                Job j = jobs.get(i);
                if ((j == null) && (jobs.size() > 0))
                {
                    jobs.remove(i);
                    i--;
                }
                else
                {
                    for (int k = 0; k < jobs.size(); k++)
                    {
                        if (k != i)
                        {
                            Job o = jobs.get(k);
                            // Every other entry that is null or shares j's id is removed, and k
                            // steps back so the element shifted into slot k is checked too. The
                            // first occurrence of each id survives and order is kept: ids [5,
                            // null, 7, 5] become [5, 7].
                            if ((o == null || j.getId() == o.getId()) && k < jobs.size())
                            {
                                jobs.remove(k--);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delete the job which has an ID matching the job provided.
     *
     * @param _jobToDelete job to remove from the list and delete.
     */
    @Deprecated
    public void deleteJob(Context context, Job _jobToDelete)
    {
        synchronized (jobsForUser)
        {
            for (int i = 0; i < jobsForUser.size(); i++)
            {
                Job j = jobsForUser.get(i);
                // Only the first entry with a matching id is removed. Entries must be non-null.
                if (j.id == _jobToDelete.id)
                {
                    jobsForUser.remove(i);
                    break;
                }
            }

            // The selection is cleared when jobId matches, even if the job was not in the list.
            if (this.jobId == _jobToDelete.id)
            {
                this.jobId = 0;
                this.currentJob = null;
            }
            // The stored job is deleted while the lock is held, so other list operations wait for
            // it.
            _jobToDelete.helper.deleteJobNow(context);
        }
    }

    /**
     * Merge a job into the array list without saving it to the DB.
     *
     * @param _job Job to merge
     */
    @Deprecated
    public void mergeJobIntoLocalListAndCurrentJob(Job _job)
    {
        mergeJobIntoLocalListAndCurrentJob(_job, false);
    }

    /**
     * Merge a job into the array list without saving it to the DB.
     *
     * @param job         Job to merge
     * @param _overwriteD overwrite any existing job with the same id with this one
     */
    @Deprecated
    public void mergeJobIntoLocalListAndCurrentJob(Job job, boolean _overwriteD)
    {
        if (job != null)
        {
            synchronized (jobsForUser)
            {
                for (int i = 0; i < jobsForUser.size(); i++)
                {
                    Job existingJ = jobsForUser.get(i);
                    // Only a job whose id is already in the list is merged. An unknown id is
                    // ignored, not added.
                    if (existingJ.id == job.id)
                    {
                        if (_overwriteD)
                        {
                            jobsForUser.set(i, job);

                            // The current job is matched by either the held object's id or jobId,
                            // since setJobId can leave them out of step.
                            if ((this.currentJob != null && this.currentJob.id == job.id) ||
                                    jobId == job.id)
                            {
                                this.currentJob = job;
                            }
                        }
                        else
                        {
                            if ((this.currentJob != null && this.currentJob.id == job.id) ||
                                    jobId == job.id)
                            {
                                // Without overwrite, the current job is re-pointed at the instance
                                // already in the list, so both refer to the same object.
                                this.currentJob = existingJ;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Merge a job into the local Dao list without saving it to the DB.
     *
     * @param job Job to merge
     */
    @Deprecated
    public void mergeJobIntoDaoList(Context context, Job job)
    {
        if (job != null)
        {
            try
            {
                List<Job> daoList;
                synchronized (jobsForUser)
                {
                    // An empty cache is filled from storage and kept, so later calls reuse it.
                    if (!jobsForUser.isEmpty())
                    {
                        daoList = net.symetra.mobile.droid.util.ArrayUtil.deepCopy(jobsForUser);
                    }
                    else
                    {
                        daoList = net.symetra.mobile.droid.util.ArrayUtil.deepCopy(net.symetra.mobile.droid.helper.JobHelper.getJobsForUserNow(context, User.getInstance().getId()));
                        // The loaded jobs are cached. Taking the lock on the same list again is
                        // allowed, since Java monitors are reentrant.
                        setJobsForUser(daoList);
                    }

                    boolean found = false;
                    for (Job j : daoList)
                    {
                        if (j.id == job.id)
                        {
                            found = true;
                        }
                    }
                    if (!found)
                    {
                        jobsForUser.add(job);
                    }
                }
            }
            catch (java.util.ConcurrentModificationException e)
            {
                App.Log.e(this, "Encountered ConcurrentModificationException in mergeJobIntoDaoList.", e);
            }
            catch (Exception e)
            {
                App.Log.e(this, "Encountered a general error while mergeJobIntoDaoList.", e);
            }
        }
    }

    /**
     * Replace the contents of the job list with the jobs provided.
     *
     * @param jobList the new list
     */
    @Deprecated
    public void setJobsForUser(List<Job> jobList)
    {
        synchronized (this.jobsForUser)
        {
            // The list is cleared and refilled under one lock, so readers copying under the same
            // lock never see a half-filled list. jobList must not be the cached list itself, or
            // the result would be empty.
            this.jobsForUser.clear();
            this.jobsForUser.addAll(jobList);
        }
    }


    /**
     * This method examines the current Job list. Any jobs in the current list that do not appear
     * in the new one are removed, and their ids are deleted from the DB. Any Jobs in the new list
     * that are not in the old are added. This list is then assigned.
     *
     * @param _jobList list to compare
     */
    @Deprecated
    public void mergeJobsList(Context context, List<Job> _jobList)
    {
        mergeJobsList(context, _jobList, false);
    }

    /**
     * This method examines the current Job list. Any jobs in the current list that do not appear
     * in the new one are removed, and their ids are deleted from the DB. Any Jobs in the new list
     * that are not in the old are added. This list is then assigned.
     *
     * @param _jobList        list to compare
     * @param _dontReadThread true to skip loading the stored jobs when the current list is empty
     */
    @Deprecated
    public void mergeJobsList(Context context, List<Job> _jobList, boolean _dontReadThread)
    {
        List<Job> currentJobs;
        List<Long> deletedIds = new ArrayList<Long>();

        synchronized (this.jobsForUser)
        {
            if (!this.jobsForUser.isEmpty())
            {
                currentJobs = new ArrayList<>(this.jobsForUser);
            }
            else if (!_dontReadThread)
            {
                currentJobs = net.symetra.mobile.droid.helper.JobHelper.getJobsForUserNow(context, User.getInstance().getId());
                setJobsForUser(currentJobs);
            }
            else
            {
                currentJobs = new ArrayList<Job>();
            }

        // The current list loses nulls, duplicate ids and jobs the user can't view. The new list
        // is only de-duplicated.
        cleanJobList(currentJobs);
        cleanDuplicates(_jobList);

        // With nothing cached, the new list is taken whole and nothing is deleted from the DB.
        if (currentJobs.size() == 0)
        {
            currentJobs.addAll(_jobList);
        }
        else
        {


            // Pruning runs first so the ids of dropped jobs are recorded for deletion. Current ids
            // [1, 2, 3] and new ids [2, 3, 4] give deletedIds [1] and a final list [2, 3, 4]. The
            // existing objects for 2 and 3 are kept, not the new ones.
            prune(_jobList, currentJobs, deletedIds);

            for (int i = 0; i < currentJobs.size(); i++)
            {
                Job j = currentJobs.get(i);
                int index = getIndexOfID(j.getId(), _jobList);
                if (index == -1)
                {
                    currentJobs.remove(i--);
                }
            }
            for (int i = 0; i < _jobList.size(); i++)
            {
                Job j = _jobList.get(i);
                if (!jobIdExists(j.getId(), currentJobs))
                {
                    currentJobs.add(j);
                }
            }
        }
        // currentJobs is never the cached list itself, so none of the edits above reach
        // jobsForUser until this single replace. The lock is held from the snapshot to
        // here.
        setJobsForUser(currentJobs);
        }

        if (deletedIds.size() > 0)
        {
            // Stored rows are deleted only after the in-memory list has been replaced.
            JobHelper.deleteByIdsNow(context, deletedIds);
        }
    }

    /**
     * Remove any jobs in the current job list, that don't appear in the new list provided.
     *
     * @param _newJobs      jobs added.
     * @param _currentJobs  current jobs in the list.
     * @param _deletedJobID The ID's of the jobs that were removed.
     */
    @Deprecated
    private void prune(List<Job> _newJobs, List<Job> _currentJobs, List<Long> _deletedJobID)
    {
        for (int i = 0; i < _currentJobs.size(); i++)
        {
            Job j = _currentJobs.get(i);
            if (!jobIdExists(j.getId(), _newJobs))
            {
                _currentJobs.remove(i--);
                _deletedJobID.add(j.id);
            }
        }
    }

    /**
     * Get the current list of jobs for the user.
     *
     * @return jobs for the user.
     */
    @Deprecated
    public List<Job> getJobs()
    {
        List<Job> ret_val;
        synchronized (jobsForUser)
        {
            ret_val = new ArrayList<>(jobsForUser);
        }
        return ret_val;
    }

    /**
     * Checks to see if a jobID value, exists within the list provided.
     *
     * @param _jobID Job ID.
     * @param _list  Job list in which to search
     * @return true is the ID exists.
     */
    @Deprecated
    protected boolean jobIdExists(long _jobID, List<Job> _list)
    {
        return (getIndexOfID(_jobID, _list) != -1);
    }

    /**
     * Return the index at which the ID supplied was found
     *
     * @param _jobID Job ID to look for
     * @param _list  Job list in which to search
     * @return index or -1 if not found
     */
    @Deprecated
    protected int getIndexOfID(long _jobID, List<Job> _list)
    {
        for (int i = 0; i < _list.size(); i++)
        {
            Job j = _list.get(i);
            // Entries must be non-null, and the first match wins.
            if (j.getId() == _jobID)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Set the current working job.
     *
     * @param _job working job.
     */
    @Deprecated
    public Job setCurrentJob(Job _job)
    {
        currentJob = _job;
        // A null job resets jobId to 0, which every check here treats as no current job.
        if (_job != null)
        {
            this.jobId = _job.getId();
        }
        else
        {
            this.jobId = 0;
        }
        return _job;
    }

    /**
     * Get the current working job ID
     *
     * @return current job ID
     */
    @Deprecated
    public long getJobId()
    {
        return this.jobId;
    }

    /**
     * Sets the current job ID; an ID of 0 also clears the current job.
     *
     * @param jobId current job ID
     */
    @Deprecated
    public void setJobId(long jobId)
    {
        this.jobId = jobId;
        // A non-zero id leaves currentJob as it is, even if that job has a different id.
        if(jobId == 0) this.currentJob = null;
    }

    /**
     * Get the current working job
     *
     * @return my current job or null if not set
     */
    public Job getCurrentJob()
    {
        return currentJob;
    }

    /**
     * Get the number of jobs for a specific FlowPage type
     *
     * @param jobType FlowPage type
     * @return number of Job items belonging to jobType
     */
    @Deprecated
    public int getJobsCount(EnumTypes.FlowPage jobType)
    {
        // Builds the whole filtered list just to count it.
        return getJobs(jobType).size();
    }

    @Deprecated
    public ArrayList<Job> getJobs(EnumTypes.FlowPage jobType)
    {
        switch (jobType)
        {
            case AllJobs:
                return getJobsAll();
            case NewJobs:
                return getJobsNew();
            case TodaysJobs:
                return getJobsTodays();
            case TomorrowsJobs:
                return getJobsTomorrows();
            case JobRequests:
                return getJobsNewJobRequests();
            case JobAllocation:
                return getJobsToAllocate();
            case JobForPhotos:
                return getJobsForPhotos();
            case AwaitingStockJobs:
                return getJobsAwaitingStock();
            case CollectionJobs:
                return getJobsForCollection();
            // Any other page type yields a new empty list. Every list returned is a fresh copy
            // that callers may change without touching the cache.
            default:
                break;
        }
        return new ArrayList<>();
    }

    /**
     * Return all jobs, regardless of visibility
     *
     * @return shallow list of all jobs
     */
    @Deprecated
    private ArrayList<Job> getJobsAll()
    {
        ArrayList<Job> ret = null;
        synchronized (jobsForUser)
        {
            ret = new ArrayList<>(jobsForUser);
        }
        return ret;
    }

    @Deprecated
    public ArrayList<Job> getJobsNew()
    {
        return getMyJobsByState(22);
    }

    @Deprecated
    public ArrayList<Job> getJobsTodays()
    {
        ArrayList<Job> ret_val = new ArrayList<Job>();
        List<Job> iterableList;
        synchronized (jobsForUser)
        {
            // The list is copied under the lock and filtered outside it, so isMine and canView run
            // without holding the lock while the cache may change.
            iterableList = new ArrayList<>(jobsForUser);
        }
        for (int i = 0; i < iterableList.size(); i++)
        {
            Job job = iterableList.get(i);

            if (isMine(job) && canView(job) && job.isToday())
            {
                ret_val.add(job);
            }
        }
        return ret_val;
    }

    @Deprecated
    public ArrayList<Job> getJobsNewJobRequests()
    {
        return getJobsByState(77, 20);
    }

    @Deprecated
    public ArrayList<Job> getJobsToAllocate()
    {
        return getMyJobsByState(21);
    }

    @Deprecated
    public ArrayList<Job> getJobsTomorrows()
    {
        ArrayList<Job> ret_val = new ArrayList<Job>();
        List<Job> iterableList;
        synchronized (jobsForUser)
        {
            iterableList = new ArrayList<>(jobsForUser);
        }
        for (int i = 0; i < iterableList.size(); i++)
        {
            Job job = iterableList.get(i);

            if (isMine(job) && canView(job) && job.isTomorrow())
            {
                ret_val.add(job);
            }
        }
        return ret_val;
    }

    @Deprecated
    public ArrayList<Job> getJobsForPhotos()
    {
        ArrayList<Job> ret_val = new ArrayList<Job>();
        List<Job> iterableList;
        synchronized (jobsForUser)
        {
            iterableList = new ArrayList<>(jobsForUser);
        }
        for (int i = 0; i < iterableList.size(); i++)
        {
            Job job = iterableList.get(i);

            if (isMine(job) && canView(job) && job.getStateId() != 23
                    && job.getStateId() != 32)
            {
                ret_val.add(job);
            }
        }
        return ret_val;
    }

    public boolean isMine(Job _job)
    {
        User u = User.getInstance();
        boolean isMine = false;
        // Roles are checked in this order and the first that applies decides. A user with several
        // roles is judged by the first one only.
        if(u.isSPScheduler())
        {
            // A job with no service provider is never counted as a scheduler's own.
            if(_job.getSP() == null)
            {
                isMine = false;
            }
            else
            {
                isMine = _job.getSP().equals(u.getServiceProviderName());
            }
        }
        else if(u.isInternalAssessor())
        {
            if(_job.getSkillID() != 44) // internal assessor
            {
                isMine = false;
            }
            else
            {
                isMine = true;
            }
        }
        else if(u.isLossAdjuster())
        {
            if (_job.getSkillID() != 14) // loss adjuster
            {
                isMine = false;
            }
            else
            {
                isMine = true;
            }
        }
        else
        {
            String leader = _job.getTeam_leader();
            if(leader == null)
            {
                // A missing team leader is written back to the job as an empty string, so this
                // check changes the job.
                leader = "";
                _job.setTeam_leader(leader);
            }
            isMine = leader.equals(u.getFullName());
            // The leader may also hold the user's id as text: leader "1234" matches user id 1234.
            isMine = isMine || leader.equalsIgnoreCase(String.valueOf(u.getId()));
        }
        return isMine;
    }

    public boolean canView(Job _job)
    {
        User u = User.getInstance();
        return u.canView(_job);
    }

    @Deprecated
    public ArrayList<Job> getJobsAwaitingStock()
    {
        return getJobsByState(152);
    }

    @Deprecated
    public ArrayList<Job> getJobsForCollection()
    {
        return getJobsByState(153, 136);
    }

    ///////////////////////// helper private methods and ArrayList maker

    @Deprecated
    private ArrayList<Job> getMyJobsByState(Integer... _states)
    {
        // With no states given nothing is returned, unlike getJobsByState, which then returns
        // every job.
        boolean hasStateToCheck = _states != null && _states.length > 0;
        ArrayList<Job> ret_val = new ArrayList<Job>();
        List<Job> iterableList;
        synchronized (jobsForUser)
        {
            iterableList = new ArrayList<>(jobsForUser);
        }
        for (int i = 0; i < iterableList.size(); i++)
        {
            Job job = iterableList.get(i);
            boolean isState = hasStateToCheck ? net.symetra.mobile.droid.util.ArrayUtil.arrayContains(_states, job.getStateId()) : false;
            // Only ownership and state are checked here, not visibility via canView.
            if (isMine(job) && isState)
            {
                ret_val.add(job);
            }
        }

        return ret_val;
    }

    @Deprecated
    private ArrayList<Job> getJobsByState(Integer... _states)
    {
        boolean hasStateToCheck = (_states != null) && (_states.length > 0);
        ArrayList<Job> ret_val = new ArrayList<Job>();
        List<Job> iterableList;
        synchronized (jobsForUser)
        {
            iterableList = new ArrayList<>(jobsForUser);
        }
        for (int i = 0; i < iterableList.size(); i++)
        {
            Job job = iterableList.get(i);

            // No ownership or visibility filter is applied here. With no states, every job is
            // returned.
            if (hasStateToCheck && net.symetra.mobile.droid.util.ArrayUtil.arrayContains(_states, job.getStateId()))
            {
                ret_val.add(job);
            }
            else if (!hasStateToCheck)
            {
                ret_val.add(job);
            }
        }
        return ret_val;
    }


    @Deprecated
    public Job getCurrentJob(final Context context)
    {
        // A set currentJob is returned even if setJobId has since changed jobId to another
        // non-zero id.
        if(currentJob != null) return currentJob;
        if (this.jobId != 0)
        {
            // The loaded job is written into the field from the worker thread, and join() below
            // makes that write visible here. The caller blocks until the load finishes, and the
            // result stays cached for later calls.
            Thread t = new Thread(() -> currentJob = JobHelper.getJobNow(context, jobId));
            t.start();
            try
            {
                t.join();
            }
            catch (InterruptedException e)
            {
                // If interrupted, the error is only logged and currentJob may still be null when
                // returned.
                App.Log.e(this, "Encountered an error loading currentJob.", e);
            }
            return currentJob;
        }
        else
        {
            return null;
        }
    }
}
