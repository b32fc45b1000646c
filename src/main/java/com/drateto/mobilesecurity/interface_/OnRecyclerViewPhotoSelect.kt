package com.drateto.mobilesecurity.interface_

interface OnRecyclerViewPhotoSelect {
    fun onItemClick(path: String, position: Int, selected: Boolean)
}
