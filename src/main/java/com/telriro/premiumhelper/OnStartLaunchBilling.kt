/*
 * Launches a GlobalScope coroutine that runs OnStartBillingSync, so invoke returns before the sync
 * finishes.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OnStartLaunchBilling(
    private val helper: PremiumHelper
) : () -> Unit
{
    override fun invoke() {
        GlobalScope.launch {
            OnStartBillingSync(helper).invoke(this)
        }
    }

}
