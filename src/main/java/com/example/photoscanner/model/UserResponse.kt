/*
 * Wraps a server reply holding a code, a message and, under response_data, a nested object that
 * Gson parses into User.
 */
package com.example.photoscanner.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserResponse {

    @SerializedName("response_code")
    @Expose
    var responseCode: Int? = null
        private set

    @SerializedName("response_data")
    @Expose
    var responseData: User? = null
        private set

    @SerializedName("response_message")
    @Expose
    var responseMessage: String? = null
        private set

}
