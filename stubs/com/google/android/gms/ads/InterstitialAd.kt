// Stand-in for the ad SDK's InterstitialAd (not served), behaving as an ad service that is offline:
// every load fails with a network error and nothing is ever loaded or shown.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded = false

    fun loadAd(request: AdRequest) {
        // 2: the SDK's network error code.
        adListener?.onAdFailedToLoad(2)
    }

    fun show() {}
}
