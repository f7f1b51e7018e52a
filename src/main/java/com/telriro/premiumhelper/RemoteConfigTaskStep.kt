/*
 * Suspending step that only delegates to the helper's initRemoteConfig and returns nothing.
 */
package com.telriro.premiumhelper

internal class RemoteConfigTaskStep(private val helper: PremiumHelper) {
    suspend operator fun invoke() {
        helper.initRemoteConfig()
    }
}
