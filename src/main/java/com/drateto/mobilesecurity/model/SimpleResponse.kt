package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SimpleResponse {
    @SerializedName("response_message")
    @Expose
    var responseMessage: String? = null
        private set
}
