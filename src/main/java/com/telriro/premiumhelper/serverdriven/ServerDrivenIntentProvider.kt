/*
 * Opens the server-driven premium screen only once a layout has been loaded and returns null
 * otherwise; screen type and source are not used.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import android.content.Intent
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenActivity
import intents.PremiumScreenIntentFactory

class ServerDrivenIntentProvider(
    private val layoutManager: ServerDrivenLayoutManager,
) : PremiumScreenIntentFactory {

    override fun createIntent(
        context: Context,
        screenType: PremiumScreenType,
        source: String?,
    ): Intent? {
        // Only the current value is checked, so a load that is still running counts as no layout.
        return if (layoutManager.layout.value != null) {
            Intent(context, ServerDrivenActivity::class.java)
        } else {
            null
        }
    }
}
