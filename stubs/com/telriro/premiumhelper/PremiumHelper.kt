// Stand-in for the closed ads/billing/paywall SDK (PremiumHelper). It is not the SDK: the user is
// never premium, no ad, paywall, offer or rating dialog is shown, and nothing is ever bought. It
// keeps the configuration it is given and the name of the last thing the app asked of it.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.RateRequestCallback
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class PremiumHelper private constructor(val application: Application, val configuration: PremiumHelperConfiguration) {

    /** What the app last asked for (a paywall, an ad, a rating...), for a reader to see. */
    var lastRequest: String? = null
        private set

    private val fallbackPrices = mutableMapOf<String, String>()

    private fun request(what: String) {
        lastRequest = what
    }

    /** No purchase can be made through the stand-in, so the user is never premium. */
    fun hasActivePurchase(): Boolean = false

    fun hasConsent(): Boolean = false

    fun setFallbackPrice(sku: String, price: String) {
        fallbackPrices[sku] = price
    }

    fun getFallbackPrice(sku: String): String? = fallbackPrices[sku]

    fun showSplashAd() = request("splash ad")
    fun showInterstitialAd(activity: AppCompatActivity, delay: Int) = request("interstitial ad")
    fun showAd(activity: Activity) = request("ad")
    fun showPaywall(activity: Activity) = request("paywall")
    fun launchPaywall(activity: Activity) = request("paywall")
    fun showSubscription(activity: AppCompatActivity) = request("subscription")
    fun showPremiumDialog(fragmentManager: FragmentManager) = request("premium dialog")
    fun showOffer(activity: Activity, source: String) = request("offer $source")
    fun showWelcomeScreen(context: Context) = request("welcome screen")
    fun showPromo(context: Context) = request("promo")
    fun onHappyMoment(activity: AppCompatActivity, requestCode: Int, delay: Int) = request("happy moment")
    fun showPrivacyPolicy(activity: Activity) = request("privacy policy")
    fun showTermsAndConditions(activity: Activity) = request("terms")
    fun contactSupport(activity: Activity) = request("support")
    fun showConsentDialog(activity: AppCompatActivity) = request("consent")
    fun onActivityCreated(activity: Activity) = request("activity created")
    fun handleRelaunchResult(activity: Activity) = request("relaunch result")
    /** Asked before the app opens another app's screen, so coming back is not taken for a new start. */
    fun ignoreNextAppStart() = request("ignore next app start")

    fun requestRating(activity: Activity, callback: RateRequestCallback) {
        request("rate")
        callback.onRateFlowComplete(false)
    }

    companion object {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            instance = PremiumHelper(application, configuration)
        }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized")
    }
}
