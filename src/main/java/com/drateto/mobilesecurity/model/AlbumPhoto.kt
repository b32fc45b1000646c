package com.drateto.mobilesecurity.model

class AlbumPhoto(
    var photoName: String,
    var photoSelect: Boolean = false,
)
