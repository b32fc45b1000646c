package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One element of LocationResponse.responseData: the latest location and what has been backed up.
 */
class LocationData {
    @SerializedName("vLatitude")
    @Expose
    var vLatitude: String? = null
        private set

    @SerializedName("vLongitude")
    @Expose
    var vLongitude: String? = null
        private set

    @SerializedName("vContactList")
    @Expose
    var vContactList: List<ContactList>? = null
        private set

    @SerializedName("vMediaName")
    @Expose
    var vMediaName: List<MediaName>? = null
        private set
}
