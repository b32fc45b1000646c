/*
 * Room data-access interface for albums, photos, blocked numbers, pattern numbers and synced photo
 * paths. The LiveData queries emit again whenever their tables change. The suspend methods let
 * Room run the work off the caller's thread, while the plain non-suspend queries block the calling
 * thread; Room rejects those on the main thread, since the builder does not allow it.
 */
package com.drateto.mobilesecurity.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {

    @Query("SELECT * from album_table ORDER BY album_id ASC")
    fun getAlbums(): LiveData<List<AlbumWithPhotosTable>>

    /**
     * An empty list means no album has that exact name.
     */
    @Query("SELECT album_id from album_table WHERE album_name=:name")
    fun hasSameAlbum(name: String): List<Long>

    /**
     * Returns the number of rows updated, which is 0 when albumId does not exist.
     */
    @Query("UPDATE album_table SET album_name=:name WHERE album_id=:albumId")
    fun renameAlbum(albumId: Long,name:String): Int

    /**
     * Only photo_name is selected, so photoAlbumId is also left null in the returned objects.
     */
    @Query("SELECT photo_name  from photo_table WHERE photo_album_id =:photoAlbumId")
    fun getPhotos(photoAlbumId:Long): List<PhotoTable>

    /**
     * With IGNORE, an insert that conflicts returns -1 instead of throwing. Otherwise it returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAlbum(albumTable: AlbumTable): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPhoto(photoTable: PhotoTable): Long

    @Query("DELETE FROM album_table WHERE album_id = :albumId")
    suspend fun removeAlbum(albumId: Long): Int

    @Query("DELETE FROM photo_table WHERE photo_id = :photoId")
    suspend fun removePhoto(photoId: Int): Int

    /**
     * Deletes every photo with that name in any album and returns the count removed.
     */
    @Query("DELETE FROM photo_table WHERE photo_name = :photoName")
    suspend fun removePhotoByName(photoName: String): Int

    @Query("SELECT * from block_contact_table ORDER BY block_contact_no ASC")
    fun getBlockContacts(): LiveData<List<BlockContactTable>>

    /**
     * Only the number is selected, so blockContactName is null in these results.
     */
    @Query("SELECT block_contact_no  from block_contact_table ORDER BY block_contact_no ASC")
    fun getBlockedContact(): List<BlockContactTable>

    /**
     * With REPLACE, inserting a number that already exists overwrites its stored name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBlockContact(blockContactTable: BlockContactTable):Long

    @Query("DELETE FROM block_contact_table WHERE block_contact_no = :number")
    suspend fun removeBlockContact(number:Long):Int

    /**
     * A non-empty result means the number is blocked.
     */
    @Query("SELECT block_contact_no  from block_contact_table WHERE block_contact_no=:number")
    fun isBlockContact(number:Long): List<Long>

    @Query("SELECT * from pattern_contact_table ORDER BY pattern_contact_number ASC")
    fun getPatternContacts(): LiveData<List<PatternContactTable>>

    @Query("SELECT pattern_contact_number  from pattern_contact_table ORDER BY pattern_contact_number ASC")
    fun getPatternedContacts(): List<PatternContactTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPatternContact(patternContactTable: PatternContactTable):Long

    @Query("DELETE FROM pattern_contact_table WHERE pattern_contact_number = :number")
    suspend fun removePatternContact(number:Long):Int

    /**
     * A non-empty result means the number is in the pattern table.
     */
    @Query("SELECT pattern_contact_number  from pattern_contact_table WHERE pattern_contact_number=:number")
    fun isPatternContact(number:Long): List<Long>

    @Query("SELECT * from sync_photo_table ORDER BY sync_photo_id ASC")
    fun getSyncPhotos(): LiveData<List<SyncPhotoTable>>

    /**
     * The key is supplied by the caller, so reusing an existing id returns -1 and keeps the old
     * path.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSyncPhoto(syncPhotoTable: SyncPhotoTable): Long
}
