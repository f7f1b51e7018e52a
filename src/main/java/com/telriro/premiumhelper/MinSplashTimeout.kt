/*
 * Suspends for 1500 milliseconds and then returns true, giving a fixed minimum wait.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MinSplashTimeout : suspend (CoroutineScope) -> Boolean
{
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        delay(1500L)
        return true
    }

}
