/*
 * Sets up process-wide services when the app starts, before any activity runs. It stores the
 * server base URL for RetrofitService and gives AWSMobileClient a credentials provider. Each
 * getCredentials call returns a new object that reads the key pair from string resources when
 * asked.
 */
package com.drateto.mobilesecurity.application

import android.app.Application
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.util.RetrofitService

class MobileSecurity: Application() {
    override fun onCreate() {
        super.onCreate()
        RetrofitService.baseUrl = getString(R.string.base_url)
        AWSMobileClient.getInstance().setCredentialsProvider(object: AWSCredentialsProvider {
            override fun getCredentials(): AWSCredentials? {
                return object: AWSCredentials {
                    override fun getAWSAccessKeyId(): String {
                        return getString(R.string.access_key)
                    }

                    override fun getAWSSecretKey(): String {
                        return getString(R.string.secret_key)
                    }
                }
            }

            override fun refresh() {

            }

        })
    }
}
