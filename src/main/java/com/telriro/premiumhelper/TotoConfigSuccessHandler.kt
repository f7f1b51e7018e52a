/*
 * Success handler for the Toto config request that ignores the result value. It marks the step
 * finished in the startup tracker, notifies the notification scheduler and stores the current time
 * under toto_get_config_timestamp.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

internal class TotoConfigSuccessHandler(private val helper: PremiumHelper) : (Any) -> Unit {
    override fun invoke(it: Any) {
        StartupPerformanceTracker.getInstance().onTotoConfigFinished()
        helper.notificationScheduler.onTotoConfigReceived()
        helper.preferences.updateTimestamp("toto_get_config_timestamp", System.currentTimeMillis())
    }
}
