package net.symetra.mobile.droid.testing

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.receive.UserExtras
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.repository.JobCardRepository
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.LoginActivity
import net.symetra.mobile.droid.ui.adapter.DrawerMenuListAdapter
import net.symetra.mobile.droid.ui.fragment.KDirector
import net.symetra.mobile.droid.ui.view.listitem.ButtonListItem
import net.symetra.mobile.droid.util.UserPreferences
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.StandInBackend
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.reflect.KClass

/**
 * What the device and the system do around the app under Robolectric: the stand-in backend the app
 * is pointed at through its LOCAL environment, granted permissions and a camera, and the job
 * scheduler that runs queued JobIntentService work. Tests using it run with
 * `@Config(shadows = [Host.Jobs::class])` and call [close] in `@After`.
 */
class Host {
    val app: Application = RuntimeEnvironment.getApplication()
    val backend: StandInBackend = StandInBackend.start(0)

    /** An exception that reached the main thread uncaught: on a device, the app would have crashed. */
    private var crash: Throwable? = null

    /** Every screen opened in the test; [close] takes their windows down so none lays out in the next test. */
    private val screens = mutableListOf<Activity>()

    init {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        Jobs.queued.clear()
        User.getInstance().setCurrentJob(null)
        UserPreferences.with(app).setInteger("app_environment", 3)
        UserPreferences.with(app).setString("Local_Environ_url", "http://127.0.0.1:${backend.port()}/")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        freshInstall()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }


    /** Runs the main looper and queued work until [done] holds; false after [seconds]. */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runQueuedWork()
            crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Hands each queued JobIntentService work item to a new instance of its service on a worker
     * thread, as the system would.
     */
    fun runQueuedWork() {
        while (Jobs.queued.isNotEmpty()) {
            val (job, intent) = synchronized(Jobs.queued) { Jobs.queued.removeAt(0) }
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobIntentService::class.java)).create().get()
            val onHandleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            Thread { onHandleWork.invoke(service, intent) }.start()
        }
    }

    /** Signs [username] in through LoginActivity as a technician does; returns once it finished. */
    fun logIn(username: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.tv_username).setText(username)
        login.findViewById<EditText>(R.id.edt_password).setText("$username-pass")
        login.findViewById<View>(R.id.btnlogin).performClick()
        check(idleUntil(20) { login.isFinishing }) { "login of $username did not finish" }
        // The roles' data arrives on the main thread after the login screen closes; pushes and jobs need it.
        check(idleUntil { User.getInstance().rolesList.isNotEmpty() }) { "roles of $username not loaded" }
        return login
    }

    /**
     * Signs [username] in, lets the landing screen fetch the jobs, fetches [jobId] as "go to job"
     * on a job card does and opens it in FragmentFrameActivity, routed by its state.
     */
    fun openJob(username: String, jobId: Long): FragmentFrameActivity {
        logIn(username)
        val landing = openFrame()
        check(idleUntil(20) { job(jobId) != null }) { "job $jobId not fetched" }
        var intent: Intent? = null
        CoroutineScope(Dispatchers.IO).launch {
            GlobalContext.get().get<JobCardRepository>().requestJob(jobId)
            Thread.sleep(300)
            intent = KDirector.getIntoJobIntent(landing, jobId)
        }
        check(idleUntil { intent != null }) { "job $jobId not opened" }
        return Robolectric.buildActivity(FragmentFrameActivity::class.java, intent).setup().get()
    }

    /** The job as Room holds it on the device. */
    fun job(jobId: Long): Job? = runBlocking(Dispatchers.IO) { JobHelper.getJobNow(app, jobId) }

    fun shown(frame: FragmentFrameActivity): Fragment? = frame.supportFragmentManager.findFragmentById(R.id.frameContainer)

    /** Waits until [frame] shows a [screen]; fails naming what it shows instead. */
    fun await(frame: FragmentFrameActivity, screen: KClass<*>, seconds: Long = 30) =
        check(idleUntil(seconds) { screen.isInstance(shown(frame)) }) { "shows ${shown(frame)?.javaClass?.simpleName}, not ${screen.simpleName}" }

    /** Taps the button with [text] on the button list [frame] shows, then lets it settle. */
    fun answer(frame: FragmentFrameActivity, text: String) {
        val list = shown(frame)!!.requireView().findViewById<ListView>(R.id.poplist_list)
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ButtonListItem).text == text }
        list.adapter.getView(row, null, list).findViewById<View>(R.id.the_button).performClick()
        idleUntil(1) { false }
    }

    /** Types [text] into the text input page [frame] shows and confirms it. */
    fun enter(frame: FragmentFrameActivity, text: String) {
        val view = shown(frame)!!.requireView()
        view.findViewById<EditText>(R.id.text_edit_page_description).setText(text)
        view.findViewById<View>(R.id.text_edit_page_btn_confirm).performClick()
        idleUntil(1) { false }
    }

    fun tap(frame: FragmentFrameActivity, id: Int) {
        shown(frame)!!.requireView().findViewById<View>(id).performClick()
        idleUntil(1) { false }
    }

    /** Clicks the clickable view around the text [text] in [root] (a dashboard tile). */
    fun tapText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        idleUntil(5) { find(root) != null }
        var v = checkNotNull(find(root)) { "nothing shows $text" }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idleUntil(1) { false }
    }

    /** Opens the main screen as Splash does after a login and waits for its first fragment. */
    fun openFrame(): FragmentFrameActivity {
        val frame = Robolectric.buildActivity(FragmentFrameActivity::class.java, Intent(app, FragmentFrameActivity::class.java)).setup().get()
        check(idleUntil { frame.supportFragmentManager.fragments.isNotEmpty() }) { "main screen shows nothing" }
        return frame
    }

    /** Taps the drawer item with [menuItemId] (FragmentFrameActivity.selectItem ids) as a user does. */
    fun tapDrawerItem(frame: FragmentFrameActivity, menuItemId: Int) {
        val list = frame.findViewById<RecyclerView>(R.id.drawerList)
        val items = { (list.adapter as DrawerMenuListAdapter).currentList }
        check(idleUntil { items().any { it.menuItemId == menuItemId } }) { "no drawer item $menuItemId" }
        val position = items().indexOfFirst { it.menuItemId == menuItemId }
        list.scrollToPosition(position)
        idleUntil(2) { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A new install: the database and the user singleton (current job, cached jobs) outlive a Robolectric test otherwise. */
    fun freshInstall() = apply {
        User.getInstance().apply { setCurrentJob(null); setIsLoggedIn(false) }
        (UserExtras::class.java.getDeclaredField("jobsForUser").apply { isAccessible = true }.get(User.getInstance()) as MutableList<*>).clear()
        Thread { AppDatabase.getDb(app).clearAllTables() }.apply { start(); join() }
    }

    /** The network reports internet, validated, as a connected device's does. */
    fun online() {
        val net = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    /** Runs each service the app started, as the system does, up to onStartCommand. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
        }
    }

    /** The alarm armed for [receiver], or null. */
    fun alarm(receiver: Class<out BroadcastReceiver>) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .lastOrNull { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** Fires the alarm armed for [receiver] as the system does: a new receiver gets its intent. */
    fun fireAlarm(receiver: Class<out BroadcastReceiver>) =
        receiver.getDeclaredConstructor().newInstance().onReceive(app, shadowOf(checkNotNull(alarm(receiver)).operation).savedIntent)

    /** Posts [body] to api/[path] as [username] would from another device; returns the reply. */
    fun call(username: String, path: String, body: String): JsonObject {
        fun post(path: String, body: String, token: String?) = (URL("http://127.0.0.1:${backend.port()}/api/$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            token?.let { setRequestProperty("Authorization", "JWT $it") }
            outputStream.use { it.write(body.toByteArray()) }
            JsonParser.parseString((if (responseCode < 400) inputStream else errorStream).reader().readText()).asJsonObject
        }
        val token = post("v2/auth/login/", """{"user":{"email":"$username","password":"$username-pass"}}""", null)["user"].asJsonObject["token"].asString
        return post(path, body, token)
    }

    fun close() {
        screens.filter { it.window.decorView.isAttachedToWindow }.forEach { runCatching { it.windowManager.removeViewImmediate(it.window.decorView) } }
        stopKoin()
        backend.stop()
        User.getInstance().apply { setIsLoggedIn(false); jobId = 0 }
    }

    /** The device's media store: each image inserted is a file, opened and deleted by its uri. */
    class Media : ContentProvider() {
        private val dir by lazy { File(context!!.cacheDir, "media").apply { mkdirs() } }
        private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, (dir.list()!!.maxOfOrNull { it.toLong() } ?: 0) + 1).also { file(it).createNewFile() }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri).takeIf { it.exists() } ?: throw FileNotFoundException("$uri"), ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }

    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class Jobs : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            synchronized(queued) { queued.add(job to work.intent) }
            return super.enqueue(job, work)
        }

        companion object {
            val queued = mutableListOf<Pair<JobInfo, Intent>>()
        }
    }
}
