// Stand-in for the Google Mobile Ads LoadAdError: ads are a service that is not rebuilt here; it
// is the "no fill" answer InterstitialAd.load gives.
package com.google.android.gms.ads

/**
 * No code, domain or response info, unlike the SDK's.
 */
class LoadAdError(message: String) : AdError(message)
