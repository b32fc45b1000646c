/*
 * Wraps one private SharedPreferences file in a process-wide singleton for reading and writing
 * strings and ints. getInstance must be called before any read or write; it opens the file and a
 * single shared editor that every write reuses.
 */
package com.drateto.mobilesecurity.util

import android.content.Context
import android.content.SharedPreferences

class AppPreference private constructor() {
    fun writeString(key: String, text: String) {
        editor!!.putString(key, text)
        // commit writes synchronously, so the value is on disk when the method returns.
        editor!!.commit()
    }

    fun writeInt(key: String, value: Int) {
        editor!!.putInt(key, value)
        editor!!.commit()
    }

    fun readInt(key: String, value: Int): Int {
        return sharedPreferences!!.getInt(key, value)
    }

    fun readString(key: String, defaultValue: String): String {
        return sharedPreferences!!.getString(key, defaultValue)!!
    }

    companion object {
        var appPreference: AppPreference? = null
        private var editor: SharedPreferences.Editor? = null
        private var mContext: Context? = null
        private var sharedPreferences: SharedPreferences? = null
        val SHARED_PREF_NAME = "SharedPreference MobileSecurity"
        /**
         * Only the first call's context is kept; later calls return the existing instance and
         * ignore their context.
         */
        fun getInstance(context: Context): AppPreference? {
            if (appPreference == null) {
                appPreference = AppPreference()
                mContext = context
                sharedPreferences = context.getSharedPreferences(
                    SHARED_PREF_NAME,
                    Context.MODE_PRIVATE
                )
                editor = sharedPreferences!!.edit()
            }
            return appPreference
        }
    }
}
