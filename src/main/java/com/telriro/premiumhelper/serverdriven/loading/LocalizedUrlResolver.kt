/*
 * Builds two paywall JSON URLs: an English one from a base read from configuration, and the same
 * path with the device's language in place of "en". resolveUrls reads the base and calls
 * currentLanguage to build the localized URL.
 */
package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context

import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.PremiumKeys

import java.util.Locale

/**
 * Логика резолва URL для локализованного JSON.
 */
internal class LocalizedUrlResolver(
    private val configuration: Configuration
) {
    /** Основной URL + fallback на en */
    fun resolveUrls(context: Context): LocalizedUrls {
        // If the configuration read throws, the base becomes empty instead of the exception
        // propagating.
        val remoteUrl = runCatching { configuration.get(PremiumKeys.PH_PAYWALL) }.getOrDefault("")
        val fallbackUrl = "$remoteUrl/en.json"
        // replace swaps every "/en.json", so with base "cdn/paywall" and language "de" the result
        // is "cdn/paywall/de.json", while fallbackUrl stays "cdn/paywall/en.json".
        val localizedUrl = fallbackUrl.replace(
            oldValue = "/en.json",
            newValue = "/${currentLanguage(context)}.json"
        )
        return LocalizedUrls(localizedUrl = localizedUrl, fallbackUrl = fallbackUrl)
    }

    data class LocalizedUrls(val localizedUrl: String, val fallbackUrl: String) {
        override fun toString(): String = "Result(localizedUrl=$localizedUrl, fallbackUrl=$fallbackUrl)"
    }

    companion object {
        /**
         * For "a/b/de.json" this returns "de.json", because the remaining segment has no slash and
         * substringBeforeLast returns it whole.
         */
        fun baseName(url: String) = url.substringAfterLast('/').substringBeforeLast('/')
    }

    fun currentLanguage(context: Context): String {
        return context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language
    }
}
