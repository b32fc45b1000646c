package com.drateto.mobilesecurity.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo_table")
 class PhotoTable(
    @ColumnInfo(name="photo_album_id")
    var photoAlbumId:Long? = null,

    @ColumnInfo(name="photo_name")
    var photoName:String? = null,
) {
    /**
     * Leaving 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name="photo_id")
    var photoId:Int = 0
}
