/*
 * Builds a photo's file path from its name plus ".jpg". Up to Android N the folder is the
 * PHOTO_PATH of Utils; later versions use a photos folder in the app's private files directory.
 * getPhoto turns that path into a file URI string, and deletePhoto removes the file.
 */
package com.drateto.mobilesecurity.util

import android.content.Context
import android.net.Uri
import android.os.Build

import java.io.File

object Photo {
    fun getPhoto(context: Context, name:String):String{
        try {
            // For name "a1" on a newer device the file is filesDir/photos/a1.jpg.
            val file=if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N){
                File(Utils(context).PHOTO_PATH+"/"+name+".jpg")
            }else{
                File(File(context.filesDir, "photos").toString()+"/"+name+".jpg")
            }
            return Uri.fromFile(file).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    fun deletePhoto(context: Context, name:String):String{
        try {
            val file=if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N){
                File(Utils(context).PHOTO_PATH+"/"+name+".jpg")
            }else{
                File(File(context.filesDir, "photos").toString()+"/"+name+".jpg")
            }
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
