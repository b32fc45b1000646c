package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MediaName {
    @SerializedName("vMediaUrl")
    @Expose
    var vMediaUrl: String? = null
        private set
}
