/*
 * Thin layer over UserDao that forwards each call unchanged. The LiveData properties are taken
 * once, at construction, and keep emitting as their tables change. getPhotos, hasSameAlbum,
 * isBlockContact and isPatternContact are suspend wrappers around blocking DAO queries, and they
 * do not switch dispatcher. The caller's coroutine context therefore decides which thread runs
 * them, and that must not be the main thread.
 */
package com.drateto.mobilesecurity.database

import androidx.lifecycle.LiveData

class UserRepository(private val userDao: UserDao) {

    /**
     * Room runs the query only while this LiveData has active observers.
     */
    val albums: LiveData<List<AlbumWithPhotosTable>> = userDao.getAlbums()

    suspend fun insertAlbum(albumTable: AlbumTable) : Long {
        return userDao.insertAlbum(albumTable)
    }

    suspend fun insertPhoto(photoTable: PhotoTable) : Long {
        return userDao.insertPhoto(photoTable)
    }

    suspend fun removeAlbum(albumId: Long): Int {
        return userDao.removeAlbum(albumId)
    }

    suspend fun removePhoto(photoId: Int): Int {
        return userDao.removePhoto(photoId)
    }

    suspend fun removePhotoByName(photoName: String): Int {
        return userDao.removePhotoByName(photoName)
    }

    suspend fun getPhotos(photoAlbumId:Long): List<PhotoTable> {
         return userDao.getPhotos(photoAlbumId)
    }

    suspend fun renameAlbum(albumId: Long,name:String): Int {
        return userDao.renameAlbum(albumId,name)
    }

    suspend fun hasSameAlbum(name: String): List<Long> {
        return userDao.hasSameAlbum(name)
    }

    val blockContacts: LiveData<List<BlockContactTable>> = userDao.getBlockContacts()

    suspend fun insertBlockContact(blockContactTable:BlockContactTable):Long {
        return userDao.insertBlockContact(blockContactTable)
    }

    suspend fun removeBlockContact(number:Long):Int {
        return userDao.removeBlockContact(number)
    }

    /**
     * An empty list means the number is not blocked.
     */
    suspend fun isBlockContact(number:Long): List<Long>  {
         return userDao.isBlockContact(number)
    }

    val patternContacts: LiveData<List<PatternContactTable>> = userDao.getPatternContacts()

    suspend fun insertPatternContact(patternContactTable:PatternContactTable):Long {
        return userDao.insertPatternContact(patternContactTable)
    }

    suspend fun removePatternContact(number:Long):Int {
        return userDao.removePatternContact(number)
    }

    suspend fun isPatternContact(number:Long): List<Long> {
        return userDao.isPatternContact(number)
    }


    val syncPhotos: LiveData<List<SyncPhotoTable>> = userDao.getSyncPhotos()

    /**
     * The caller must set photoSyncId; a duplicate id makes the insert return -1.
     */
    suspend fun insertSyncPhotos(syncPhotoTable:SyncPhotoTable):Long
    {
        return userDao.insertSyncPhoto(syncPhotoTable)
    }
}
