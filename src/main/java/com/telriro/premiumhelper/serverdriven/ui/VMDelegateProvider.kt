/*
 * Creates the premium delegate for the server-driven screen. The paywall type is fixed, the
 * language comes from localized URLs resolved from the configuration, and the UI mode is detected
 * from the application.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import com.telriro.premium.base.PremiumOffers
import com.telriro.premium.delegate.PremiumScreenArgs
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.LocalizedUrlResolver
import com.telriro.premiumhelper.util.PaywallType
import kotlinx.coroutines.CoroutineScope
import uimode.UiModeDetector

class VMDelegateProvider(
    private val configuration: Configuration,
    private val application: Application,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance()
) {

    fun createDelegate(
        scope: CoroutineScope,
        args: PremiumScreenArgs,
    ): PremiumVMDelegate<PremiumOffers> {
        // URLs are resolved again on every call. Only the url field is kept, and it is used solely
        // to derive the language.
        val urls = LocalizedUrlResolver(configuration)
            .resolveUrls(application)
            .url

        // The type is SDUI whatever the screen arguments contain.
        return PremiumVMDelegate(
            scope = scope,
            screenConfig = args,
            premiumHelper = premiumHelper,
            paywallType = PaywallType.SDUI,
            appLocaleLanguage = LocalizedUrlResolver.getLanguageFromUrls(urls),
            uiMode = UiModeDetector.detect(application),
        )
    }

}
