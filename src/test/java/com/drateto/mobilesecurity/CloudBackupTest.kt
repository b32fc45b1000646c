/*
 * Drives the Cloud tab of Home for contact backup and photo upload, against a server that is
 * started for each test and an account that TestSupport signs up and logs in. HostProvider stands
 * in for the contacts and media providers. phoneContacts and galleryPhotos fill its tables, and
 * galleryPhotos also writes real JPEG files under filesDir. Results are checked in the fragment's
 * adapters and binding, in alert dialogs, on the server through UserApi, at the S3 endpoint URL,
 * and in the app's sync_photo_table. Loading is asynchronous, so settle, row and the waits poll
 * for a quiet state instead of asserting at once.
 */
package com.drateto.mobilesecurity

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.services.s3.AmazonS3Client
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.fragment.CloudFragment
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.AWSUtil
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.RetrofitService
import com.google.android.material.bottomsheet.BottomSheetDialog
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Proxy
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO

/** Backing up phone contacts and photos from the Cloud tab. */
@RunWith(RobolectricTestRunner::class)
class CloudBackupTest {
    /** The host's contacts and media providers: each URI answers a fixed table. */
    class HostProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection, arguments and sort order are all ignored, so every query on a URI
         * returns its whole table in stored order. Unregistered URIs return null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? =
            tables[uri]?.let { (columns, rows) -> MatrixCursor(columns).apply { rows.forEach { addRow(it) } } }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Kept in the companion, so both provider instances and the tests share one map. setUp
             * clears it before each test.
             */
            val tables = mutableMapOf<Uri, Pair<Array<String>, List<Array<Any?>>>>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val api = RetrofitService.createService(UserApi::class.java)
    private lateinit var authKey: String
    private lateinit var deviceId: String

    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.startServer()
        HostProvider.tables.clear()
        // The same class is registered under both authorities, and each instance answers from the
        // shared tables.
        Robolectric.setupContentProvider(HostProvider::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(HostProvider::class.java, MediaStore.AUTHORITY)
        val user = TestSupport.signUpAndLogIn(app)
        authKey = user.authKey!!
        deviceId = user.deviceId.toString()
    }


    private fun phoneContacts(vararg people: Pair<String, String>) {
        // A contact's id is its argument index, and contact rows are sorted by name while phone
        // rows are not. For Cid, Ann Lee and Bob the ids are 0, 1 and 2, and the contacts cursor
        // yields Ann Lee(1), Bob(2), Cid(0), each joined to its phone by the same id.
        HostProvider.tables[Contacts.CONTENT_URI] = arrayOf(Contacts._ID, Contacts.DISPLAY_NAME) to
            people.mapIndexed { i, p -> arrayOf<Any?>("$i", p.first) }.sortedBy { it[1] as String }
        HostProvider.tables[Phone.CONTENT_URI] = arrayOf(Phone.CONTACT_ID, Phone.NUMBER) to
            people.mapIndexed { i, p -> arrayOf<Any?>("$i", p.second) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    private fun serverContacts(vararg names: String) {
        // For example, "Bob" becomes [{"vContactName":"Bob","vNumbers":["555-0000"]}]. A server
        // copy under a name is what marks a phone contact of that name as synced.
        val json = names.joinToString(",", "[", "]") { """{"vContactName":"$it","vNumbers":["555-0000"]}""" }
        assertEquals(200, api.syncContacts(authKey, json, deviceId).execute().code())
    }

    private fun galleryPhotos(vararg folders: Pair<String, Int>): List<File> {
        val files = folders.flatMap { (bucket, n) ->
            (1..n).map { i ->
                File(app.filesDir, "DCIM/$bucket/IMG$i.jpg").apply {
                    parentFile!!.mkdirs()
                    // A real 8 by 6 JPEG, so the file has bytes to upload and compare later.
                    outputStream().use { ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", it) }
                }
            }
        }
        HostProvider.tables[Media.getContentUri(MediaStore.VOLUME_EXTERNAL)] = arrayOf(
            Media._ID, Media.DISPLAY_NAME, Media.SIZE, Media.DATA, Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED
        ) to files.mapIndexed { i, f -> arrayOf<Any?>(i + 1L, f.name, f.length(), f.path, f.parentFile!!.name, 1000L + i) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return files
    }

    private fun cloud(): CloudFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.imageViewHomeCloud).performClick()
        // The tab's fragment replaces the container asynchronously, so the test polls until it is
        // there.
        TestSupport.waitUntil { home.supportFragmentManager.findFragmentById(R.id.frameLayoutContainerHome) is CloudFragment }
        return home.supportFragmentManager.findFragmentById(R.id.frameLayoutContainerHome) as CloudFragment
    }

    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        // Scrolling only requests a layout, so the view holder appears later and is polled for.
        TestSupport.waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.click(i: Int, id: Int) = row(i).findViewById<View>(id).performClick()

    /** Opening the tab loads contacts twice (its own call, then the block list's first answer): waits for both. */
    private fun CloudFragment.settle() {
        // The Retrofit service is a dynamic proxy. Its handler's synthetic this$0 field refers to
        // the Retrofit that created it, and from there to the OkHttpClient's dispatcher.
        val handler = Proxy.getInvocationHandler(userViewModels.userApi)
        val retrofit = handler.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(handler) as Retrofit
        val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher()
        TestSupport.waitUntil {
            // The tab counts as settled once the block list has answered, no HTTP call is running,
            // and the main looper has nothing left to run. Without the running-calls check, the
            // second contact load could still change the list.
            userViewModels.blockContactData.value != null && dispatcher.runningCallsCount() == 0 &&
                shadowOf(Looper.getMainLooper()).isIdle
        }
    }

    private fun CloudFragment.shown() = cloudContactAdapter.contactFilterList.map { it.name to it.synced }

    private fun CloudFragment.tapPhoto(i: Int) = binding.recyclerViewCloudPhotos.click(i, R.id.imageViewItemPhotoVaultAlbumPhoto)

    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /**
     * A longer 30 s limit, because the upload runs through real network calls.
     */
    private fun awaitSuccess() = TestSupport.waitUntil(30_000) {
        shadowOf(latestAlert()).title?.toString() == app.getString(R.string.label_sync_successfully)
    }

    private fun pickFolder(fragment: CloudFragment, i: Int) {
        fragment.binding.textViewCloudPhotoFolderName.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<RecyclerView>(R.id.recyclerViewBottomSheetFolder)!!.click(i, R.id.constrainLayoutItemFolder)
    }

    @Test
    fun phoneContactsAreMergedSelectedSearchedDialledAndBackedUp() {
        serverContacts("Bob")
        phoneContacts("Cid" to "555-0103", "Ann Lee" to "555-0101", "Bob" to "555-0102")
        val fragment = cloud()
        fragment.settle()
        // The list is in name order, and Bob is synced because the server already holds a contact
        // named Bob.
        assertEquals(listOf("Ann Lee" to false, "Bob" to true, "Cid" to false), fragment.shown())
        with(fragment.binding) {
            val list = recyclerViewCloudContacts
            assertEquals(View.VISIBLE, list.row(1).findViewById<View>(R.id.imageViewCloudContactSelect).visibility)
            list.click(0, R.id.constrainLayoutItemContact)
            assertEquals("Selected Contacts : 1", textViewCloudSelectedItemsCount.text.toString())
            // With one contact picked, the first tap clears the selection and hides the count. The
            // second tap selects the two unsynced contacts, Ann Lee and Cid, not all three.
            textViewCloudSelectAll.performClick()
            assertEquals(View.GONE, textViewCloudSelectedItemsCount.visibility)
            textViewCloudSelectAll.performClick()
            assertEquals("Selected Contacts : 2", textViewCloudSelectedItemsCount.text.toString())
            assertEquals(app.getString(R.string.label_deselect_all), textViewCloudSelectAll.text.toString())

            editTextCloudSearchContacts.setText("ci")
            // The search "ci" matches "Cid" regardless of case.
            TestSupport.waitUntil { fragment.shown() == listOf("Cid" to false) }
            list.click(0, R.id.imageViewCloudContactCall)
            val dial = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL to "tel:555-0103", dial.action to dial.dataString)
            editTextCloudSearchContacts.setText("")
            TestSupport.waitUntil { fragment.shown().size == 3 }

            textViewCloudDone.performClick()
        }
        // The confirmation message is expected to name the number of contacts, 2.
        assertTrue(shadowOf(latestAlert()).message.contains(" 2 "))
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitSuccess()
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        TestSupport.waitUntil { fragment.shown() == listOf("Ann Lee" to true, "Bob" to true, "Cid" to true) }
        assertEquals(View.GONE, fragment.binding.textViewCloudDone.visibility)
        val backedUp = api.getContacts(authKey, "1", "10", deviceId).execute().body()!!.responseData!!
        // Bob was on the server first and the two new contacts follow in upload order. Ann Lee
        // keeps only her phone number, 555-0101.
        assertEquals(listOf("Bob", "Ann Lee", "Cid"), backedUp.map { it.contactName })
        assertEquals(listOf("555-0101"), backedUp[1].contactNumber)
    }

    @Test
    fun syncedMarksComeFromEveryPageAndMatchTheExactName() {
        serverContacts("A1", "A2", "A3", "A4", "Bob")
        phoneContacts("A1" to "555-0001", "Bob" to "555-0102", "bob" to "555-0103")
        val fragment = cloud()
        // Five contacts are on the server, yet A1 and Bob are still marked. The name match is
        // case-sensitive, so "bob" stays unsynced.
        TestSupport.waitUntil { fragment.shown() == listOf("A1" to true, "Bob" to true, "bob" to false) }
    }

    @Test
    fun anExpiredSessionOnTheContactListSignsOut() {
        phoneContacts("Bob" to "555-0102")
        AppPreference.getInstance(app)!!.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "expired")
        val fragment = cloud()
        // The tab asks for the list twice on open: both answers end the progress.
        TestSupport.waitUntil { AppPreference.getInstance(app)!!.readInt(Constants.SHAREDPREFERENCE_LOGIN, 1) == 0 &&
            !fragment.baseActivity.progressbarDialog!!.isShowing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheTabDropsItsObservers() {
        val fragment = cloud()
        fragment.settle()
        fragment.requireActivity().findViewById<View>(R.id.imageViewHomeSetting).performClick()
        TestSupport.waitUntil { !fragment.isAdded }
        // Moving to the Setting tab removes the fragment, and its observers on the shared block
        // list must go with it.
        assertFalse(fragment.userViewModels.blockContactData.hasObservers())
    }

    @Test
    fun galleryFoldersArePickedAndSelectedPhotosUploadedAndMarked() {
        val (camera1, camera2, shot) = galleryPhotos("Camera" to 2, "Screenshots" to 1)
        val fragment = cloud()
        val paths = { fragment.cloudPhotoAdapter.photoList.map { it.imagePath } }
        with(fragment.binding) {
            buttonCloudPhotos.performClick()
            buttonCloudContacts.performClick()
            // Switching to contacts and back must leave the first folder, Camera, selected.
            buttonCloudPhotos.performClick()
            assertEquals("Camera", textViewCloudPhotoFolderName.text.toString())
            assertEquals(listOf(camera1.path, camera2.path), paths())
            pickFolder(fragment, 1)
            assertEquals("Screenshots", textViewCloudPhotoFolderName.text.toString())
            assertEquals(listOf(shot.path), paths())
            // Screenshots/IMG1 is picked here and Camera/IMG2 after the switch back. The selection
            // survives changing folders, so two photos are selected.
            fragment.tapPhoto(0)
            pickFolder(fragment, 0)
            fragment.tapPhoto(1)
            assertEquals("Selected Photos : 2", textViewCloudSelectedItemsCount.text.toString())
            textViewCloudPhotoDone.performClick()
        }
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitSuccess()
        assertFalse(fragment.dialogUpload!!.isShowing)
        assertEquals("Uploading 2 of 2", fragment.dialogDownloadProgressBinding.textViewPercentageDialogDownload.text.toString())
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Back in Camera, the uploaded IMG2 shows its mark and IMG1 does not.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map {
            fragment.binding.recyclerViewCloudPhotos.row(it).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumSelect).visibility
        })

        val base = app.getString(R.string.s3_endpoint) + "/securityios/mobile/users/1/backup/"
        val urls = api.userAddress(authKey, "", "").execute().body()!!.responseData!![0].vMediaName!!.map { it.vMediaUrl }
        // Both uploads keep their file names, so the URLs are IMG2.jpg and IMG1.jpg under the same
        // user folder.
        assertEquals(setOf(base + "IMG2.jpg", base + "IMG1.jpg"), urls.toSet())
        assertArrayEquals(camera2.readBytes(), URL(base + "IMG2.jpg").readBytes())
        val db = AppDatabase.getDatabase(app).openHelper.readableDatabase
        TestSupport.waitUntil {
            // Reads each row's path into a list. The synced paths must be the two uploaded files,
            // whichever folders they came from.
            db.query("SELECT sync_photo_path FROM sync_photo_table").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
                .toSet() == setOf(camera2.path, shot.path)
        }
    }

    @Test
    fun aFailedUploadClosesTheUploadDialog() {
        galleryPhotos("Camera" to 1)
        val fragment = cloud()
        fragment.binding.buttonCloudPhotos.performClick()
        fragment.tapPhoto(0)
        // The app's S3 client, pointed at a port where nothing listens.
        AWSUtil.javaClass.getDeclaredMethod("getTransferUtility", Context::class.java)
            .apply { isAccessible = true }.invoke(AWSUtil, fragment.requireContext())
        val client = AWSUtil.javaClass.getDeclaredField("sS3Client").apply { isAccessible = true }.get(AWSUtil)
        (client as AmazonS3Client).setEndpoint("http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        fragment.binding.textViewCloudPhotoDone.performClick()
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The failure is reported by a toast, and the upload dialog must be closed.
        TestSupport.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.label_please_try_again) }
        assertFalse(fragment.dialogUpload!!.isShowing)
    }

    @Test
    fun atMostTenPhotosCanBeSelected() {
        galleryPhotos("Camera" to 11)
        val fragment = cloud()
        fragment.binding.buttonCloudPhotos.performClick()
        val count = fragment.binding.textViewCloudSelectedItemsCount
        for (i in 0..9) fragment.tapPhoto(i)
        assertEquals("Selected Photos : 10", count.text.toString())
        fragment.tapPhoto(10)
        // The eleventh tap is refused with an alert, and the count stays at 10. Deselecting one
        // photo lowers the count to 9.
        assertEquals(app.getString(R.string.label_you_have_reached_max_limit), shadowOf(latestAlert()).message)
        assertEquals("Selected Photos : 10", count.text.toString())
        fragment.tapPhoto(0)
        assertEquals("Selected Photos : 9", count.text.toString())
    }
}
