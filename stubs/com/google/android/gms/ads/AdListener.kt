// Stand-in for the ad SDK's AdListener (not served): only the callbacks that the app overrides.
package com.google.android.gms.ads

open class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
}
