/*
 * Room relation result that pairs one album row with every photo whose photo_album_id equals that
 * album's album_id.
 */
package com.drateto.mobilesecurity.database

import androidx.room.Embedded
import androidx.room.Relation

class AlbumWithPhotosTable(
    @Embedded val albumTable: AlbumTable,
    @Relation(
        parentColumn = "album_id",
        entityColumn = "photo_album_id"
    )
    val photoList: List<PhotoTable>

) {
}
