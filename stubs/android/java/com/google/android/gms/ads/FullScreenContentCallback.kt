// Stand-in for the Google Mobile Ads FullScreenContentCallback: ads are a service that is not
// rebuilt here. No interstitial is ever loaded, so nothing calls these.
package com.google.android.gms.ads

/**
 * The SDK's class also has onAdClicked and onAdImpression.
 */
abstract class FullScreenContentCallback {

    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    open fun onAdShowedFullScreenContent() {
    }
}
