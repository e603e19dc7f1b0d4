/*
 * Reschedules itself on every broadcast and then enqueues a periodic refresh, polling every minute
 * while data is still needed and once a day otherwise.
 */
package net.symetra.mobile.droid.worker.background.receiver

import android.content.Context
import android.content.Intent

import kotlin.random.Random

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.worker.background.jobintentservice.AllInfoService

class GetAllInfoReceiver : BaseReceiver {

    constructor() : super()

    constructor(context: Context) : super(context)

    /**
     * Drawn fresh on each read: nextLong(min, max) includes min but excludes max, so the delay
     * runs from 60000 ms up to just under 600000 ms, spreading push refreshes out.
     */
    private val pushRefreshWaitTime: Long
        get() {

            val min = ONE_MINUTE
            val max = TEN_MINUTES

            return Random.Default.nextLong(min, max)

        }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        createAlarm()

        // An enqueue failure is caught and only logged, after the alarm has already been re-armed
        // above.
        try {
            AllInfoService.enqueuePeriodicRefreshWork(context)
        } catch (e: IllegalStateException) {
            App.Log.e(this, "Error starting GetAllInfoService: ", e)
        }

    }

    override fun getSleepDuration(): Long {

        return if (AllInfoHelper.with(context).needsData()) {
            ONE_MINUTE
        } else {
            ONE_DAY
        }

    }

    fun queuePushRefresh() {

        generateAlarm(true, pushRefreshWaitTime)

    }

    override fun getRequestCode(): Int {
        return BaseReceiver.REQUEST_GET_ALL_INFO
    }

    companion object {

        const val ONE_DAY = 86400000L
        const val ONE_MINUTE = 60000L
        const val TEN_MINUTES = 600000L

    }

}
