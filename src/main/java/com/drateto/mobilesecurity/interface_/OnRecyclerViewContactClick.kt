package com.drateto.mobilesecurity.interface_

import com.drateto.mobilesecurity.model.ContactModel

interface OnRecyclerViewContactClick {
    fun onItemClick(contactList: ArrayList<ContactModel>)
}
