/*
 * Shows interstitial ads automatically when the user moves between activities or between
 * fragments. register installs one lifecycle callback object on the application, and its resume
 * hook drives the activity path: tryShowInterstitial screens out ad activities, repeats of the
 * same activity class and resumes that follow a suppressed activity, then
 * maybeShowActivityInterstitial checks the skip flags and the happy-moment flag. Fragment
 * transitions are observed for each created activity and pass a similar chain of flags. The
 * coordinator and its inner callback class share these mutable fields, and a pause must run before
 * the next resume so that lastPausedSkipped describes the activity being left.
 */
package com.telriro.premiumhelper.ui.relaunch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telriro.ads.AdActivityMarker
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.isAllowedActivity
import com.telriro.premiumhelper.isSuppressedActivity
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksBase
import com.telriro.premiumhelper.util.observeFragments
import mc.a_2

// Coordinates showing interstitials on activity and fragment transitions
class ActivitySwitchCoordinator(
    private val application: Application,
    private val configuration: Configuration
) {
    companion object {
        private val TAG = ActivitySwitchCoordinator::class.java.simpleName
    }
    
    /**
     * Written on every call that reaches maybeShowActivityInterstitial, even when the show is
     * skipped, so ignoredActivity compares against the last activity that passed the filters.
     */
    private var previousActivity: Activity? = null
    private var pausedActivity: Activity? = null
    
    /**
     * One-shot flags: each is cleared the first time it suppresses a show.
     */
    private var skipNextFragmentInterstitial = false
    private var skipNextActivityInterstitial = false
    
    /**
     * Next interstitial will not be shown on next fragment transition
     * or activity transition, just the next after that.
     */
    private var skipNextTransitionInterstitial = false

    private var lifecycleCallbacks: ActivityLifecycleCallbacksBase? = null
    /**
     * Set when an activity pauses and read when the next one resumes, so leaving a suppressed
     * activity blocks the ad on the activity that follows it.
     */
    private var lastPausedSkipped = false
    /**
     * Nothing in this class clears the flag, so it keeps blocking both paths until
     * setHappyMoment(false) is called.
     */
    private var happyMoment = false // The flag indicates that user experiences happy moment

    private var destroyed = false

    /**
     * The checks run in priority order and only the first matching one applies. For example, if
     * both skip flags are set, one resume clears only skipNextTransitionInterstitial and the next
     * resume clears skipNextActivityInterstitial.
     */
    private fun maybeShowActivityInterstitial(activity: Activity) {
        previousActivity = activity

        if (skipNextTransitionInterstitial) {
            skipNextTransitionInterstitial = false
            a_2.h(TAG).o("ActivityAutoInterstitial: Skipping interstitial on Activity because of 'skipNextTransitionInterstitial'")
            return
        }

        if (skipNextActivityInterstitial) {
            a_2.h(TAG).o("ActivityAutoInterstitial: Skipping interstitial because of 'skipNextActivityInterstitial'")
            skipNextActivityInterstitial = false
        } else if (happyMoment) {
            a_2.h(TAG).o("ActivityAutoInterstitial: Skipping interstitial because of 'onHappyMoment' is called prior.")
        } else {
            a_2.h(TAG).o("ActivityAutoInterstitial: ${activity.javaClass.simpleName} showing interstitial")
            PremiumHelper.getInstance().showInterstitialAd(activity, null, false)
        }
    }

    private fun tryShowInterstitial(activity: Activity) {
        // Any one failing condition logs the activity as ignored and leaves previousActivity
        // unchanged.
        if (isAllowedActivity(activity) && !ignoredActivity(activity) && !lastPausedSkipped) {
            maybeShowActivityInterstitial(activity)
        } else {
            a_2.h(TAG).o("ActivityAutoInterstitial: ${activity.javaClass.simpleName} is ignored.")
        }
    }

    /**
     * @return true if no interstitial should be shown for the activity. False if it can.
     */
    private fun ignoredActivity(activity: Activity): Boolean {
        // Activities are compared by class name, so two instances of the same class in a row count
        // as one. When previousActivity is null, the left side is null and never equals a real
        // name.
        return previousActivity?.javaClass?.name == activity.javaClass.name
                || activity is AdActivityMarker
    }

    private fun isFragmentInIntroActivity(fragment: Fragment): Boolean {
        // If no intro class is configured and the fragment is detached, both sides are null and
        // the fragment is treated as belonging to the intro activity.
        return configuration.appConfig.introActivityClass?.name == fragment.activity?.javaClass?.name
    }

    /**
     * Does nothing if register never installed a callback, and in that case destroyed keeps its
     * old value.
     */
    fun destroy() {
        val callbacks = lifecycleCallbacks
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks)
            lifecycleCallbacks = null
            destroyed = true
            a_2.h(TAG).o("AutoInterstitial callback destroyed.")
        }
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    // Show interstitials across activity transitions and fragment transitions
    fun register() {
        // When the feature is disabled, this returns before changing any state, including
        // destroyed.
        if (!configuration.get(Configuration.AUTO_INTERSTITIAL_ENABLED)) return

        if (lifecycleCallbacks != null) {
            // Something is wrong, normally we want only 1 callback per application
            a_2.h(TAG).c("Trying to register second ActivitySwitchCoordinator!")
            return
        }

        // The intro class is read once here, so later configuration changes reach only a newly
        // registered callback.
        val callbacks = CommonActivityLifecycleCallbacks(configuration.appConfig.introActivityClass)
        lifecycleCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
        destroyed = false
        a_2.h(TAG).o("AutoInterstitial callback initialized.")
    }

    fun isHappyMoment(): Boolean = happyMoment

    fun setHappyMoment(value: Boolean) {
        happyMoment = value
    }

    /**
     * Affects only the activity path. Fragment transitions use skipNextFragmentInterstitial.
     */
    fun skipNextActivityInterstitial() {
        skipNextActivityInterstitial = true
    }

    inner class CommonActivityLifecycleCallbacks(private val introActivityClass: Class<out Activity>?) : ActivityLifecycleCallbacksBase() {
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            super.onActivityCreated(activity, savedInstanceState)

            // Hooked once per created activity. The ad is shown through the host activity, not the
            // fragment.
            observeFragments(activity) { fragment ->
                if (skipNextTransitionInterstitial) {
                    skipNextTransitionInterstitial = false
                    a_2.h(TAG).o("FragmentAutoInterstitial: Skipping interstitial on fragment because of 'skipNextTransitionInterstitial'")
                    return@observeFragments
                }

                if (skipNextFragmentInterstitial) {
                    a_2.h(TAG).o("FragmentAutoInterstitial: Skipping interstitial because of 'skipNextFragmentInterstitial'")
                    skipNextFragmentInterstitial = false
                    return@observeFragments
                }

                if (isHappyMoment()) {
                    a_2.h(TAG).o("FragmentAutoInterstitial: Skipping interstitial because of 'onHappyMoment' is called prior.")
                    return@observeFragments
                }

                if (isFragmentInIntroActivity(fragment)) {
                    a_2.h(TAG).o("FragmentAutoInterstitial: ${fragment.javaClass.simpleName} is ignored.")
                    return@observeFragments
                }

                PremiumHelper.getInstance().showInterstitialAd(activity, null, false)
                a_2.h(TAG).o("FragmentAutoInterstitial: ${fragment.javaClass.simpleName} showing interstitial")
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // The activity being left is recorded before the next activity resumes, which is the
            // order tryShowInterstitial relies on.
            lastPausedSkipped = isSuppressedActivity(activity)
            pausedActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            // Don't show interstitial on the intro activity,
            // and only show an interstitial if relaunch is completed.
            if (activity.javaClass.name != introActivityClass?.name && RelaunchCoordinator.isRelaunchComplete()) {
                tryShowInterstitial(activity)
            } else {
                a_2.h(TAG).o("ActivityAutoInterstitial: ${activity.javaClass.simpleName} Ignored. Activity is IntroActivity or relaunch is not completed yet.")
            }
        }
    }
}
