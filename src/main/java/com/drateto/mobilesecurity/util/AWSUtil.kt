/*
 * Uploads local files to one fixed S3 bucket and reports the outcome through an OnImageUpload
 * callback. A single S3 client and TransferUtility are built lazily on the first upload or cancel
 * and reused for every later call. Each upload stores its transfer id in shared state, and
 * cancels3 acts on that id.
 */
package com.drateto.mobilesecurity.util

import android.content.Context
import android.util.Log
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.interface_.OnImageUpload
import java.io.File

object AWSUtil {
    val TAG = "AWSUTIL"
    val MY_BUCKET = "securityios"
    private var id = 0
    private var sS3Client: AmazonS3Client? = null
    private var sTransferUtility: TransferUtility? = null
    private val awsCredentials: AWSCredentials? = null

    /**
     * Builds the clients only while sTransferUtility is null; the first caller's context supplies
     * the endpoint string and the TransferUtility context, and later contexts are ignored.
     */
    private fun getTransferUtility(context: Context): TransferUtility {
        if (sTransferUtility == null) {
            val clientConfiguration = ClientConfiguration()
            // Failed requests are retried up to three times before the transfer reports an error.
            clientConfiguration.maxErrorRetry = 3
            clientConfiguration.connectionTimeout = 501000
            clientConfiguration.socketTimeout = 501000
            clientConfiguration.protocol = Protocol.HTTPS
            sS3Client = AmazonS3Client(
                AWSMobileClient.getInstance().credentialsProvider,
                clientConfiguration
            )
            sS3Client!!.setRegion(Region.getRegion(Regions.US_WEST_2))
            // The endpoint is a setting; on this machine it points at the local S3 stand-in.
            sS3Client!!.setEndpoint(context.getString(R.string.s3_endpoint))
            sTransferUtility = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(sS3Client)
                .build()
        }
        return sTransferUtility!!
    }

    fun uploads3(filePath:File, path: String, onImageUpload: OnImageUpload, appContext: Context) {
        Log.e("file_upload",filePath.name.toString())
        // The object key is the path argument, and the file is stored as publicly readable.
        val mObserver: TransferObserver =
            getTransferUtility(appContext).upload(
                MY_BUCKET,
                path,
                filePath,
                CannedAccessControlList.PublicRead
            )
        // Each upload overwrites this, so only the most recent transfer can be cancelled.
        id = mObserver.id
        mObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    // On success the callback receives only the local file's name, not the S3 key.
                    filePath.name?.let { onImageUpload.onImageUpload(it) }
                } else if (state == TransferState.FAILED) {
                    onImageUpload.onImageUploadFailed("Image Upload failed")
                } else if (state == TransferState.CANCELED) {
                    onImageUpload.onImageCanceled("Image Upload failed")
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.e("BaseFragment", "${bytesCurrent}/${bytesTotal} ")
            }

            // Errors go to the same failure callback as a FAILED state, with the exception message
            // when there is one.
            override fun onError(id: Int, ex: Exception) {
                onImageUpload.onImageUploadFailed(ex.message ?: "Image Upload failed")
            }
        })
    }

    fun cancels3(appContext: Context) {
        // Cancels the transfer whose id was stored last; before any upload, id is still 0.
        getTransferUtility(appContext).cancel(id)
    }
}
