// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback: ads are a service that is not
// rebuilt here. Only onAdFailedToLoad is ever called (see InterstitialAd.load).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

/**
 * Has no superclass here, while the SDK class extends AdLoadCallback<InterstitialAd>.
 */
abstract class InterstitialAdLoadCallback {

    open fun onAdLoaded(interstitialAd: InterstitialAd) {
    }

    open fun onAdFailedToLoad(adError: LoadAdError) {
    }
}
