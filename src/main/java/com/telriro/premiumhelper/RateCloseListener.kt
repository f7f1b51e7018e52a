/*
 * Decides whether to finish the activity once the rate flow completes. It always finishes after an
 * in-app review; otherwise it finishes only if the ad manager's exit handling returns true.
 */
package com.telriro.premiumhelper

import android.app.Activity

import com.telriro.premiumhelper.ui.rate.RateHelper

class RateCloseListener(
    private val activity: Activity,
    private val helper: PremiumHelper
) : RateHelper.OnRateFlowCompleteListener {

    override fun onRateFlowComplete(reviewUiShown: RateHelper.RateUi, isSuccess: Boolean) {

        if (reviewUiShown == RateHelper.RateUi.IN_APP_REVIEW) {
            activity.finish()
        } else {
            // isSuccess is not read here, so the outcome depends only on which rate UI was shown.
            if (helper.adManager.handleActivityExit(activity)) {
                activity.finish()
            }
        }
    }
}
