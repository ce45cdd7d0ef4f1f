// Stand-in for the ad SDK's AdRequest (not served): a request carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
