/*
 * Hosts the current user's job as a flow of module screens. onCreate loads the job on an IO
 * coroutine, restores its stored flow history or starts a new one, and, once the history has
 * loaded, shows the current module's fragment on the UI thread and registers for module changes.
 * Next and previous clicks from fragments move through the history, and the history calls back to
 * swap fragments. The history is saved to the database on every pause.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.module.CallbackExecutor
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.model.module.BaseModule
import net.symetra.mobile.droid.ui.fragment.dynamic.BaseModuleFragment
import net.symetra.mobile.droid.util.Notify

class JobFlowActivity : AppCompatActivity(),
    DynamicFlowHistory.OnModuleChangeListener,
    BaseModuleFragment.OnUserClickListener {

    /**
     * Stays null until the background load in onCreate finishes and assigns it on the UI thread.
     */
    var flowHistory: DynamicFlowHistory? = null

    /**
     * These getters throw if read before the history has loaded.
     */
    val currentModule: BaseModule<*, *> get() = flowHistory!!.currentModule

    val currentFlowKey get() = flowHistory!!.currentDynamicFlow.id

    val skill get() = flowHistory!!.job.skillID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_master)

        CoroutineScope(DispatchersHelper.IO).launch {
            val db = AppDatabase.getDb(applicationContext)
            val historyDao = db.historyDao
            val job = JobHelper.getJob(applicationContext, User.getInstance().jobId)
            // If no job is found, no history is loaded and no module fragment is ever shown.
            if (null != job) {
                val loaded = historyDao.loadAllById(job.id)
                CoroutineScope(DispatchersHelper.IO).launch {
                    // Starts a fresh history when none is stored for this job id.
                    val history = loaded ?: DynamicFlowHistory()
                    history.initFlowHistory(applicationContext, job)
                    history.loadHistory(100) {
                        runOnUiThread {
                            // The activity may have been closed while the history loaded, so it
                            // skips the fragment transaction.
                            if (isDestroyed) return@runOnUiThread
                            flowHistory = history
                            setFragment(history.currentModule, true)
                            // Registered only after flowHistory is assigned, so callbacks that
                            // dereference it find it set.
                            history.setOnModuleChangeListener(this@JobFlowActivity)
                        }
                    }
                }
            }
        }
    }

    internal fun setFragment(module: BaseModule<*, *>, next: Boolean) {
        val ft = supportFragmentManager
        val moduleFragment = BaseModuleFragment.getModuleFragment(module)
        moduleFragment!!.setOnUserClickListener(this)
        val transaction = ft.beginTransaction()

        // Forward moves (next = true) use enter_left/exit_right, and backward moves use the
        // mirrored pair.
        if (next) transaction.setCustomAnimations(
            R.animator.enter_left,
            R.animator.exit_right,
            0,
            0
        )
        else transaction.setCustomAnimations(R.animator.enter_right, R.animator.exit_left, 0, 0)

        transaction.replace(R.id.frameContainer, moduleFragment)
        // Allows the commit after state is saved, since the first call comes from an asynchronous
        // load that may finish late.
        transaction.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        App.checkMinVersion(this)
    }

    override fun onModuleChanged(module: BaseModule<*, *>, next: Boolean) {
        setFragment(module, next)
    }

    /**
     * The flow is redirected only if the user confirms the dialog.
     */
    override fun onFlowBreakDetected(module: BaseModule<*, *>?, executor: CallbackExecutor) {
        Notify.with(this).dialog().yesNo().message(R.string.mod_flow_breaking)
            .positive(DialogInterface.OnClickListener { dialog, which ->
                flowHistory!!.redirectFlow(module, executor)
                dialog.dismiss()
            }, null).show()
    }

    private fun saveFlowHistory() {
        CoroutineScope(DispatchersHelper.IO).launch {
            // A pause before loading completes saves nothing.
            if (null != flowHistory) {
                AppDatabase.getDb(applicationContext).historyDao.insert(flowHistory!!)
            }
        }
    }

    override fun onClickNextModule() {
        flowHistory!!.goToNextModuleInHistory()
    }

    override fun onClickPreviousModule() {
        flowHistory!!.goToPreviousModuleInHistory()
    }

    override fun onPause() {
        super.onPause()
        saveFlowHistory()
    }

    fun isDev(): Boolean = Tools101.isDev(this)

    fun isUAT(): Boolean = Tools101.isUAT(this)

    fun isPROD(): Boolean = Tools101.isProd(this)
}
