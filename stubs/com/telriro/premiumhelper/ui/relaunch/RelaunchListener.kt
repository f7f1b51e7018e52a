// Stand-in for the closed ads/billing SDK's relaunch callback: after the SDK's relaunch flow (a
// paywall or an ad when the app is opened again) it tells the activity how the flow ended. The
// stand-in shows no paywall or ad, so it never calls back.
package com.telriro.premiumhelper.ui.relaunch

interface RelaunchListener {
    fun onRelaunchResult(result: RelaunchResult)
}

/** How the relaunch flow ended: whether a paywall or an ad was shown. */
class RelaunchResult(val shown: Boolean)
