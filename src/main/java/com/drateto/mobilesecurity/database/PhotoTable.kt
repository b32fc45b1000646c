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
     * Leaving null lets Room assign the next id on insert. It is null too in getPhotos results,
     * which read only photo_name.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name="photo_id")
    var photoId:Int? = null
}
