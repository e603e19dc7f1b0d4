/*
 * Tests taking, editing and uploading photos for job 5002 as leader in Robolectric. takePhoto runs
 * the whole capture path: drawer entry, the photo capture fragment, the recorded camera Intent, a
 * CameraActivityMulti built from it, one shot and done. The tests that follow start from the
 * single image row this leaves. All tables are cleared in init, and image rows are read through
 * the image DAO inside runBlocking on Dispatchers.IO. The upload tests call ImageUploadReceiver
 * directly and then poll imageState.
 */
package net.symetra.mobile.droid.ui.fragment.general

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.repository.ImageRepository
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.activity.CameraActivityMulti
import net.symetra.mobile.droid.ui.activity.CameraActivityRetake
import net.symetra.mobile.droid.ui.activity.FragmentFrameActivity
import net.symetra.mobile.droid.ui.activity.PhotoDetailActivity
import net.symetra.mobile.droid.worker.background.receiver.ImageUploadReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Photos of the job a team leader works on: taken from the drawer's photo screen, edited, uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class PhotoJobsTest {
    private val host = Host()
    private val images = AppDatabase.getDb(host.app).imageDao

    @After
    fun tearDown() = host.close()

    /**
     * Runs a suspending block on Dispatchers.IO and blocks the test thread until it returns.
     */
    private fun <T> db(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    init {
        // Runs at construction, before each test method, so single() later sees only the photo
        // that test takes.
        db { AppDatabase.getDb(host.app).clearAllTables() }
    }

    private fun jobImages() = db { images.getAll() }

    /** Logs in as leader, opens job 5002 and takes one photo from drawer item 11. */
    private fun takePhoto(): FragmentFrameActivity {
        val frame = host.openJob("leader", 5002)
        host.tapDrawerItem(frame, 11)
        check(host.idleUntil { frame.supportFragmentManager.findFragmentById(R.id.frameContainer) is FragmentPhotoCapture })
        // Clicks the open-camera button again on each poll until Robolectric records an activity
        // started for a result.
        check(host.idleUntil { frame.findViewById<View>(R.id.pic_open_cam).performClick(); shadowOf(frame).peekNextStartedActivityForResult() != null })
        val toCamera = shadowOf(frame).nextStartedActivityForResult.intent
        assertEquals(CameraActivityMulti::class.java.name, toCamera.component!!.className)
        // The camera is recorded but not launched, so the test builds CameraActivityMulti from the
        // recorded Intent.
        val camera = Robolectric.buildActivity(CameraActivityMulti::class.java, toCamera).setup().get()
        shoot(camera)
        // cam_photo_count must read "1", showing one shot is stored, before done is pressed.
        check(host.idleUntil { camera.findViewById<TextView>(R.id.cam_photo_count).text == "1" })
        camera.findViewById<View>(R.id.cam_done).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        return frame
    }

    private fun shoot(camera: Activity) {
        // Waits until the capture button has a click listener, so the click is not made on a
        // button that is not yet wired.
        check(host.idleUntil { camera.findViewById<View>(R.id.cam_capture).hasOnClickListeners() })
        camera.findViewById<View>(R.id.cam_capture).performClick()
    }

    @Test
    fun photoTakenFromTheDrawerIsSavedToTheGalleryAndTheJob() {
        takePhoto()
        val image = jobImages().single()
        assertEquals(5002L, image.jobID)
        // After one capture, the row belongs to job 5002 with imageState 1, and ImageRepository
        // finds a file at its URI.
        assertEquals(1, image.imageState)
        assertTrue(db { ImageRepository(host.app).doesImageExist(Uri.parse(image.imageUri)) })
    }

    @Test
    fun photoDetailRelabelsRetakesAndDeletes() {
        takePhoto()
        val detail = Robolectric.buildActivity(PhotoDetailActivity::class.java, PhotoDetailActivity.makeIntent(host.app, jobImages().single())).setup().get()

        detail.findViewById<View>(R.id.image_detail_btn_EditDescription).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.image_detail_edt_userDescription).setText("Roof")
        dialog.findViewById<View>(R.id.save_photo_description).performClick()
        assertTrue(host.idleUntil { jobImages().single().description == "Roof" })

        // The URI before the retake, so the check below can show that the retake replaces the file
        // reference in the same row.
        val before = jobImages().single().imageUri
        detail.findViewById<View>(R.id.image_detail_btn_reTake).performClick()
        val toRetake = shadowOf(detail).nextStartedActivityForResult
        // The retake is started with request code 112, and its result is passed back under that
        // request below.
        assertEquals(112, toRetake.requestCode)
        val retake = Robolectric.buildActivity(CameraActivityRetake::class.java, toRetake.intent).setup().get()
        shoot(retake)
        check(host.idleUntil { retake.findViewById<View>(R.id.cam_preview_full_accept).hasOnClickListeners() })
        retake.findViewById<View>(R.id.cam_preview_full_accept).performClick()
        check(host.idleUntil { retake.isFinishing })
        // Robolectric does not pass results between activities built this way, so the retake's
        // result code and Intent are handed to detail by hand.
        shadowOf(detail).receiveResult(toRetake.intent, shadowOf(retake).resultCode, shadowOf(retake).resultIntent)
        assertNotEquals(before, jobImages().single().imageUri)

        detail.findViewById<View>(R.id.image_detail_btn_delete).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(host.idleUntil { detail.isFinishing })
        // Confirming the delete finishes detail with result code 115 and removes the image row.
        assertEquals(115, shadowOf(detail).resultCode)
        assertTrue(jobImages().isEmpty())
    }

    @Test
    fun uploadAlarmSendsSpooledPhotosToTheBackend() {
        takePhoto()
        // Calls the upload receiver directly with an empty Intent instead of waiting for the
        // alarm.
        ImageUploadReceiver().onReceive(host.app, Intent())
        // Polls with limit 20 until the single image's state moves from 1 to 4.
        assertTrue(host.idleUntil(20) { jobImages().single().imageState == 4 })
    }

    @Test
    fun aPhotoTheBackendDidNotTakeIsMarkedFailedAndOfferedForReUpload() {
        val frame = takePhoto()
        // Stops the backend first, so the upload that follows cannot succeed.
        host.backend.stop()
        ImageUploadReceiver().onReceive(host.app, Intent())
        assertTrue(host.idleUntil(20) { jobImages().single().imageState == 5 })
        // On the photo screen takePhoto left open, pic_bin's tag must become 1.
        assertTrue(host.idleUntil { frame.findViewById<View>(R.id.pic_bin).tag == 1 })
    }
}
