/*
 * Lambda-shaped object that suspends the caller until the helper's init state flow emits true. It
 * returns true at once if the state is already set.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class InitActionsAwait(
    private val helper: PremiumHelper
) : suspend CoroutineScope.() -> Boolean
{
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Suspends until the init state becomes true
        if (!helper.initState.value) {
            helper.initState.first(InitActionsPredicate())
        }
        return true
    }

}
