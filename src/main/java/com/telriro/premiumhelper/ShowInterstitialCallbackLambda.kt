/*
 * Runs with the activity after an interstitial is shown. It updates the helper's capping state and
 * stores a timestamp when capping is global, then forwards a close to the optional callback.
 */
package com.telriro.premiumhelper

import android.app.Activity

import com.telriro.ads.AdCallback
import com.telriro.premiumhelper.configuration.Configuration

internal class ShowInterstitialCallbackLambda(
    private val helper: PremiumHelper,
    private val callback: AdCallback?
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        with(helper) {
            logger.i("Update interstitial capping time")
            interstitialCapping.update()
            cappingTracker.onInterstitialShown()

            // Only GLOBAL capping writes the current time under interstitial_capping_timestamp;
            // other capping types skip it.
            if (configuration.getEnumConfigValue(Configuration.CAPPING_TYPE) == Configuration.CappingType.GLOBAL) {
                preferences.updateTimestamp("interstitial_capping_timestamp", System.currentTimeMillis())
            }

            callback?.onAdClosed()
        }
    }
}
