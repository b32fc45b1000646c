// Stand-in for the Google Mobile Ads AdView: ads are a service that is not rebuilt here, so this
// banner is a plain grey box with the word "Ad" and is never filled.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The banner view of activity_home. It shows a light grey placeholder, at least a banner's height
 * (50dp), whatever request it is given.
 */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Attributes such as ads:adSize and ads:adUnitId are not read here, unlike the SDK's AdView.
     */
    init {
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
        minimumHeight = (50 * resources.displayMetrics.density).toInt()
        addView(
            TextView(context).apply {
                text = "Ad"
                setTextColor(Color.DKGRAY)
                gravity = Gravity.CENTER
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
    }

    /** No ad is ever filled: the placeholder stays as it is. */
    fun loadAd(adRequest: AdRequest) {
    }
}
