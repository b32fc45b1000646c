package com.example.photoscanner.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    /**
     * Renaming a Kotlin property is harmless, but changing a key string stops that field from
     * parsing.
     */
    @SerializedName("iDeviceId")
    @Expose
    private var deviceId: Int? = null

    @SerializedName("vAuthKey")
    @Expose
    private var authKey: String? = null

    @SerializedName("iUserId")
    @Expose
    private var userId: Int? = null

    @SerializedName("vEmailId")
    @Expose
    private var emailId: String? = null

    @SerializedName("vFacebookId")
    @Expose
    private var facebookId: String? = null

    @SerializedName("vFullName")
    @Expose
    private var fullName: String? = null

    @SerializedName("tiPaymentType")
    @Expose
    private var paymentType: Int? = null

    fun getDeviceId(): Int? {
        return deviceId
    }


    fun getAuthKey(): String? {
        return authKey
    }


    fun getUserId(): Int? {
        return userId
    }


    fun getEmailId(): String? {
        return emailId
    }


    fun getFacebookId(): String? {
        return facebookId
    }

    fun getFullName(): String? {
        return fullName

    }


    fun getPaymentType(): Int? {
        return paymentType


    }
}
