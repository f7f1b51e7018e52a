/*
 * On a config result, resets time capping, records the current epoch millis as the config
 * timestamp, then refreshes purchases.
 */
package com.telriro.premiumhelper

internal class OnStartConfigResult(
    private val helper: PremiumHelper
) : (Any) -> Unit
{
    override fun invoke(it: Any) {
        helper.timeCapping.reset()
        helper.preferences.putLong("toto_get_config_timestamp", System.currentTimeMillis())
        helper.billing.refreshPurchases()
    }

}
