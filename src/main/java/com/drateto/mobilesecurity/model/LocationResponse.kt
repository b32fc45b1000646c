package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The answer to userAddress. Callers read only the first element of responseData.
 */
class LocationResponse {
    @SerializedName("response_data")
    @Expose
    var responseData: List<LocationData>? = null
        private set

    @SerializedName("response_message")
    @Expose
    var responseMessage: String? = null
        private set
}
