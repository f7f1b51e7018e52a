/*
 * Waits for both the minimum splash delay and the init-actions deferreds. It returns their two
 * results in that order and fails if either deferred fails.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal class WaitForInitCompleteAwait(
    private val minSplashTimeout: Deferred<Boolean>,
    private val initActions: Deferred<Boolean>
) : suspend (CoroutineScope) -> List<Boolean>
{
    override suspend fun invoke(scope: CoroutineScope): List<Boolean> {
        return awaitAll(minSplashTimeout, initActions)
    }

}
