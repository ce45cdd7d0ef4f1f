// Stand-in for the ad SDK's AdRequest (not served): a request carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    companion object {
        /** The code an offline ad service reports for every load. */
        const val ERROR_CODE_NETWORK_ERROR = 2
    }

    class Builder {
        fun build() = AdRequest()
    }
}
