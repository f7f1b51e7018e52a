/*
 * Wraps an optional action as an AdCallback that runs it when the ad closes or fails to show, so
 * callers continue either way.
 */
package com.telriro.premiumhelper

import com.telriro.ads.AdCallback
import com.telriro.ads.AdError

class AdCloseCallback(
    private val onClosed: (() -> Unit)?
) : AdCallback() {

    override fun onAdClosed() {
        onClosed?.invoke()
    }

    override fun onAdFailedToShow(error: AdError) {
        onClosed?.invoke()
    }
}
