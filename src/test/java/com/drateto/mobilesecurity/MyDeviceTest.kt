/*
 * Drives the My Device tab and its detail screens against a test server started through
 * TestSupport. Data is seeded through the same UserApi that the app calls, and the test then
 * checks what the screens show. setUp signs up and logs in, keeping the authKey and deviceId that
 * every seeding call needs. Helpers open the tab, follow the next started activity with its own
 * intent, upload photo bytes with a PUT before registering them through syncPhoto, and read shared
 * files back through the content resolver. Most checks poll with waitUntil because the screens
 * load over the network asynchronously.
 */
package com.drateto.mobilesecurity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.MyDeviceDetailActivity
import com.drateto.mobilesecurity.activity.MyDeviceDetailPhotoShowActivity
import com.drateto.mobilesecurity.fragment.MyDeviceFragment
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.RetrofitService
import com.drateto.mobilesecurity.widget.ZoomClass
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO

/** The My Device tab, its map location and the backed-up photos and contacts. */
@RunWith(RobolectricTestRunner::class)
class MyDeviceTest {
    /**
     * The Robolectric application, used for strings, intents and the package manager and content
     * resolver shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val api = RetrofitService.createService(UserApi::class.java)
    /**
     * Set in setUp; reading either value before setUp has run throws.
     */
    private lateinit var authKey: String
    private lateinit var deviceId: String

    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.startServer()
        val user = TestSupport.signUpAndLogIn(app)
        // The !! makes setUp fail at once if the login gave no auth key.
        authKey = user.authKey!!
        deviceId = user.deviceId.toString()
    }


    /**
     * Posts one fixed location for this device; execute() is synchronous, so the server holds the
     * location before any screen asks for it.
     */
    private fun locate() = api.updateLocations(authKey, deviceId, "48.8584", "2.2945", "Paris").execute()

    /**
     * Builds HomeActivity, taps the My Device icon and waits until the container holds
     * MyDeviceFragment; both are returned so tests can reach the activity's progress dialog and
     * the fragment's binding and coordinates.
     */
    private fun myDevice(): Pair<HomeActivity, MyDeviceFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.imageViewHomeMyDevice).performClick()
        TestSupport.waitUntil { home.supportFragmentManager.findFragmentById(R.id.frameLayoutContainerHome) is MyDeviceFragment }
        return home to home.supportFragmentManager.findFragmentById(R.id.frameLayoutContainerHome) as MyDeviceFragment
    }

    /**
     * Takes the next intent the activity started off the shadow's queue, checks its target class,
     * and builds that activity with the same intent so its extras carry over.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Opens the detail screen directly; the extra chooses whether it lists photos or contacts.
     */
    private fun detail(extra: String) = Robolectric.buildActivity(
        MyDeviceDetailActivity::class.java,
        Intent(app, MyDeviceDetailActivity::class.java).putExtra(Constants.INTENT_MYDEVICE_TO_DETAIL, extra)
    ).setup().get()

    /**
     * Encodes an 8×6 blank RGB image as JPEG with ImageIO; its byte length is compared later with
     * the size of the shared file.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    /**
     * PUTs the bytes to the storage endpoint under a fixed backup path and requires a 200. It then
     * registers the URL as both main and thumbnail through syncPhoto and returns the URL so tests
     * can check list order.
     */
    private fun backUpPhoto(name: String, bytes: ByteArray): String {
        val url = app.getString(R.string.s3_endpoint) + "/securityios/mobile/users/1/backup/$name"
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(bytes) }
            assertEquals(200, responseCode)
        }
        api.syncPhoto(authKey, """[{"main_url":"$url","thumb_url":"$url"}]""", deviceId).execute()
        return url
    }

    /**
     * Registers an activity that accepts ACTION_SEND with image/jpeg in the default category, so
     * the package manager has somewhere to send a shared JPEG.
     */
    private fun acceptShares() {
        val sender = ComponentName("com.example.share", "com.example.share.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(sender)
        shadowOf(app.packageManager).addIntentFilterForActivity(sender, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/jpeg")
        })
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen and keep
     * the same intent.
     */
    private fun photoShow(url: String) = Robolectric.buildActivity(MyDeviceDetailPhotoShowActivity::class.java,
        Intent(app, MyDeviceDetailPhotoShowActivity::class.java).putExtra(Constants.INTENT_MYDEVICEDETAIL_TO_PHOTO, url)).setup()

    /**
     * The next started activity must be a chooser; its wrapped intent carries the file as
     * EXTRA_STREAM, and that URI must come from the app's own content authority.
     */
    private fun shared(activity: Activity): Uri {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra overload is deprecated on newer SDKs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.security.mobilesecurity", uri.authority)
        return uri
    }

    /**
     * Queries the shared URI and reads OpenableColumns.SIZE from its first row, which the test
     * compares with the uploaded byte count.
     */
    private fun sharedSize(uri: Uri) = app.contentResolver.query(uri, null, null, null, null)!!.use {
        it.moveToFirst()
        it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
    }

    /**
     * Rows appear only after the adapter is filled asynchronously, so this waits until position i
     * has a view holder before returning its view.
     */
    private fun RecyclerView.row(i: Int): View {
        TestSupport.waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun myDeviceShowsTheDeviceNameAndKeepsTheFirstServerLocation() {
        locate()
        val (_, fragment) = myDevice()
        // The name label is expected to be Build.MANUFACTURER and Build.MODEL joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, fragment.binding.textViewMyDevicesName.text.toString())
        // Latitude arrives after the server replies; once it matches, longitude must equal the
        // second value sent, with zero tolerance.
        TestSupport.waitUntil { fragment.latitude == 48.8584 }
        assertEquals(2.2945, fragment.longitude, 0.0)
    }

    @Test
    fun aDeviceWithNoLocationYetOpensWithoutOne() {
        val (home, fragment) = myDevice()
        // With nothing posted, the load still has to end with the progress dialog closed and
        // latitude left at 0.0.
        TestSupport.waitUntil { home.progressbarDialog?.isShowing == false }
        assertEquals(0.0, fragment.latitude, 0.0)
    }

    @Test
    fun backedUpPhotosOpenShareAndEditAndContactsAreListed() {
        val bytes = jpeg()
        val older = backUpPhoto("a.jpg", bytes)
        // Uploaded second, so the list is expected to show it first: newest comes before oldest.
        val newer = backUpPhoto("b.jpg", bytes)
        api.syncContacts(authKey, """[{"vContactName":"Bob Ray","vNumbers":["555-0102"]}]""", deviceId).execute()
        locate()
        val (home, fragment) = myDevice()

        fragment.binding.imageViewDevicePhotos.performClick()
        val photos = next(home, MyDeviceDetailActivity::class.java)
        TestSupport.waitUntil { photos.myDeviceDetailPhotoAdapter.itemCount == 2 }
        assertEquals(listOf(newer, older), photos.myDeviceDetailPhotoAdapter.photoList)
        // Position 1 is the older photo, so the viewer must receive that URL as its extra.
        photos.binding.recyclerViewMyDeviceDetailPhotos.row(1)
            .findViewById<View>(R.id.imageViewItemPhotoVaultAlbumPhoto).performClick()
        val show = next(photos, MyDeviceDetailPhotoShowActivity::class.java)
        assertEquals(older, show.intent.getStringExtra(Constants.INTENT_MYDEVICEDETAIL_TO_PHOTO))
        // Sharing and editing need the loaded image, so the test waits for the progress dialog to
        // close first.
        TestSupport.waitUntil { show.progressbarDialog?.isShowing == false }

        acceptShares()
        show.binding.imageViewMyDeviceDetailPhotoShowShare.performClick()
        // The shared file has exactly as many bytes as were uploaded.
        assertEquals(bytes.size.toLong(), sharedSize(shared(show)))

        // The edit menu item starts EditImageActivity for a result; its intent carries
        // output_path, where the editor writes its file.
        shadowOf(show).clickMenuItem(R.id.menu_detail_photo_edit)
        val edit = shadowOf(show).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, edit.intent).setup().get()
        // Taps the second child of the editor's root layout, which this test relies on to finish
        // the editor with RESULT_OK.
        val content = editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        content.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val zoom = show.findViewById<ZoomClass>(R.id.zoomImageMyDeviceDetailPhotoShowPhoto)
        // The drawable from before the edit is kept so the wait below can tell when the edited
        // image has replaced it.
        val before = zoom.drawable
        shadowOf(show).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        TestSupport.waitUntil { zoom.drawable != null && zoom.drawable !== before }
        show.binding.imageViewMyDeviceDetailPhotoShowShare.performClick()
        // After an edit, sharing must send the editor's output file rather than the downloaded
        // original.
        assertEquals(File(edit.intent.getStringExtra("output_path")!!).name, shared(show).lastPathSegment)

        fragment.binding.imageViewDeviceContacts.performClick()
        val contacts = next(home, MyDeviceDetailActivity::class.java)
        val list = contacts.binding.recyclerViewMyDeviceDetailContacts
        TestSupport.waitUntil { list.adapter!!.itemCount == 1 }
        val row = list.row(0)
        assertEquals("Bob Ray", row.findViewById<TextView>(R.id.textViewItemMyDeviceContactName).text.toString())
        assertEquals("555-0102", row.findViewById<TextView>(R.id.textViewItemMyDeviceContactNumber).text.toString())
        // The avatar text is the initials of the contact name: "Bob Ray" gives "BR".
        assertEquals("BR", row.findViewById<TextView>(R.id.textViewItemMyDeviceContactImage).text.toString())
    }

    @Test
    fun nothingBackedUpShowsTheEmptyMessageForPhotosAndContacts() {
        // Each extra is paired with the empty-state message its screen must show when nothing has
        // been backed up.
        for ((extra, message) in listOf(
            Constants.INTENT_MYDEVICE_PHOTO to R.string.label_backup_your_photos,
            Constants.INTENT_MYDEVICE_CONTACT to R.string.label_backup_your_contacts
        )) {
            val detail = detail(extra)
            val empty = detail.binding.textViewMyDeviceNoContents
            TestSupport.waitUntil { empty.visibility == View.VISIBLE }
            assertEquals(app.getString(message), empty.text.toString())
        }
    }

    @Test
    fun anUnreachableServerOrPhotoSaysSoOnceAndShareAndEditWaitForTheImage() {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so every API call is refused.
        RetrofitService.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/api/"
        for (open in listOf({ detail(Constants.INTENT_MYDEVICE_PHOTO) }, { detail(Constants.INTENT_MYDEVICE_CONTACT) }, { myDevice().first })) {
            // Clearing toasts before each screen keeps an earlier screen's toast from satisfying
            // this screen's wait.
            ShadowToast.reset()
            val screen = open()
            TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.label_please_try_again) }
            // After the failure the progress dialog must not be left showing.
            assertFalse(screen.progressbarDialog!!.isShowing)
        }
        // The photo URL points at a path that was never uploaded, so the image never loads.
        val show = photoShow(app.getString(R.string.s3_endpoint) + "/securityios/missing.jpg").get()
        TestSupport.waitUntil { show.progressbarDialog?.isShowing == false }
        acceptShares()
        // Empties the queue of started activities so the null check below sees only starts caused
        // by these two clicks.
        shadowOf(app).clearNextStartedActivities()
        show.binding.imageViewMyDeviceDetailPhotoShowShare.performClick()
        shadowOf(show).clickMenuItem(R.id.menu_detail_photo_edit)
        // With no image loaded, neither share nor edit may start anything.
        assertNull(shadowOf(show).nextStartedActivity)
    }

    @Test
    fun anEditThatReturnsAfterTheScreenWasRecreatedIsKept() {
        val controller = photoShow(backUpPhoto("a.jpg", jpeg()))
        TestSupport.waitUntil { controller.get().progressbarDialog?.isShowing == false }
        shadowOf(controller.get()).clickMenuItem(R.id.menu_detail_photo_edit)
        val edit = shadowOf(controller.get()).nextStartedActivityForResult
        // Writes an edited file to output_path by hand, standing in for the editor's output.
        val output = File(edit.intent.getStringExtra("output_path")!!).apply { writeBytes(jpeg()) }
        // Recreates the activity while the result is still pending; the new instance has to take
        // the result over.
        val show = controller.recreate().get()
        // Delivers the result through the activity result registry using the request code issued
        // before recreation.
        show.activityResultRegistry.dispatchResult(edit.requestCode, Activity.RESULT_OK, Intent())
        acceptShares()
        show.binding.imageViewMyDeviceDetailPhotoShowShare.performClick()
        assertEquals(output.name, shared(show).lastPathSegment)
    }
}
