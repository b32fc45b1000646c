/*
 * Runs the DAO against a fresh in-memory Room database for each test instance, closed after each
 * test, so no rows carry over. runBlocking lets the tests call suspending DAO functions directly.
 */
package com.drateto.mobilesecurity

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.drateto.mobilesecurity.database.AlbumTable
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.database.BlockContactTable
import com.drateto.mobilesecurity.database.PhotoTable
import com.drateto.mobilesecurity.database.SyncPhotoTable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage rules the vault, backup and call screening rest on. */
@RunWith(RobolectricTestRunner::class)
class UserDaoRulesTest {
    /**
     * allowMainThreadQueries lets blocking DAO calls run on Robolectric's test thread, which Room
     * would otherwise reject.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java
    ).allowMainThreadQueries().build()
    private val dao = db.getUserDao()

    @After
    fun close() = db.close()

    @Test
    fun blockedNumberIsReplacedAndSyncPhotoIgnored() = runBlocking {
        dao.insertBlockContact(BlockContactTable("Old", 5550123))
        dao.insertBlockContact(BlockContactTable("New", 5550123))
        // The second insert of 5550123 leaves a single row, and the lookup gives back the number
        // itself.
        assertEquals(listOf(5550123L), dao.isBlockContact(5550123))
        assertEquals(1, dao.getBlockedContact().size)

        assertTrue(dao.insertSyncPhoto(SyncPhotoTable("/a.jpg").apply { photoSyncId = 7 }) > 0)
        // A second sync photo with photoSyncId 7 is not inserted: -1 is the row id Room returns
        // for an ignored insert.
        assertEquals(-1L, dao.insertSyncPhoto(SyncPhotoTable("/b.jpg").apply { photoSyncId = 7 }))
    }

    @Test
    fun albumNamesPhotosAndRemovalByName() = runBlocking {
        dao.insertAlbum(AlbumTable(1, "Trip"))
        dao.insertPhoto(PhotoTable(1, "PIC1"))
        dao.insertPhoto(PhotoTable(1, "PIC2"))
        assertEquals(listOf(1L), dao.hasSameAlbum("Trip"))
        // The album name match is case-sensitive: Trip is found, trip is not.
        assertTrue(dao.hasSameAlbum("trip").isEmpty())
        assertEquals(listOf("PIC1", "PIC2"), dao.getPhotos(1).map { it.photoName })
        // renameAlbum and removePhotoByName return the number of rows they changed.
        assertEquals(1, dao.renameAlbum(1, "Holiday"))
        assertEquals(1, dao.removePhotoByName("PIC1"))
        assertEquals(listOf("PIC2"), dao.getPhotos(1).map { it.photoName })
    }
}
