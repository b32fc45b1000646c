package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactList {
    @SerializedName("vContactName")
    @Expose
    var vContactName: String? = null
        private set

    @SerializedName("vContact")
    @Expose
    var vContact: String? = null
        private set
}
