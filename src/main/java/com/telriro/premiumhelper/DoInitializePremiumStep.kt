/*
 * Suspending startup step that only delegates to the helper's initializePremium.
 */
package com.telriro.premiumhelper

internal class DoInitializePremiumStep(private val helper: PremiumHelper) {
    suspend operator fun invoke() {
        helper.initializePremium()
    }
}
