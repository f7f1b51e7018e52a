/*
 * Suspending step that only delegates to the helper's initTestyConfig and returns nothing.
 */
package com.telriro.premiumhelper

internal class TestyConfigTaskStep(private val helper: PremiumHelper) {
    suspend operator fun invoke() {
        helper.initTestyConfig()
    }
}
