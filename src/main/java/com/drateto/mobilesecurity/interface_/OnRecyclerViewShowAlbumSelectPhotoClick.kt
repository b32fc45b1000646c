package com.drateto.mobilesecurity.interface_

import com.drateto.mobilesecurity.model.AlbumPhoto

interface OnRecyclerViewShowAlbumSelectPhotoClick {
    fun onPhotoClick(photoSelectList: ArrayList<AlbumPhoto>)
}
