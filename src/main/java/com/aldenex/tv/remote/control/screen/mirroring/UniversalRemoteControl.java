/*
 * Sets up the app process: the application object records itself in static fields so other code
 * can reach a Context without being handed one. MultiDex is installed while the base context is
 * attached. onCreate then configures and starts PremiumHelper with ad and purchase settings, and
 * initializes the shared ImageLoader. saveRemoteModel is a static slot that any class can read or
 * write; nothing in this class assigns it.
 */
package com.aldenex.tv.remote.control.screen.mirroring;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.aldenex.tv.remote.control.screen.mirroring.model.Remote_SaveRemoteModel;
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main.MainActivity;
import com.telriro.ads.config.AdManagerConfiguration;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.rate.RateHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(MultiDexApplication.class)
public class UniversalRemoteControl extends Hilt_UniversalRemoteControl {

    /**
     * Set by the constructor and again in onCreate, so once Android creates the application object
     * this points at it.
     */
    public static UniversalRemoteControl instance;

    /**
     * Returns the recorded application object. If none has been constructed yet, it builds one
     * with new and returns that.
     */
    public static Context getContext() {
        if (instance == null) {
            instance = new UniversalRemoteControl();
        }
        return instance;
    }

    public UniversalRemoteControl() {
        instance = this;
    }
    /**
     * Assigned in onCreate alongside instance; being private, only this class can read it.
     */
    private static UniversalRemoteControl appInstance;


    /**
     * Shared static holder for one saved remote; it stays null until code outside this class
     * assigns it.
     */
    public static Remote_SaveRemoteModel saveRemoteModel;

    /**
     * Builds the ad and premium settings and hands them to PremiumHelper. The product id given to
     * productId() must match the one used for the fallback price at the end, or that price has no product
     * to apply to.
     */
    private void configurePremiumHelper() {
        // Each ad format gets its unit id here, and the exit banner and exit native slots take the
        // same ids as the regular banner and native units.
        AdManagerConfiguration adsConfig = new AdManagerConfiguration.Builder()
                .bannerAd("YOUR_BANNER_AD_UNIT_ID")
                .interstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
                .rewardedAd("YOUR_REWARDED_AD_UNIT_ID")
                .nativeAd("YOUR_NATIVE_AD_UNIT_ID")
                .exitBannerAd("YOUR_BANNER_AD_UNIT_ID")
                .exitNativeAd("YOUR_NATIVE_AD_UNIT_ID")
                .build();

        // Setup PremiumHelper configuration
        PremiumHelperConfiguration configuration = new PremiumHelperConfiguration.Builder(false)
                .mainActivityClass(MainActivity.class)
                .startLikeProActivityLayout(2131558443)
                .relaunchPremiumActivityLayout(2131558437)
                .relaunchOneTimeActivityLayout(2131558438)
                .productId("rcontrol_premium_v1_100_trial_7d_yearly")
                .rateDialogMode(RateHelper.RateMode.VALIDATE_INTENT)
                .adManagerConfiguration(adsConfig)
                .showExitConfirmationAds(true)
                .interstitialCappingSeconds(20L)
                .happyMomentCappingSeconds(120L)
                .useTestAds(false)
                .trialOfferText(getString(R.string.DayTrialOffer))
                .yearlyOfferText(getString(R.string.YearlyOffer))
                .build();

        // Initialize PremiumHelper
        PremiumHelper.initialize(this, configuration);

        // Set fallback price for the yearly subscription
        PremiumHelper.getInstance().setFallbackPrice("rcontrol_premium_v1_100_trial_7d_yearly", "10USD");
    }


    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the application has its base context; MultiDex.install then
        // loads the secondary dex files before onCreate or any class in them runs.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
    @Override
    public void onCreate() {
          // super.onCreate runs Hilt injection first. The static references are then set before
          // configurePremiumHelper, so any code that calls getContext during setup gets this
          // object rather than a fresh one.
          super.onCreate();
          appInstance = this;
          instance = this;
          configurePremiumHelper();
        // ImageLoader has to be initialized once with a configuration before any display call;
        // default builder settings are used, bound to the application context rather than an
        // activity.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        ImageLoader.getInstance().init(configuration);
    }
}
