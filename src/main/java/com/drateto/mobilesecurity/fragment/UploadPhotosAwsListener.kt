package com.drateto.mobilesecurity.fragment

import android.util.Log
import android.widget.Toast
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.SyncPhotoTable
import com.drateto.mobilesecurity.interface_.OnImageUpload
import com.drateto.mobilesecurity.util.AWSUtil
import java.io.File

class UploadPhotosAwsListener(
    private val path: String,
    private val cloudFragment: CloudFragment, private val file: File, val files_size: Int
) : OnImageUpload {
    override fun onImageUpload(file_name: String) {
        val map = HashMap<String, String>()
        run {
            val url =
                "https://" + AWSUtil.MY_BUCKET + ".s3.amazonaws.com/" + path + "/" + file_name
            map["main_url"] = url
            map["thumb_url"] = url
            Log.i("aws", "uploaded url: $url")
        }
        cloudFragment.uploadPhotoUrl.add(map)
        cloudFragment.userViewModels.insertSyncPhotos(SyncPhotoTable(file.path))
        cloudFragment.syncUpdateAllImage(file.path)
        if (cloudFragment.uploadPhotoUrl.size == files_size) {
            cloudFragment.syncPhoto()
        }
        cloudFragment.files.removeAt(0)
        cloudFragment.uploadPhotosAws(files_size)
    }

    override fun onImageUploadFailed(text: String) {
        (cloudFragment.requireActivity() as BaseActivity).hideProgressbar()
        Log.i("aws failed", "failed upload")
        Toast.makeText(
            cloudFragment.requireContext(),
            cloudFragment.getString(R.string.label_please_try_again),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onImageCanceled(text: String) {
        cloudFragment.syncPhoto()
    }

}
