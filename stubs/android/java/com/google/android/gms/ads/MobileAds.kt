// Stand-in for the Google Mobile Ads MobileAds entry point: ads are a service that is not rebuilt
// here, so there is nothing to initialise.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    @JvmStatic
    fun initialize(context: Context) {
    }
}
