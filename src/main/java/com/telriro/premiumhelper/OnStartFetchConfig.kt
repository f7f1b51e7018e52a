/*
 * Fetches the feature config and passes its result to OnStartConfigResult through handleResult.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.util.handleResult

internal class OnStartFetchConfig(
    private val helper: PremiumHelper
) : suspend () -> Unit
{
    override suspend fun invoke() {
        helper.totoFeature.getConfig().handleResult(OnStartConfigResult(helper))
    }

}
