/*
 * Four consent states, each fixing whether ads may be requested; only NotRequired and Obtained
 * allow it.
 */
package com.telriro.premiumhelper.consent

sealed class ConsentStatus(val canRequestAd: Boolean) {
    data object Unknown : ConsentStatus(false)
    data object NotRequired : ConsentStatus(true)
    data object Obtained : ConsentStatus(true)
    data object Required : ConsentStatus(false)
}
