/*
 * A suspending startup step that, when asynchronous ad initialization is turned off in
 * configuration, waits until the ad manager finishes initializing; otherwise it returns at once.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration

import timber.log.Timber

class DoInitializeAdManagerStep(
    private val helper: PremiumHelper
) {
    suspend operator fun invoke() {
        val isAsyncInitEnabled = helper.configuration.getConfigValue(Configuration.ASYNC_ADS_INIT)
        if (!isAsyncInitEnabled) {
            Timber.tag("STARTUP_LOGS").d("AdManager async init disabled. Waiting for initialization to complete")
            helper.adManager.waitForInitialization()
        }
    }
}
