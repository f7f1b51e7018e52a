/*
 * Loads a remote premium layout within a time limit and publishes it through a state flow that
 * other code reads, such as the intent provider. One call resolves localized and fallback URLs,
 * loads the layout, stores it, then caches its images and reports how long that took, with a
 * layout id taken from the fallback URL. A failed or empty load leaves the previous value in
 * place.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import com.evritec.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher
import com.telriro.premiumhelper.serverdriven.loading.LocalizedUrlResolver
import com.telriro.premiumhelper.serverdriven.loading.RemoteLayoutLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout
import logging.Logger
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

class ServerDrivenLayoutManager(
    private val configuration: Configuration,
    private val analytics: Analytics,
    private val cachedOnlyProvider: suspend (Context) -> Boolean,
) {

    /**
     * Null until a load succeeds; each later successful load replaces it.
     */
    private val layoutState = MutableStateFlow<LayoutWithVariables?>(null)
    val layout: StateFlow<LayoutWithVariables?> = layoutState.asStateFlow()

    suspend fun loadLayout(context: Context, timeout: Long) {
        try {
            // The timeout is in milliseconds and covers URL resolution, loading and image caching
            // together.
            withTimeout(timeout) {
                val resolved = LocalizedUrlResolver(configuration).resolveUrls(context)

                val loader = RemoteLayoutLoader.create(
                    context,
                    resolved.localizedUrl,
                    resolved.fallbackUrl,
                    analytics,
                    { cachedOnlyProvider(context) },
                )
                val layout = loader.load()
                if (layout != null) {
                    // Published before images are cached, so the screen may open while its images
                    // are still being fetched.
                    layoutState.value = layout
                    // Measures how long caching the layout's images takes
                    val startMark = TimeSource.Monotonic.markNow()
                    ImageCacher(context).fetchAndCacheImages(layout)
                    analytics.onServerDrivenLayoutLoaded(
                        LocalizedUrlResolver.layoutIdFromUrl(resolved.fallbackUrl),
                        startMark.elapsedNow().inWholeMilliseconds,
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation is passed on so the caller's coroutine stops; any other failure is only
            // logged.
            if (e is CancellationException) throw e
            Logger.e(e, "Failed to load SDU layout")
        }
    }
}
