/*
 * Listens for connectivity-change broadcasts and relays the new state as a local broadcast
 * carrying a localized message. On reconnect it also starts a cache check, unless the callback
 * service reports that it is already running.
 */
package net.symetra.mobile.droid.worker.background.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.lib.util.NetworkUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.worker.background.jobintentservice.NetworkCallBackService

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == myAction) {
            App.Log.v(this, "Network state changed!")

            if (NetworkUtil.IsNetworkConnectionAvailable(context)) {
                val msg = context.getString(R.string.connected)
                doSendBroadcast(context, msg)
                // Creates an instance only to query isServiceRunning(); checkCache runs only when
                // that returns false.
                if(!NetworkCallBackService().isServiceRunning()) {
                    App.Log.v(this, "We are connected so calling NetworkCallBackService.checkCache(context)")
                    NetworkCallBackService.checkCache(context)
                }
            } else {
                val msg = context.getString(R.string.no_internet)
                App.Log.v(this, msg)
                doSendBroadcast(context, msg)
            }

        }

    }

    private fun doSendBroadcast(context: Context, msg: String) {

        // Listeners filter on NETWORK_CHANGE and read the text under EXTRA_RETURN_MESSAGE; both
        // the connected and disconnected states go out this way.
        val intent = Intent(NETWORK_CHANGE)
        intent.putExtra(EXTRA_RETURN_MESSAGE, msg)
        Notify.with(context).localBroadcast().send(intent)

    }

    companion object {

        /**
         * Filter for registering this receiver, matching only the connectivity action that
         * onReceive also tests.
         */
        @JvmStatic
        val intentFilter: IntentFilter = IntentFilter().apply {
            addAction(myAction)
        }

        private const val myAction = "android.net.conn.CONNECTIVITY_CHANGE"

        const val NETWORK_CHANGE = "EVENT_INTERNET_CHANGED"
        const val EXTRA_RETURN_MESSAGE = "message"

    }

}
