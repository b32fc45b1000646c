package com.drateto.mobilesecurity.interface_

interface OnRecyclerViewItemClick {
    fun onItemClick(name: String)
}
