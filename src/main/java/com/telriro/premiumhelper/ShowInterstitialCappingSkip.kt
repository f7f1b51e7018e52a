/*
 * Reports a skipped interstitial to the optional callback as an AdError with code -2 and capping
 * labels.
 */
package com.telriro.premiumhelper

import com.telriro.ads.AdCallback
import com.telriro.ads.AdError

internal class ShowInterstitialCappingSkip(
    private val callback: AdCallback?
) : () -> Unit
{
    override fun invoke() {
        callback?.onFailure(AdError(-2, "CAPPING_SKIP", "CAPPING"))
    }

}
