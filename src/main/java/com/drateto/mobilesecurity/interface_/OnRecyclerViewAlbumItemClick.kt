package com.drateto.mobilesecurity.interface_

interface OnRecyclerViewAlbumItemClick {
    fun onEditClick(albumId: Long)
    fun onDeleteClick(albumId: Long, albumName: String)
    fun onAlbumClick(albumId: Long, albumName: String)
}
