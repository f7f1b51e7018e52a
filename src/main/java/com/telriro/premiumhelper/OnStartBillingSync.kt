/*
 * Suspending receiver function that asks the helper's billing component to sync purchases in the
 * caller's coroutine.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class OnStartBillingSync(
    private val helper: PremiumHelper
) : suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        helper.billing.syncPurchases()
    }

}
