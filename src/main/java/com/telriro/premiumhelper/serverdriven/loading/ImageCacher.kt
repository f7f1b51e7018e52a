package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import coil3.d0_2
import coil3.decode.d_2
import coil3.request.CachePolicy
import coil3.request.e_2
import coil3.request.h_2
import coil3.t_2
import com.evritec.composeremote.component.LayoutWithVariables
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.withContext

class ImageCacher(
    private val context: Context,
    private val dispatcher: k0_2 = b1_2.b(),
    private val imageLoader: t_2 = d0_2.a(context)
) {

    /**
     * Fetches the image URLs found in the assets of the provided LayoutWithVariables and loads them on the dispatcher.
     *
     * @param layoutWithVariables The LayoutWithVariables object containing variable data.
     * @return A list of the completed image request results.
     */
    suspend fun fetchAndCacheImages(layoutWithVariables: LayoutWithVariables): List<h_2> {
        // A missing or non-map "assets" variable yields an empty list rather than an error.
        return withContext(dispatcher) {
            // Extract image urls from the assets variable and load each image
            val assets = layoutWithVariables.variables["assets"] as? Map<*, *>
                ?: return@withContext emptyList()
            // Only the URL's ending is checked, and case-sensitively, so a URL ending in "PNG" or
            // carrying a query string is skipped. Entries whose value is not a map are dropped.
            assets.entries.mapNotNull { (_, value) ->
                (value as? Map<*, *>)?.get("value") as String?
            }.filter { url ->
                url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg") || url.endsWith("svg")
            }.map { url ->
                val imageRequest = e_2.a_2(context)
                    .c(url)
                    .f(CachePolicy.DISABLED)
                    .d(
                        d_2.a_2()
                    )
                    .a()
                // awaitAll returns results in asset order and throws if any one fails.
                imageLoader.e(imageRequest).a()
            }.awaitAll()
        }
    }
}
