package net.symetra.mobile.droid.worker.background

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import net.symetra.mobile.droid.worker.background.receiver.GetAllInfoReceiver
import net.symetra.mobile.droid.worker.background.receiver.GetSummaryReceiver
import net.symetra.mobile.droid.worker.background.receiver.ImageUploadReceiver
import net.symetra.mobile.droid.worker.background.receiver.RenewJWTReceiver
import net.symetra.mobile.droid.worker.background.receiver.SendNotesReceiver
import net.symetra.mobile.droid.worker.background.service.BackgroundLocationService

/**
 * Started by the splash and main screens and after boot: arms the alarms of the background
 * receivers and starts the location service, then stops.
 */
class ServiceStartOnBoot : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GetSummaryReceiver(this).createAlarm()
        GetAllInfoReceiver(this).createAlarm()
        SendNotesReceiver(this).createAlarm()
        ImageUploadReceiver(this).createAlarm()
        RenewJWTReceiver(this).createAlarm()
        BackgroundLocationService.startService(this, null)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /** Starts the service once the device has booted. */
    class BootReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) context.startService(Intent(context, ServiceStartOnBoot::class.java))
        }
    }
}
