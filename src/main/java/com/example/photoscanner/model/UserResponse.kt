package com.example.photoscanner.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wraps a User. responseData stays null when "response_data" is missing, so check it before use.
 */
class UserResponse {

    @SerializedName("response_code")
    @Expose
    private var responseCode: Int? = null

    @SerializedName("response_data")
    @Expose
    private var responseData: User? = null

    @SerializedName("response_message")
    @Expose
    private var responseMessage: String? = null

    fun getResponseCode(): Int? {
        return responseCode

    }

    fun getResponseData(): User? {
        return responseData
    }

    fun getResponseMessage(): String? {
        return responseMessage

    }
}
