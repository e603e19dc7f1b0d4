/*
 * Hosts the bill-of-quantity flow for the user's current job. On creation it queues a background
 * fetch through GetBillOfQuantityService, loads the job, passes its id to BillOfQuantityViewModel
 * and shows BillOfQuantityFragment. Fragments call back into the activity to set the header and to
 * swap themselves in through setFragment. When the view model's submit state becomes Success or
 * Error, finishUp hands a result code to the caller and closes the activity.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.annotations.JobSkill
import net.symetra.mobile.droid.databinding.ActivityBillOfQuantityBinding
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.ui.fragment.general.BaseBillOfQuantityFragment
import net.symetra.mobile.droid.ui.fragment.general.BillOfQuantityFragment
import net.symetra.mobile.droid.ui.view.viewmodel.BillOfQuantityViewModel
import net.symetra.mobile.droid.worker.background.jobintentservice.GetBillOfQuantityService
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillOfQuantityActivity : AppCompatActivity() {
    companion object {
        const val BOQ_REQUEST_CODE = 806
        /**
         * Result codes that finishUp passes to setResult; only the success code comes with a data
         * intent.
         */
        const val BOQ_RESPONSE_CODE_SUCCESS = 80601
        const val BOQ_RESPONSE_CODE_FAIL = 80602
    }

    private lateinit var binding: ActivityBillOfQuantityBinding

    var job: Job? = null
        private set

    private val viewModel: BillOfQuantityViewModel by viewModel()

    /**
     * Both getters throw if read while job is null, so they are only usable after onCreate has
     * loaded a job.
     */
    val jobId: Int
        get() = job!!.id.toInt()

    @get:JobSkill
    val jobSkillId: Int
        get() = job!!.skillID


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillOfQuantityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbarBinding.toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The fetch is queued before the job check, so it is enqueued even when the activity
        // finishes straight away.
        GetBillOfQuantityService.enqueueWork(this, Intent(this, GetBillOfQuantityService::class.java))

        job = User.getInstance().getCurrentJob(this)
        if (job == null) {
            App.Log.e("BOQ_Activity", "activity started but current job is null...")
            finish()
            return
        }


        viewModel.setJobId(jobId.toLong())

        binding.pageHeaderBinding.pageHeaderBackward.setOnClickListener { onBackPressed() }

        // Other states are ignored. On Success, data is cast to String and returned as the
        // response. On Error, the message is passed on but finishUp drops it.
        viewModel.submitBoqListProcessState.asLiveData().observe(this) { state ->
            when (state) {
                is NetworkState.Success -> finishUp(true, state.data as String)
                is NetworkState.Error -> finishUp(false, state.message)
                else -> {}
            }
        }

        setFragment(BillOfQuantityFragment(), null, true)
    }

    fun setHeaderTitle(title: String) {
        binding.pageHeaderBinding.pageHeaderTitle.text = title
    }

    fun setHeaderSubTitle(subTitle: String) {
        binding.pageHeaderBinding.pageHeaderSubtitle.text = subTitle
    }

    fun setHeaderViewVisibility(isVisible: Boolean){
        binding.pageHeaderBinding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFragment(fragment: BaseBillOfQuantityFragment, bundle: Bundle? = null, next: Boolean) {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // With next the fragment slides in from the left. Pop animations are 0, so going back has
        // no animation.
        if (next) {
            ft.setCustomAnimations(
                R.animator.enter_left, R.animator.exit_right, 0, 0
            )
        } else {
            ft.setCustomAnimations(
                R.animator.enter_right, R.animator.exit_left, 0, 0
            )
        }
        fragment.arguments = bundle
        // replace keeps a single fragment in frameContainer at a time.
        ft.replace(R.id.frameContainer, fragment)
        ft.setReorderingAllowed(true)
        // The root list fragment is not put on the back stack
        if (!fragment.javaClass.name.contains("BillOfQuantityFragment")) {
            // Any class whose name contains that substring stays off the stack, so pressing back
            // from it leaves the activity.
            ft.addToBackStack(fragment.javaClass.name)
        }
        ft.commit()
    }

    fun finishUp(success: Boolean, response: String?) {
        if (success) {
            // This reuses the launching intent, so its original extras are returned along with
            // response.
            val returnIntent = intent
            returnIntent.putExtra("response", response)
            setResult(BOQ_RESPONSE_CODE_SUCCESS, returnIntent)
        } else {
            setResult(BOQ_RESPONSE_CODE_FAIL)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same back handling as the header back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
