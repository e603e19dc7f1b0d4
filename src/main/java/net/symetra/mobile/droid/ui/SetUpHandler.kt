/*
 * Holds back a listener's onSetUpReady call until two signals arrive: background work finished and
 * UI setup finished. Both are posted as messages to this Handler, which runs on the Looper of the
 * thread that created it. handleMessage sets the matching flag and calls the listener once both
 * flags are set. doBackgroundWork runs a worker in a coroutine and then posts the background
 * signal itself, while the UI side must call onUiSetupDone.
 */
package net.symetra.mobile.droid.ui

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper

class SetUpHandler<T : SetUpHandler.OnSepUpCompleteListener>(reference: T) : Handler() {

    interface OnSepUpCompleteListener {
        fun onSetUpReady()
    }

    interface BackgroundWorker {
        fun run()
    }

    /**
     * Held weakly so the handler does not keep the listener alive; once it is collected, incoming
     * messages are dropped.
     */
    private val reference: WeakReference<T>
    private val backgroundWorkDone = AtomicBoolean(false)
    private val createViewDone = AtomicBoolean(false)
    private val logTag: String = this::class.java.simpleName + "<" + reference::class.java.simpleName + ">"


    fun reset() {
        backgroundWorkDone.set(false)
        createViewDone.set(false)
    }

    override fun handleMessage(msg: Message) {
        val listener = reference.get()
        // With no listener, the message is ignored and neither flag changes.
        if (null != listener) {
            when (msg.what) {
                ON_BACKGROUND_WORK_DONE -> {
                    backgroundWorkDone.set(true)
                }
                ON_UI_SETUP_DONE -> {
                    createViewDone.set(true)
                }
            }
            // Fires on every message received after both flags are set, so a repeated done signal
            // calls onSetUpReady again until reset clears the flags.
            if (backgroundWorkDone.get() && createViewDone.get()) {
                listener.onSetUpReady()
            }
        }
    }

    fun onBackgroundWorkDone() {
        sendMessage(ON_BACKGROUND_WORK_DONE)
    }

    fun onUiSetupDone() {
        sendMessage(ON_UI_SETUP_DONE)
    }

    private fun sendMessage(what: Int) {
        val message = this.obtainMessage()
        message.what = what
        message.sendToTarget()
    }

    fun doBackgroundWorkOld(worker: BackgroundWorker) {
        // Cleared before launching so an earlier completion cannot satisfy the gate for new work.
        backgroundWorkDone.set(false)
        CoroutineScope(DispatchersHelper.default).launch {
            worker.run()
            onBackgroundWorkDone()
        }
    }

    /**
     * Run on a coroutine background thread
     */
    fun doBackgroundWork(dispatcher: CoroutineDispatcher = DispatchersHelper.default, worker: suspend () -> Unit) {
        backgroundWorkDone.set(false)
        CoroutineScope(dispatcher).launch {
            worker()
            // Only reached if the worker returns normally; a thrown exception skips the signal, so
            // setup is not reported ready.
            onBackgroundWorkDone()
        }
    }

    /**
     *  Run on a coroutine without the done callback
     */
    fun doBackgroundWorkOnly(dispatcher: CoroutineDispatcher = DispatchersHelper.default, worker: suspend () -> Unit) {
        // Clears the flag but never posts, so readiness waits for a separate onBackgroundWorkDone
        // call.
        backgroundWorkDone.set(false)
        CoroutineScope(dispatcher).launch {
            worker()
        }
    }

    private fun logV(message: String, tr: Throwable? = null) {
        if (tr == null) {
            App.Log.v(logTag, message)
        }
        else {
            App.Log.v(logTag, message, tr)
        }
    }

    private fun logE(message: String, tr: Throwable? = null) {
        if (tr == null) {
            App.Log.e(logTag, message)
        }
        else {
            App.Log.e(logTag, message, tr)
        }
    }

    /**
     * Run on a coroutine only on the default background thread
     */
    fun doBackgroundWork(worker: suspend () -> Unit) {
        doBackgroundWork(DispatchersHelper.default, worker)
    }

    /**
     *  Run on a coroutine without the done callback only on the default background thread
     */
    fun doBackgroundWorkOnly(worker: suspend () -> Unit) {
        doBackgroundWorkOnly(DispatchersHelper.default, worker)
    }

    companion object {
        private const val ON_BACKGROUND_WORK_DONE = 1
        private const val ON_UI_SETUP_DONE = 2
    }

    init {
        this.reference = WeakReference(reference)
    }
}
