/*
 * Handles the upload callbacks for one local file sent to the bucket named in AWSUtil and drives
 * the next step. On success it records the object's URL, stores a sync row for the file, and
 * passes its path to syncUpdateAllImage. Once every file has a URL it calls syncPhoto, then drops
 * the head of cloudFragment.files and calls uploadPhotosAws again with the same total. Failure
 * hides the progress bar and the upload dialog, and cancel goes straight to syncPhoto.
 */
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
            // Path-style, under the same endpoint setting that AWSUtil gives the S3 client.
            val url = cloudFragment.getString(R.string.s3_endpoint) + "/" + AWSUtil.MY_BUCKET +
                "/" + path + "/" + file_name
            // Both keys get the same URL, since no separate thumbnail is produced here.
            map["main_url"] = url
            map["thumb_url"] = url
            Log.i("aws", "uploaded url: $url")
        }
        cloudFragment.uploadPhotoUrl.add(map)
        // Each row needs its own id, or IGNORE keeps only the first synced photo.
        cloudFragment.userViewModels.insertSyncPhotos(
            SyncPhotoTable(file.path).apply { photoSyncId = System.currentTimeMillis() }
        )
        cloudFragment.syncUpdateAllImage(file.path)
        // With files_size 3, syncPhoto runs on the callback that adds the third URL.
        if (cloudFragment.uploadPhotoUrl.size == files_size) {
            cloudFragment.syncPhoto()
        }
        cloudFragment.files.removeAt(0)
        cloudFragment.uploadPhotosAws(files_size)
    }

    override fun onImageUploadFailed(text: String) {
        (cloudFragment.requireActivity() as BaseActivity).hideProgressbar()
        cloudFragment.dialogUploadHide()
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
