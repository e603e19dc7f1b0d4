/*
 * Screen where the user sets an excess amount for one new job request, chooses who collects it and
 * how it is paid, and sends the updated job back to the calling screen. The caller builds the
 * launch Intent with makeIntent, which stores the job id, the request list and the target request
 * as Gson JSON. onResume copies these extras into the view model, asks it to load, and then binds
 * the views and observers. Spinner choices are written straight into the view model. onAccept
 * checks them against the placeholder entries, then passes one NewJobExcess to the view model and
 * returns the updated job as JSON. Waive and back each close the screen with their own result code
 * and no data.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.databinding.ActivityNewJobExcessBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.network.volley.v1.body.models.NewJobExcess
import net.symetra.mobile.droid.ui.adapter.IdNameBaseArrayAdapter
import net.symetra.mobile.droid.ui.adapter.OtherJobExcessAdapter
import net.symetra.mobile.droid.ui.view.delegate.viewBinding
import net.symetra.mobile.droid.ui.view.listitem.NewJobRequestListItem
import net.symetra.mobile.droid.ui.view_model.NewJobExcessViewModel
import net.symetra.mobile.droid.util.Notify

import org.koin.androidx.viewmodel.ext.android.viewModel

class NewJobExcessActivity : AppCompatActivity() {
    private val binding by viewBinding(ActivityNewJobExcessBinding::inflate)
    private val newJobExcessViewModel: NewJobExcessViewModel by viewModel()

    override fun onResume() {
        // This runs on every resume, not only on first start, so the extras are read again and
        // loadData and setUpViews repeat each time the screen comes back. A missing extra falls
        // back to "{}" or "[]", an empty JSON object or array.
        newJobExcessViewModel.jobId = intent.getLongExtra(EXTRA_JOBID, 0L)
        newJobExcessViewModel.newJobExtra = intent.getStringExtra(EXTRA_NEW_JOB) ?: "{}"
        newJobExcessViewModel.newJobsExtras = intent.getStringExtra(EXTRA_NEW_JOBS) ?: "[]"
        newJobExcessViewModel.loadData()
        setUpViews()
        super.onResume()
    }

    private fun setUpViews() {
        binding.exProgressBar.visibility = View.GONE
        // The listItems observer casts this adapter back to OtherJobExcessAdapter, so the two
        // types must stay in step.
        binding.exOtherExcessesList.adapter = OtherJobExcessAdapter()
        binding.exWaive.setOnClickListener(::onWaived)
        binding.exAccept.setOnClickListener(::onAccept)
        binding.exWho.onItemSelectedListener = whoSelectedListener
        binding.exHow.onItemSelectedListener = howSelectedListener
        // The observers use the activity as their lifecycle owner, so they deliver values only
        // while it is at least started.
        observeLists()
        observeNewJob()
    }

    private fun observeNewJob() {
        newJobExcessViewModel.newJob.observe(this) {
            binding.exJob.text = getString(R.string.excess_list_item_job_title, it.skill)
        }
    }

    private fun observeLists() {
        newJobExcessViewModel.listItems.observe(this) {
            (binding.exOtherExcessesList.adapter as OtherJobExcessAdapter).submitList(it)
        }

        newJobExcessViewModel.whoList.observe(this) {
            // The selection listener indexes whoList.value by spinner position, so the adapter
            // must be built from this same list in the same order.
            binding.exWho.adapter = IdNameBaseArrayAdapter(this, it)
        }

        newJobExcessViewModel.howList.observe(this) {
            binding.exHow.adapter = IdNameBaseArrayAdapter(this, it)
        }
    }

    private val whoSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The !! is needed because the value is nullable. The spinner only has items after
            // whoList has emitted, so a selection implies a list is present.
            newJobExcessViewModel.selectedWho = newJobExcessViewModel.whoList.value!![position]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Falling back to the placeholder makes onAccept reject the form until a real choice
            // is made.
            newJobExcessViewModel.selectedWho = NewJobExcessViewModel.excessWhoPlaceHolder
        }
    }

    private val howSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            newJobExcessViewModel.selectedHow = newJobExcessViewModel.howList.value!![position]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            newJobExcessViewModel.selectedHow = NewJobExcessViewModel.excessHowPlaceHolder
        }
    }

    private fun onAccept(view: View) {
        val activity = this

        // Only an empty field is rejected. The text is passed on as typed, without being parsed as
        // a number.
        val amount = binding.exAmount.text.toString()
        // The checks run in order: amount, then collector, then payment method. The first failure
        // shows one alert and returns, so only one problem is reported at a time.
        if (amount.isEmpty()) {
            Notify.with(this)
                .dialog()
                .alert()
                .title(R.string.invalid_input)
                .message("Please set the excess amount")
                .positive({ dialog, _ ->
                    activity.binding.exAmount.requestFocus()
                    dialog.dismiss()
                })
                .show()

            return
        }

        // The placeholder is recognised by id alone. Any entry whose id equals the placeholder's
        // id counts as "not chosen".
        if (newJobExcessViewModel.selectedWho.id == NewJobExcessViewModel.excessWhoPlaceHolder.id) {
            Notify.with(this)
                .dialog()
                .alert()
                .title(R.string.invalid_input)
                .message("Please select Who Collects")
                .positive { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return
        }

        if (newJobExcessViewModel.selectedHow.id == NewJobExcessViewModel.excessHowPlaceHolder.id) {
            Notify.with(this)
                .dialog()
                .alert()
                .title(R.string.invalid_input)
                .message("Please select Payment Method")
                .positive { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return
        }

        val updatedJobExcesses = ArrayList<NewJobExcess>()

        // The second constructor parameter keeps its default value. The one entry carries both the
        // collector and the payment method.
        updatedJobExcesses.add(
            NewJobExcess(
                amount,
                whoCollectsExcess = newJobExcessViewModel.selectedWho.id.toString(),
                whoCollectsExcessDesc = newJobExcessViewModel.selectedWho.name,
                excessPaymentMethod = newJobExcessViewModel.selectedHow.id.toString(),
                excessPaymentMethodDesc = newJobExcessViewModel.selectedHow.name
            )
        )

        newJobExcessViewModel.updateNewJobExcess(updatedJobExcesses)

        // The launch intent is reused as the result, so the caller also gets back its original
        // extras. The JSON is read from newJob.value after the view model has applied the excess.
        intent.putExtra(
            EXTRA_NEW_JOB_UPDATED,
            Gson().toJson(newJobExcessViewModel.newJob.value)
        )
        setResult(RESULT_SUCCESS, intent)
        finish()
    }

    private fun onWaived(view: View) {
        // Waiving returns code 2 with no intent, so the caller gets no updated job.
        setResult(RESULT_WAIVED)
        finish()
    }

    private fun exitCancelled() {
        setResult(RESULT_CANCEL)
        finish()
    }

    override fun onBackPressed() {
        // super is not called. exitCancelled sets the cancel code and then closes the screen
        // itself.
        exitCancelled()
    }

    companion object {
        private const val EXTRA_JOBID = "jobId"
        private const val EXTRA_NEW_JOB = "new_job"
        private const val EXTRA_NEW_JOBS = "new_jobs"
        const val EXTRA_NEW_JOB_UPDATED = "new_job_updated"
        /**
         * RESULT_SUCCESS and RESULT_CANCEL reuse the platform codes, RESULT_OK (-1) and
         * RESULT_CANCELED (0). RESULT_WAIVED is 2, so it stays distinct from both.
         */
        const val RESULT_SUCCESS = RESULT_OK
        const val RESULT_WAIVED = 2
        const val RESULT_CANCEL = RESULT_CANCELED

        fun makeIntent(
            context: Context,
            job: Job,
            newJobRequests: List<NewJobRequestListItem>,
            newJob: NewJobRequestListItem
        ): Intent {
            // The lists and items go across as JSON strings. onResume hands these strings to the
            // view model unchanged.
            return Intent(context, NewJobExcessActivity::class.java)
                .putExtra(EXTRA_JOBID, job.id)
                .putExtra(EXTRA_NEW_JOBS, Gson().toJson(newJobRequests))
                .putExtra(EXTRA_NEW_JOB, Gson().toJson(newJob))
        }
    }
}
