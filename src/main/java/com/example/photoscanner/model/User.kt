/*
 * Holds a user record parsed from JSON by Gson, with each property bound to its JSON key by
 * @SerializedName. Private setters leave filling to Gson's reflection, and any key absent from the
 * JSON leaves its property null.
 */
package com.example.photoscanner.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("iDeviceId")
    @Expose
    var deviceId: Int? = null
        private set

    @SerializedName("vAuthKey")
    @Expose
    var authKey: String? = null
        private set

    @SerializedName("iUserId")
    @Expose
    var userId: Int? = null
        private set

    @SerializedName("vEmailId")
    @Expose
    var emailId: String? = null
        private set

    @SerializedName("vFacebookId")
    @Expose
    var facebookId: String? = null
        private set

    @SerializedName("vFullName")
    @Expose
    var fullName: String? = null
        private set

    @SerializedName("tiPaymentType")
    @Expose
    var paymentType: Int? = null
        private set

}
