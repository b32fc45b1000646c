// Stand-in for the Google Mobile Ads AdRequest: ads are a service that is not rebuilt here; a
// request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    /**
     * The SDK's Builder also takes keywords and other targeting.
     */
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
