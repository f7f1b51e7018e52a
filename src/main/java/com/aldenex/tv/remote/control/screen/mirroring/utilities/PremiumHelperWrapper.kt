package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.b_2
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
        PremiumHelper.b(app, createConfiguration(app).a())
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
    fun createConfiguration(app: Application): PremiumHelperConfiguration.a_2 {
        // This returns the builder, not a finished configuration. initPremiumHelper builds it with
        // a().
        return PremiumHelperConfiguration.a_2(
            app,
            false
        ).b(false)
    }

    /**
     * This reads from the shared PremiumHelper instance at each call, and nothing is cached here.
     */
    fun hasConsent(): Boolean = PremiumHelper.a().X().b()

    fun isPremiumUser(): Boolean = PremiumHelper.a().q0()

    @JvmStatic
    fun showSplashAd() {
        PremiumHelper.a().s0()
    }

    @JvmStatic
    fun showInterstitialAd(appCompatActivity: AppCompatActivity, delay: Int) {
        PremiumHelper.a().O0(appCompatActivity, delay)
    }

    fun showAd(activity: Activity) {
        PremiumHelper.a().Z().a(activity)
    }

    fun showPaywall(activity: Activity) {
        PremiumHelper.a().G0(activity)
    }

    fun launchPaywall(activity: Activity) {
        PremiumHelper.a().Q0(activity)
    }

    fun showSubscription(appCompatActivity: AppCompatActivity) {
        PremiumHelper.a().T0(appCompatActivity)
    }

    /**
     * Kotlin evaluates the default argument on every call, so each call without a callback gets a
     * new b_2.
     */
    fun requestRating(activity: Activity, requestCallback: b_2 = b_2()) {
        PremiumHelper.a().R().b().f(activity, requestCallback)
    }

    /**
     * Calls the "happy moment" callback of PremiumHelper.
     *
     * @param appCompatActivity AppCompatActivity instance.
     * @param delay Optional delay (default 500).
     */
    fun onHappyMoment(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Logger.debug("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        PremiumHelper.a().F0(appCompatActivity, -1, delay)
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
        PremiumHelper.a().S0(fm)
    }

    @JvmStatic
    fun showOffer(activity: Activity, source: String) {
        PremiumHelper.a().g0().b(activity, source)
    }

    fun showWelcomeScreen(context: Context) {
        PremiumHelper.a().m0().a(context)
    }

    fun showPromo(context: Context) {
        PremiumHelper.a().n0().a(context)
    }

}
