/*
 * Suspending step that returns whatever Boolean the helper's initTotoConfig yields.
 */
package com.telriro.premiumhelper

internal class TotoConfigTaskStep(private val helper: PremiumHelper) {
    suspend operator fun invoke(): Boolean = helper.initTotoConfig()
}
