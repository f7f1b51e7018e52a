// Stand-in for the closed ads SDK's rating callback; the stand-in SDK reports the flow as not rated.
package com.telriro.ads

open class RateRequestCallback {
    open fun onRateFlowComplete(rated: Boolean) {}
}
