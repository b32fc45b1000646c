package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One contact of a ContactResponse page.
 */
class ContactData {
    @SerializedName("vContactName")
    @Expose
    var contactName: String? = null
        private set

    /**
     * A val, not a var with a private setter, so that callers can smart-cast it after
     * isNullOrEmpty(); Gson still writes the field directly.
     */
    @SerializedName("vNumbers")
    @Expose
    val contactNumber: List<String>? = null
}
