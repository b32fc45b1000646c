// Stand-in for the Google Mobile Ads AdError: ads are a service that is not rebuilt here; an
// error only carries the message the app logs.
package com.google.android.gms.ads

/**
 * The SDK's AdError also carries a code and a domain.
 */
open class AdError(val message: String)
