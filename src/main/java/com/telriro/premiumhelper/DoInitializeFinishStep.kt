/*
 * Startup step that finishes helper initialization first, then tells the launch coordinator that
 * initialization is done.
 */
package com.telriro.premiumhelper

internal class DoInitializeFinishStep(private val helper: PremiumHelper) {
    suspend operator fun invoke() {
        helper.finishInitialization()
        helper.launchCoordinator.onInitialized()
    }
}
