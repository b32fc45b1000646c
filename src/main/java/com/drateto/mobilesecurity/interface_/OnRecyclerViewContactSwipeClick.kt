package com.drateto.mobilesecurity.interface_

interface OnRecyclerViewContactSwipeClick {
    fun onItemClick(number: String, name: String, isUnBlock: Boolean)
}
