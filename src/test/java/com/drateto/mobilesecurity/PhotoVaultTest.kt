/*
 * Exercises the photo vault screens, using the Room database and the files under filesDir/photos
 * as the record of what was saved. Picking is simulated by answering the ACTION_GET_CONTENT
 * request with ClipData of small JPEGs written to the cache directory. Albums are seeded directly
 * through UserDao with db, which runs suspend DAO calls blocking on the IO dispatcher. Before any
 * view holder is read, lists are measured and laid out at a fixed 1080×1920. Setup grants
 * READ_MEDIA_IMAGES and turns on Robolectric activity contexts, and the property is cleared after
 * each test.
 */
package com.drateto.mobilesecurity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateto.mobilesecurity.TestSupport.waitUntil
import com.drateto.mobilesecurity.activity.PhotoVaultActivity
import com.drateto.mobilesecurity.activity.PhotoVaultSelectAlbumActivity
import com.drateto.mobilesecurity.activity.PhotoVaultShowAlbumActivity
import com.drateto.mobilesecurity.activity.PhotoVaultShowAlbumPhotoActivity
import com.drateto.mobilesecurity.database.AlbumTable
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.database.PhotoTable
import com.drateto.mobilesecurity.database.UserDao
import com.drateto.mobilesecurity.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** The photo vault's albums, from the picker to the full-screen photo. */
@RunWith(RobolectricTestRunner::class)
class PhotoVaultTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so filesDir is resolved on every access.
     */
    private val photoDir get() = File(app.filesDir, "photos")

    @Before
    fun reset() {
        TestSupport.resetApp()
        // Grants READ_MEDIA_IMAGES up front, since the shadow application otherwise reports it as
        // not granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The album dialogs size themselves from Activity.display, which needs real activity contexts.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
    }

    @After
    fun clear() {
        // Clearing the system property keeps activity contexts from carrying over into other test
        // classes in the same JVM.
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    @Test
    fun pickedPhotosSavedToNewAlbumShownInGrid() {
        val vault = openVault()
        // An album stored before its photos would reach the album list with none.
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "CREATE TRIGGER photos_first BEFORE INSERT ON album_table WHEN NOT EXISTS (SELECT 1 FROM " +
                "photo_table WHERE photo_album_id = NEW.album_id) BEGIN SELECT RAISE(ABORT, 'no photos'); END")
        // An empty vault shows the no-album group, whose image starts the picker.
        assertEquals(View.VISIBLE, vault.binding.groupPhotoVaultNoAlbum.visibility)
        vault.binding.imageViewPhotoVaultNoAlbum.performClick()
        pick(vault, 10)
        click(ShadowDialog.getLatestDialog(), R.id.buttonDialogSavePhotosNewAlbum)
        enterName("Trip")
        val list = vault.binding.recyclerViewPhotoVaultAlbum
        // The count label must read "10 Photos" once the album row is bound with all ten photos.
        waitUntil { list.adapter!!.itemCount == 1 && text(row(list, 0), R.id.textViewItemPhotoVaultAlbumCount) == "10 Photos" }

        val albumId = db { hasSameAlbum("Trip") }.single()
        // Each stored photo name plus ".jpg" must match the files on disk exactly: no extra files
        // and none missing.
        val stored = db { getPhotos(albumId) }.map { "${it.photoName}.jpg" }.sorted()
        assertEquals(stored, photoDir.list()!!.sorted())
        // Saved names follow the pattern PIC followed by digits.
        assertTrue(stored.all { it.matches(Regex("PIC\\d+\\.jpg")) })
        assertEquals(View.VISIBLE, vault.binding.groupPhotoVaultAlbum.visibility)
        val row = row(list, 0)
        assertEquals("Trip", text(row, R.id.textViewItemPhotoVaultAlbumTitle))
        val cover = row.findViewById<ImageView>(R.id.imageViewItemPhotoVaultAlbumImage)
        waitUntil { cover.drawable is BitmapDrawable }

        // The list menu item toggles layouts: the first click leaves the grid and the second
        // brings it back.
        shadowOf(vault).clickMenuItem(R.id.menu_list)
        assertFalse(list.layoutManager is GridLayoutManager)
        shadowOf(vault).clickMenuItem(R.id.menu_list)
        assertTrue(list.layoutManager is GridLayoutManager)

        // A search with no match empties the list; "TRI" finds "Trip", so matching ignores case.
        vault.binding.editTextPhotoVaultSearch.setText("zoo")
        waitUntil { list.adapter!!.itemCount == 0 }
        vault.binding.editTextPhotoVaultSearch.setText("TRI")
        waitUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun pickedPhotosSavedToExistingAlbum() {
        val albumId = seedAlbum("Beach", "PIC1")
        val vault = openVault()
        // Waits for the vault to report albums before tapping add, so the save dialog offers the
        // existing-album option.
        waitUntil { vault.isAlbum }
        vault.binding.imageViewPhotoVaultAdd.performClick()
        pick(vault, 10)
        val choice = ShadowDialog.getLatestDialog()
        // The existing-album choice is shown because one album already exists.
        assertEquals(View.VISIBLE, choice.findViewById<View>(R.id.textViewDialogSavePhotosExistingAlbum).visibility)
        click(choice, R.id.textViewDialogSavePhotosExistingAlbum)

        val started = shadowOf(vault).nextStartedActivity
        assertEquals(PhotoVaultSelectAlbumActivity::class.java.name, started.component!!.className)
        val select = Robolectric.buildActivity(PhotoVaultSelectAlbumActivity::class.java, started).setup().get()
        val list = select.binding.recyclerViewPhotoVaultSelectAlbum
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Beach", text(row(list, 0), R.id.textViewItemPhotoVaultAlbumTitle))
        row(list, 0).performClick()

        waitUntil { select.isFinishing }
        // One seeded photo plus ten picked gives 11 rows in the database, and the same number of
        // files on disk.
        waitUntil { db { getPhotos(albumId) }.size == 11 }
        assertEquals(11, photoCount())
    }

    @Test
    fun albumRenamedThenDeletedWithItsPhotos() {
        val albumId = seedAlbum("Beach", "PIC1", "PIC2")
        seedAlbum("Other", "PIC3")
        val vault = openVault()
        val list = vault.binding.recyclerViewPhotoVaultAlbum
        waitUntil { list.adapter!!.itemCount == 2 }

        // Row 0 is the first album shown; it is renamed and then deleted.
        row(list, 0).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumEdit).performClick()
        enterName("Holiday")
        waitUntil { text(row(list, 0), R.id.textViewItemPhotoVaultAlbumTitle) == "Holiday" }

        row(list, 0).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumDelete).performClick()
        confirm()
        waitUntil { list.adapter!!.itemCount == 1 && db { getPhotos(albumId) }.isEmpty() }
        assertEquals("Other", text(row(list, 0), R.id.textViewItemPhotoVaultAlbumTitle))
        // Deleting the album also removed its two files, leaving only the other album's PIC3.jpg.
        assertEquals(listOf("PIC3.jpg"), photoDir.list()!!.toList())
    }

    @Test
    fun browseAlbumAddOpenSaveAndDeleteAll() {
        val albumId = seedAlbum("Beach", "PIC1", "PIC2")
        val intent = Intent(app, PhotoVaultShowAlbumActivity::class.java)
            .putExtra(Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMID, albumId)
            .putExtra(Constants.INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMNAME, "Beach")
        val album = Robolectric.buildActivity(PhotoVaultShowAlbumActivity::class.java, intent).setup().get()
        assertEquals("Beach", album.binding.toolbarTitle.text.toString())
        val grid = album.binding.recyclerViewPhotoVaultShowAlbumPhotos
        // Two photos give three cells, because position 0 is the tile that starts the picker, as
        // the next click shows.
        waitUntil { grid.adapter!!.itemCount == 3 }

        row(grid, 0).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumPhoto).performClick()
        pick(album, 10)
        waitUntil { grid.adapter!!.itemCount == 13 }
        // 2 seeded and 10 picked make 12 files; the grid shows 13 with the add tile.
        assertEquals(12, photoCount())

        // Position 1 is the first real photo, so the viewer opens at "1/12".
        row(grid, 1).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumPhoto).performClick()
        val opened = shadowOf(album).nextStartedActivity
        val photo = Robolectric.buildActivity(PhotoVaultShowAlbumPhotoActivity::class.java, opened).setup().get()
        waitUntil { photo.binding.imageViewPhotoVaultShowPhotoNumber.text.toString() == "1/12" }
        waitUntil { photo.binding.zoomImageViewPhotoVaultShowPhoto.drawable is BitmapDrawable }
        val saved = ByteArrayOutputStream()
        // Robolectric's fake MediaStore numbers its inserts from 1.
        shadowOf(photo.contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        photo.binding.imageViewPhotoVaultShowPhotoSave.performClick()
        assertEquals(app.getString(R.string.label_photo_saved), ShadowToast.getTextOfLatestToast())
        // The bytes saved to the MediaStore are identical to the stored PIC1.jpg.
        assertArrayEquals(File(photoDir, "PIC1.jpg").readBytes(), saved.toByteArray())
        photo.binding.imageViewPhotoVaultShowPhotoClose.performClick()
        assertTrue(photo.isFinishing)

        shadowOf(album).clickMenuItem(R.id.menu_select)
        assertEquals(View.VISIBLE, album.binding.groupPhotoVaultShowAlbumSelectPhotos.visibility)
        // In select mode, position 0 is PIC1, as its missing file confirms after the delete.
        row(album.binding.recyclerViewPhotoVaultShowAlbumSelectPhotos, 0)
            .findViewById<View>(R.id.imageViewItemPhotoVaultAlbumPhoto).performClick()
        album.binding.imageViewPhotoVaultShowAlbumDelete.performClick()
        confirm()
        // One deletion leaves 11 photos, shown as 12 grid cells with the add tile, and select mode
        // closes.
        waitUntil { grid.adapter!!.itemCount == 12 && db { getPhotos(albumId) }.size == 11 }
        assertFalse(File(photoDir, "PIC1.jpg").exists())
        assertEquals(View.GONE, album.binding.groupPhotoVaultShowAlbumSelectPhotos.visibility)

        shadowOf(album).clickMenuItem(R.id.menu_select)
        // The last selection is gone: delete with nothing ticked asks nothing.
        album.binding.imageViewPhotoVaultShowAlbumDelete.performClick()
        // The confirmation dialog from the earlier delete is no longer showing, and no new one
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Select all followed by delete empties the album: the screen finishes, the files and the
        // album row are removed.
        album.binding.textViewPhotoVaultShowAlbumSelectAll.performClick()
        album.binding.imageViewPhotoVaultShowAlbumDelete.performClick()
        confirm()
        waitUntil { album.isFinishing && photoCount() == 0 }
        assertTrue(db { hasSameAlbum("Beach") }.isEmpty())
        waitUntil { db { getPhotos(albumId) }.isEmpty() }
    }

    @Test
    fun albumNameChecksAndExistingNameAddsToIt() {
        val vault = openVault()
        vault.binding.imageViewPhotoVaultNoAlbum.performClick()
        pick(vault, 1)
        click(ShadowDialog.getLatestDialog(), R.id.buttonDialogSavePhotosNewAlbum)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.editTextDialogEnterAlbum)

        // A name of only spaces is rejected with the empty-name toast, and the field is cleared.
        name.setText("   ")
        click(dialog, R.id.textViewDialogEnterAlbumYes)
        assertEquals(app.getString(R.string.label_album_not_empty), ShadowToast.getTextOfLatestToast())
        assertEquals("", name.text.toString())
        // "ab " counts as two characters after trimming, which is under the minimum, so the dialog
        // stays open.
        name.setText("ab ")
        click(dialog, R.id.textViewDialogEnterAlbumYes)
        assertEquals(app.getString(R.string.label_album_name_minimum_char), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        name.setText("abc")
        click(dialog, R.id.textViewDialogEnterAlbumYes)
        assertFalse(dialog.isShowing)
        waitUntil { photoCount() == 1 && vault.isAlbum }

        vault.binding.imageViewPhotoVaultAdd.performClick()
        pick(vault, 1)
        click(ShadowDialog.getLatestDialog(), R.id.buttonDialogSavePhotosNewAlbum)
        // Reusing the existing name "abc" adds to that album rather than creating a second one, so
        // the lookup still finds a single id.
        enterName("abc")
        val albumId = db { hasSameAlbum("abc") }.single()
        waitUntil { db { getPhotos(albumId) }.size == 2 }
        assertEquals(2, photoCount())

        val list = vault.binding.recyclerViewPhotoVaultAlbum
        row(list, 0).findViewById<View>(R.id.imageViewItemPhotoVaultAlbumEdit).performClick()
        // Renaming to "xy" is rejected by the same minimum-length rule, and the album keeps the
        // name "abc".
        enterName("xy")
        assertEquals(app.getString(R.string.label_album_name_minimum_char), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(albumId), db { hasSameAlbum("abc") })
    }

    private fun openVault() =
        Robolectric.buildActivity(PhotoVaultActivity::class.java).setup().get()

    /** Answers the picker the activity started with [count] small JPEG files. */
    private fun pick(activity: Activity, count: Int) {
        // The picker request must be ACTION_GET_CONTENT; it is consumed from the queue here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        // System.nanoTime gives each file a distinct name across calls within a test.
        val uris = (1..count).map {
            Uri.fromFile(jpeg(File(app.cacheDir, "gallery/img${System.nanoTime()}.jpg")))
        }
        // The first URI starts the ClipData and the rest are added after it, so multiple results
        // arrive through clipData rather than data.
        val clip = ClipData.newRawUri("", uris[0])
        uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Drains the main looper so the dialog or list update the result triggers is in place on
        // return.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterName(name: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextDialogEnterAlbum).setText(name)
        click(dialog, R.id.textViewDialogEnterAlbumYes)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(list: RecyclerView, i: Int): View {
        // Measuring and laying out at 1080×1920 makes the RecyclerView bind holders for the
        // positions that fit; a position outside that area gives null, and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Returns 0 when the photos directory does not exist yet.
     */
    private fun photoCount() = photoDir.list()?.size ?: 0

    private fun jpeg(file: File) = file.apply {
        parentFile!!.mkdirs()
        // Writes a 4×4 bitmap as JPEG at quality 90, creating the parent directory first.
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun seedAlbum(name: String, vararg photos: String): Long {
        // System.nanoTime gives each seeded album a distinct id, even when two albums are seeded
        // back to back.
        val id = System.nanoTime()
        db {
            // The album row is inserted before its photos inside one db call, and a matching file
            // is written for every photo name.
            insertAlbum(AlbumTable(id, name))
            photos.forEach { insertPhoto(PhotoTable(id, it)) }
        }
        photos.forEach { jpeg(File(photoDir, "$it.jpg")) }
        return id
    }

    private companion object {
        /**
         * The Robolectric system property that makes activities use real activity contexts.
         */
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }

    /**
     * Runs the suspend DAO block with UserDao as its receiver, blocking on the IO dispatcher, and
     * returns its result to the test thread.
     */
    private fun <T> db(block: suspend UserDao.() -> T): T = runBlocking(Dispatchers.IO) {
        AppDatabase.getDatabase(app).getUserDao().block()
    }
}
