/*
 * Gson-mapped reply for a paged contact list: page counters, next and previous page references, a
 * response code and message, and the ContactData records. Each property binds to its JSON key via
 * SerializedName, and its private setter leaves the filling to Gson, so callers only read the
 * values.
 */
package com.drateto.mobilesecurity.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactResponse {
    @SerializedName("currentPage")
    @Expose
    var currentPage: Int? = null
        private set

    @SerializedName("nextPage")
    @Expose
    var nextPage: String? = null
        private set

    @SerializedName("pageSize")
    @Expose
    var pageSize: Int? = null
        private set

    @SerializedName("prevPage")
    @Expose
    var prevPage: String? = null
        private set

    @SerializedName("response_code")
    @Expose
    var responseCode: Int? = null
        private set

    @SerializedName("response_data")
    @Expose
    var responseData: List<ContactData>? = null
        private set

    @SerializedName("response_message")
    @Expose
    var responseMessage: String? = null
        private set

    @SerializedName("totalPages")
    @Expose
    var totalPages: Int? = null
        private set

    @SerializedName("totalRecords")
    @Expose
    var totalRecords: Int? = null
        private set
}
