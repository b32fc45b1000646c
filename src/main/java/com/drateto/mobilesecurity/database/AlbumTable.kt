package com.drateto.mobilesecurity.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is set by the caller (PhotoVaultActivity uses the clock), not generated.
 */
@Entity(tableName = "album_table")
class AlbumTable(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name="album_id")
    var albumId:Long = 0,

    @ColumnInfo(name="album_name")
    var albumName:String? = null
)
