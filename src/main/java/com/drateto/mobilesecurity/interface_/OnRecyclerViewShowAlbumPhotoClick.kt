package com.drateto.mobilesecurity.interface_

interface OnRecyclerViewShowAlbumPhotoClick {
    fun onPhotoClick(position: Int, name: String)
}
