/*
 * Hands OnStartFetchConfig to the helper's time capping component to execute, from inside a
 * coroutine.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope

internal class OnStartTimeCapping(
    private val helper: PremiumHelper
) : suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        helper.timeCapping.execute(OnStartFetchConfig(helper))
    }

}
