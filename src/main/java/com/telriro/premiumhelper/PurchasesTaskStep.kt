/*
 * Suspending step that only delegates to the helper's fetchPurchases and returns nothing.
 */
package com.telriro.premiumhelper

internal class PurchasesTaskStep(private val helper: PremiumHelper) {
    suspend operator fun invoke() {
        helper.fetchPurchases()
    }
}
