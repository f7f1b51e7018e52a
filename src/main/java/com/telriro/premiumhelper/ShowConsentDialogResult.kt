/*
 * Consent dialog completion handler that logs the result's code and message. It then calls the
 * optional onDone callback when one was given.
 */
package com.telriro.premiumhelper

import com.telriro.ads.PhConsentManager
import logging.Logger

internal class ShowConsentDialogResult(
    private val onDone: (() -> Unit)?
) : (PhConsentManager.ConsentResult) -> Unit
{
    override fun invoke(it: PhConsentManager.ConsentResult) {
        Logger.log("On contest done. Code: ${it.code} Message: ${it.message}")
        onDone?.invoke()
    }

}
