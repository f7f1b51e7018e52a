/*
 * Suspends for the given delay and then shows the rate UI with the given theme and callback. After
 * one more second it clears the launch coordinator's happy-moment-showing flag.
 */
package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.delay

class HappyMomentTask(
    private val delayMillis: Int,
    private val helper: PremiumHelper,
    private val activity: AppCompatActivity,
    private val theme: Int,
    private val callback: () -> Unit,
) {
    suspend operator fun invoke() {
        delay(delayMillis.toLong())
        helper.rateHelper.showRateUi(activity, theme, callback)
        delay(1000)
        helper.launchCoordinator.setHappyMomentShowing(false)
    }
}
