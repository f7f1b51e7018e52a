// Stand-in for the closed ads SDK's configuration: it keeps the ad unit ids and shows no ad.
package com.telriro.ads.config

class AdManagerConfiguration private constructor(val adUnits: Map<String, String>) {

    class Builder {
        private val adUnits = mutableMapOf<String, String>()
        private fun set(name: String, id: String) = apply { adUnits[name] = id }

        fun bannerAd(id: String) = set("banner", id)
        fun interstitialAd(id: String) = set("interstitial", id)
        fun rewardedAd(id: String) = set("rewarded", id)
        fun nativeAd(id: String) = set("native", id)
        fun exitBannerAd(id: String) = set("exitBanner", id)
        fun exitNativeAd(id: String) = set("exitNative", id)
        fun build() = AdManagerConfiguration(adUnits.toMap())
    }
}
