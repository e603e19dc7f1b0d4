/*
 * Application subclass that, at launch, starts Koin, records the application context, sets up
 * analytics and a network-change receiver, and creates the Urgent notification channel. Its
 * companion object is process-wide shared state: two job notification queues, plus atomic slots
 * that track the bottom sheet being shown. storeQueues saves the two queues to UserPreferences and
 * loadAndMergeQueues restores them from it. Both methods run on new threads and lock each queue
 * while touching it, so a save and a load cannot interleave on the same queue. Helpers that read
 * appContext, such as Environment, need onCreate to have run first.
 */
package net.symetra.mobile.droid

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import net.symetra.mobile.droid.annotations.UserRole
import net.symetra.mobile.droid.classes.JobNotificationQueue
import net.symetra.mobile.droid.di.module.getApplicationModules
import net.symetra.mobile.droid.helper.AllInfoHelper
import net.symetra.mobile.droid.helper.CustomSettingsHelper
import net.symetra.mobile.droid.helper.StateHelper
import net.symetra.mobile.droid.helper.interfaces.OnWorkCompleteCallback
import net.symetra.mobile.droid.lib.util.Tools101
import net.symetra.mobile.droid.util.DeviceUtil
import net.symetra.mobile.droid.util.Notify
import net.symetra.mobile.droid.util.UserPreferences
import net.symetra.mobile.droid.worker.background.receiver.NetworkChangeReceiver
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate() {
        super.onCreate()

        // Koin starts first so that any dependency resolved later already has its modules
        // registered.
        startKoinApplication()

        // This must be assigned before the UserPreferences calls below and before any companion or
        // Environment helper reads it, because reading an unset lateinit property throws.
        appContext = this

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        registerReceiver(NetworkChangeReceiver(), NetworkChangeReceiver.intentFilter)

        // An id is generated only while the stored value is empty, so once written it stays the
        // same on later launches.
        if (UserPreferences.with(appContext).getString("device_instance_id", "") == "") {
            UserPreferences.with(appContext).setString("device_instance_id", DeviceUtil.getDeviceId())
        }

        // NotificationChannel exists only from API 26, so earlier versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val urgentChannel = NotificationChannel("Urgent", "Urgent", NotificationManager.IMPORTANCE_HIGH)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(urgentChannel)
        }
    }

    private fun startKoinApplication() {
        startKoin {
            androidContext(this@App)
            modules(getApplicationModules())
        }
    }

    companion object {
        lateinit var appContext: Context

        @JvmField
        val Log = AppLog()

        @JvmField
        var FLAVOR = "sil"

        @JvmField
        var PROD_MODE = true

        @JvmField
        var DYNAMIC_FLOW = false

        @JvmField
        val jobPingQueue = JobNotificationQueue()
        @JvmField
        val jobAllocationQueue = JobNotificationQueue()

        /**
         * Atomic holders let any thread read or swap the shown sheet, its job and its type without
         * locking. The type starts at NONE.
         */
        @JvmField
        val activeBottomSheetDialogRef = AtomicReference<Notify.NotifyBottomSheetDialog?>(null)
        @JvmField
        val activeBottomSheetJob = AtomicLong(0)
        @JvmField
        val activeBottomSheetType = AtomicInteger(App.NONE)

        @JvmField
        val isAppOpen: AtomicBoolean = AtomicBoolean(false)

        @JvmStatic
        fun isUIThread() = Looper.getMainLooper().thread === Thread.currentThread()

        @JvmStatic
        fun storeQueues() {
            // This runs off the caller's thread. Each queue is locked only while it is joined and
            // stored, so work on one queue does not block the other.
            Thread {
                if (appContext != null) {
                    val userPreferences = UserPreferences.with(appContext)
                    synchronized(jobPingQueue) {
                        userPreferences.setString("ping_queue", jobPingQueue.join())
                    }
                    synchronized(jobAllocationQueue) {
                        userPreferences.setString("tl_alloc_queue", jobAllocationQueue.join())
                    }
                }
            }.start()
        }

        @JvmStatic
        fun getStateDescription(context: Context?, stateID: Int, callback: OnWorkCompleteCallback<String?>) {
            // context must be non-null, otherwise the !! throws NullPointerException. A null state
            // from getState is reported as "Unknown State" rather than null.
            StateHelper.with(context!!).getState(stateID) {
                if (it != null) {
                    callback.onWorkComplete(it.description)
                } else {
                    callback.onWorkComplete("Unknown State")
                }
            }
        }

        @JvmStatic
        fun getFlavorLoginRoles(): List<Int> {
            // A HashSet drops duplicate role values, so the returned list may hold fewer than four
            // entries, and its order follows the set's iteration order rather than the add calls.
            val roles = HashSet<Int>()
            roles.apply {
                add(UserRole.INSURER_ASSESSOR_2)
                add(UserRole.SP_TEAM_LEADER_10)
                add(UserRole.LOSS_ADJUSTER_TL_13)
                add(UserRole.SP_SCHEDULER_9)
            }
            return ArrayList(roles)
        }

        /**
         * Each of these five checks returns true when the device's SDK_INT is at least the named
         * API level.
         */
        @JvmStatic
        fun canSuckOnIt() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        @JvmStatic
        fun canMakeSmores() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        fun canNougat() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        fun canDunkTwice() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        fun canEatPie() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        @JvmStatic
        fun loadAndMergeQueues(context: Context?) {
            // Each queue is rebuilt from its stored string, which defaults to "[]" when nothing is
            // stored. Within the same lock the stored value is then reset to "[]", so a second
            // call does not pass the same saved entries to build again.
            Thread {
                val userPreferences = UserPreferences.with(context!!)
                synchronized(jobPingQueue) {
                    jobPingQueue.build(userPreferences.getString("ping_queue", "[]"))
                    userPreferences.setString("ping_queue", "[]")
                }
                synchronized(jobAllocationQueue) {
                    jobAllocationQueue.build(userPreferences.getString("tl_alloc_queue", "[]"))
                    userPreferences.setString("tl_alloc_queue", "[]")
                }
            }.start()
        }

        @JvmStatic
        fun getAppVersionText(context: Context): String {
            // Formats the app_version resource with the fixed version "4.0.0" and the environment
            // letter from Tools101, uppercased under the default locale.
            return context.getString(R.string.app_version, "4.0.0", Tools101.getEnvironmentLetter(context).toUpperCase(Locale.getDefault()))
        }

        @JvmStatic
        fun checkMinVersion(activity: Activity) {
            // The whole check is skipped while AllInfoHelper reports that it still needs data.
            if (!AllInfoHelper.with(activity).needsData()) {
                val installToMarketAction = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
                // Status 2 shows a dialog whose button dismisses it and opens the store listing
                // for this package. Status 1 only posts a notification carrying that intent under
                // ID_UPDATE_AVAILABLE. Any other status shows nothing.
                CustomSettingsHelper.with(activity).getMinVersionStatus {
                    // 2: update required, 1: update available
                    if (it == 2) {
                        Notify.with(activity).dialog().positive({ dialog, _ ->
                            dialog.dismiss()
                            activity.startActivity(installToMarketAction)
                        }, R.string.update).title(R.string.required_update_available).message(R.string.required_update_available_detail).show()
                    } else if (it == 1) {
                        Notify.with(activity).notification().id(Notify.ID_UPDATE_AVAILABLE).title(R.string.update_available).tag(R.string.update_available_detail).intent(installToMarketAction).show()
                    }
                }
            }
        }

        const val RC_LOGIN_BACK = 1011
        const val RC_LOGIN_SUCCESS = 1012

        const val NOTIFICATION_FRAGMENT = "NotificationFragment"
        const val NOTIFICATION_FRAGMENT_NewJobs = "NewJobs"
        const val NOTIFICATION_FRAGMENT_MessageGroup = "MessageGroup"
        const val NOTIFICATION_FRAGMENT_NewPing = "NewPing"

        /**
         * These are the sheet kinds stored in activeBottomSheetType, where NONE means no sheet is
         * shown.
         */
        const val NONE = 0
        const val PING_SHEET = 1
        const val TL_ALLOC_SHEET = 2
    }

    /**
     * Maps colour names to rounded-corner drawable resource ids.
     */
    object ButtonColor {
        val green = R.drawable.rounded_corners_green
        val orange = R.drawable.rounded_corners_orange
        val red = R.drawable.rounded_corners_red
        val white = R.drawable.rounded_corners_white
        val blue = R.drawable.rounded_corners_blue
    }

    /**
     * Each check asks Tools101 using appContext, so it works only after App.onCreate has run.
     */
    object Environment {
        @JvmStatic
        fun isProd() = Tools101.isProd(appContext)

        @JvmStatic
        fun isUAT() = Tools101.isUAT(appContext)

        @JvmStatic
        fun isDev() = Tools101.isDev(appContext)

        @JvmStatic
        fun isLocal() = Tools101.isLocal(appContext)
    }
}
