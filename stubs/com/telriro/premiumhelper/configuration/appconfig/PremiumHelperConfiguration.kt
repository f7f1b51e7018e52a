// Stand-in for the closed PremiumHelper SDK's configuration: it only keeps what the app sets.
package com.telriro.premiumhelper.configuration.appconfig

import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper

class PremiumHelperConfiguration private constructor(val isDebugMode: Boolean, val values: Map<String, Any?>) {

    class Builder(private val isDebugMode: Boolean) {
        private val values = mutableMapOf<String, Any?>()
        private fun set(name: String, value: Any?) = apply { values[name] = value }

        fun mainActivityClass(activityClass: Class<*>) = set("mainActivityClass", activityClass)
        fun startLikeProActivityLayout(layoutId: Int) = set("startLikeProActivityLayout", layoutId)
        fun relaunchPremiumActivityLayout(layoutId: Int) = set("relaunchPremiumActivityLayout", layoutId)
        fun relaunchOneTimeActivityLayout(layoutId: Int) = set("relaunchOneTimeActivityLayout", layoutId)
        fun productId(sku: String) = set("productId", sku)
        fun rateDialogMode(mode: RateHelper.RateMode) = set("rateDialogMode", mode)
        fun adManagerConfiguration(configuration: AdManagerConfiguration) = set("adManagerConfiguration", configuration)
        fun showExitConfirmationAds(show: Boolean) = set("showExitConfirmationAds", show)
        fun interstitialCappingSeconds(seconds: Long) = set("interstitialCappingSeconds", seconds)
        fun happyMomentCappingSeconds(seconds: Long) = set("happyMomentCappingSeconds", seconds)
        fun useTestAds(useTestAds: Boolean) = set("useTestAds", useTestAds)
        fun trialOfferText(text: String) = set("trialOfferText", text)
        fun yearlyOfferText(text: String) = set("yearlyOfferText", text)
        fun build() = PremiumHelperConfiguration(isDebugMode, values.toMap())
    }
}
