package com.drateto.mobilesecurity.util

import android.content.Context
import android.net.ConnectivityManager
import java.io.File

class Utils(context: Context) {
    /**
     * The folders that the SDK 24-and-older branches keep vault photos and temporary images in.
     */
    val PHOTO_PATH: String = File(context.getExternalFilesDir(null), "photos").path
    val TEMP_IMAGE_PATH: String = File(context.getExternalFilesDir(null), "tempimages").path

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isInternetAvailable(): Boolean {
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
