// Stand-in for the Google Mobile Ads interstitial InterstitialAd: ads are a service that is not
// rebuilt here. No ad is ever filled, so no instance of this class ever exists.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import java.util.Collections
import java.util.WeakHashMap

abstract class InterstitialAd {

    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {

        // Contexts that have already had their "no fill" answer.
        private val answered: MutableSet<Context> = Collections.newSetFromMap(WeakHashMap())

        /**
         * Never fills. The first load from a context is answered "No fill." on the main looper;
         * later loads from it stay pending. The app's onAdFailedToLoad loads again at once, so
         * a failure on every load would loop without end.
         */
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            // The SDK answers every load. Here contexts are held weakly, so only a new context,
            // such as a recreated activity, is answered again.
            if (answered.add(context)) {
                Handler(Looper.getMainLooper()).post {
                    loadCallback.onAdFailedToLoad(LoadAdError("No fill."))
                }
            }
        }
    }
}
