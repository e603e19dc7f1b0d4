/*
 * Loads the data for a screen that sets excess details for a job and for extra new jobs passed in
 * as JSON. Callers set jobId, newJobExtra and newJobsExtras, then call loadData, which publishes
 * the choice lists, the parsed new job and the combined excess rows as LiveData.
 */
package net.symetra.mobile.droid.ui.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.helper.ExcessDetailsHelper
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.model.ExcessInfoJob
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessHow
import net.symetra.mobile.droid.model.data.components.allinfo.ExcessWho
import net.symetra.mobile.droid.network.volley.v1.body.models.NewJobExcess
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.helper.getHelperForJob

class NewJobExcessViewModel(application: Application) : AndroidViewModel(application) {
    var jobId = 0L
    var newJobExtra: String = "{}"
    /**
     * This JSON array is parsed into NewJobRequestListItem entries in loadData, and each entry
     * adds its own rows to listItems.
     */
    var newJobsExtras: String = "[]"
    var selectedWho = excessWhoPlaceHolder
    var selectedHow = excessHowPlaceHolder

    private val _whoList = MutableLiveData<List<ExcessWho>>(mutableListOf())
    val whoList: LiveData<List<ExcessWho>> = _whoList

    private val _howList = MutableLiveData<List<ExcessHow>>(mutableListOf())
    val howList: LiveData<List<ExcessHow>> = _howList

    private val _listItems = MutableLiveData<List<ExcessInfoJob>>(mutableListOf())
    val listItems: LiveData<List<ExcessInfoJob>> = _listItems

    private val _newJob = MutableLiveData<NewJobRequestListItem>()
    val newJob: LiveData<NewJobRequestListItem> = _newJob

    fun loadData() {
        // viewModelScope runs on the main dispatcher, so the parsing and list loading below also
        // run on the main thread.
        viewModelScope.launch {
            val context = getApplication<Application>()
            // When no helper exists for jobId, the !! throws inside the coroutine, so jobId must
            // name a known job before loadData is called.
            val helper: JobHelper = JobHelper.getHelperForJob(context, jobId)!!
            _newJob.value = Gson().fromJson(newJobExtra ?: "{}", object : TypeToken<NewJobRequestListItem>() {}.type)
            val more: List<NewJobRequestListItem> =
                Gson().fromJson(newJobsExtras ?: "[]", object : TypeToken<List<NewJobRequestListItem>>() {}.type)
            val (whoItems, howItems) = ExcessDetailsHelper.with(context).getLists()
            withContext(Dispatchers.Main) {
                val mutableWhoList = arrayListOf<ExcessWho>()
                // Each placeholder goes first, so index 0 of each list is the prompt with id -1,
                // and real entries start at index 1.
                mutableWhoList.add(excessWhoPlaceHolder)
                mutableWhoList.addAll(whoItems)
                _whoList.value = mutableWhoList

                val mutableHowList = arrayListOf<ExcessHow>()
                mutableHowList.add(excessHowPlaceHolder)
                mutableHowList.addAll(howItems)
                _howList.value = mutableHowList
            }
            // The rows start with the job's own excess entries, then the rows of each extra job
            // follow in array order.
            val updatedListItems = helper.getExcessInfoJobs(context).toMutableList()
            more.forEach {
                ExcessInfoJob.makeExcessInfoJobs(context, it).forEach { that ->
                    updatedListItems.add(that)
                }
            }

            _listItems.value = updatedListItems
        }
    }

    fun updateNewJobExcess(excess: List<NewJobExcess>) {
        // The item is changed in place and the same object is posted again so observers rerun. If
        // no new job is loaded yet, the excess is dropped and null is posted.
        _newJob.value?.setExcess(excess)
        _newJob.postValue(_newJob.value)
    }

    companion object {
        /**
         * These shared instances are both the initial selections and the first entry of each list.
         */
        val excessWhoPlaceHolder = ExcessWho(-1L, "Select Who Collects")

        val excessHowPlaceHolder = ExcessHow(-1L, "Select Payment Method")
    }
}
