package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.RateRequestCallback
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import logging.Logger
import permissions.PermissionRequester
import permissions.PermissionResultCallback

/**
 * Wrapper around PremiumHelper to simplify common operations and configuration.
 */
object PremiumHelperWrapper {

    /**
     * Initializes the PremiumHelper configuration and onInit callback.
     * @param app The Application instance.
     */
    fun initPremiumHelper(app: Application) {
        // The helper is set up with the built configuration before onInit runs, so onInit sees it
        // already initialized.
        PremiumHelper.initialize(app, createConfiguration(app).build())
        PremiumHelperWrapper.onInit(app)
    }

    /**
     * Called after PremiumHelper is initialized.
     */
    fun onInit(app: Application) {
    }

    /**
     * Creates the PremiumHelperConfiguration builder used for initialization.
     * @param app The Application instance.
     * @return PremiumHelperConfiguration builder instance.
     */
    fun createConfiguration(app: Application): PremiumHelperConfiguration.Builder {
        // This returns the builder, not a finished configuration. initPremiumHelper builds it with
        // build().
        return PremiumHelperConfiguration.Builder(
            false
        ).useTestAds(false)
    }

    /**
     * This reads from the shared PremiumHelper instance at each call, and nothing is cached here.
     */
    fun hasConsent(): Boolean = PremiumHelper.getInstance().hasConsent()

    fun isPremiumUser(): Boolean = PremiumHelper.getInstance().hasActivePurchase()

    @JvmStatic
    fun showSplashAd() {
        PremiumHelper.getInstance().showSplashAd()
    }

    @JvmStatic
    fun showInterstitialAd(appCompatActivity: AppCompatActivity, delay: Int) {
        PremiumHelper.getInstance().showInterstitialAd(appCompatActivity, delay)
    }

    fun showAd(activity: Activity) {
        PremiumHelper.getInstance().showAd(activity)
    }

    fun showPaywall(activity: Activity) {
        PremiumHelper.getInstance().showPaywall(activity)
    }

    fun launchPaywall(activity: Activity) {
        PremiumHelper.getInstance().launchPaywall(activity)
    }

    fun showSubscription(appCompatActivity: AppCompatActivity) {
        PremiumHelper.getInstance().showSubscription(appCompatActivity)
    }

    /**
     * Kotlin evaluates the default argument on every call, so each call without a callback gets a
     * new RateRequestCallback.
     */
    fun requestRating(activity: Activity, requestCallback: RateRequestCallback = RateRequestCallback()) {
        PremiumHelper.getInstance().requestRating(activity, requestCallback)
    }

    /**
     * Calls the "happy moment" callback of PremiumHelper.
     *
     * @param appCompatActivity AppCompatActivity instance.
     * @param delay Optional delay (default 500).
     */
    fun onHappyMoment(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Logger.debug("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        PremiumHelper.getInstance().onHappyMoment(appCompatActivity, -1, delay)
    }
    /**
     * Requests the given permissions with a PermissionRequester.
     * @param activity AppCompatActivity instance.
     * @param permissions List of permissions to request.
     * @param alertDialogStyleRes Dialog style resource passed to the requester.
     * @param callback Permission callback to handle results.
     */
    fun requestPermissions(
        activity: AppCompatActivity,
        permissions: List<String>,
        alertDialogStyleRes: Int,
        callback: PermissionResultCallback
    ) {
        // Each call creates a new PermissionRequester bound to this activity and dialog style, and
        // none is kept between requests.
        val requester = PermissionRequester(activity, alertDialogStyleRes)
        requester.request(permissions, callback)
    }



    fun showPremiumDialog(fm: FragmentManager) {
        PremiumHelper.getInstance().showPremiumDialog(fm)
    }

    @JvmStatic
    fun showOffer(activity: Activity, source: String) {
        PremiumHelper.getInstance().showOffer(activity, source)
    }

    fun showWelcomeScreen(context: Context) {
        PremiumHelper.getInstance().showWelcomeScreen(context)
    }

    fun showPromo(context: Context) {
        PremiumHelper.getInstance().showPromo(context)
    }

    fun showPrivacyPolicy(activity: Activity) {
        PremiumHelper.getInstance().showPrivacyPolicy(activity)
    }

    fun showTermsAndConditions(activity: Activity) {
        PremiumHelper.getInstance().showTermsAndConditions(activity)
    }

    fun contactSupport(activity: Activity) {
        PremiumHelper.getInstance().contactSupport(activity)
    }

    fun showConsentDialog(appCompatActivity: AppCompatActivity) {
        PremiumHelper.getInstance().showConsentDialog(appCompatActivity)
    }

    /** Tells the SDK that one of the app's screens was created, for its relaunch flow. */
    fun onActivityCreated(activity: Activity) {
        PremiumHelper.getInstance().onActivityCreated(activity)
    }

    /** Hands the SDK the activity its relaunch flow has just finished on. */
    fun handleResult(activity: Activity) {
        PremiumHelper.getInstance().handleRelaunchResult(activity)
    }

}
