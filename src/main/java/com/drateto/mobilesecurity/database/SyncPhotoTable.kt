/*
 * Room row for a photo path. sync_photo_id is not generated, so the caller must give each row a
 * distinct id.
 */
package com.drateto.mobilesecurity.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sync_photo_table")
class SyncPhotoTable (
    @ColumnInfo(name="sync_photo_path")
    var photoPath:String? = null
){
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name="sync_photo_id")
    var photoSyncId:Long = 0
}
