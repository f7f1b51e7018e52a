package com.aldenex.tv.remote.control.screen.mirroring.utilities

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

/**
 * Composable helper to configure and remember a custom Coil ImageLoader.
 * Adds GIF support depending on Android SDK level.
 */
@Composable
fun rememberCoilImageLoader(): ImageLoader {
    val context = LocalContext.current

    // With no keys, remember builds the loader once for this composition slot, so a later change
    // of context does not rebuild it.
    return remember {
        val builder = ImageLoader.Builder(context)
        val componentsBuilder = ComponentRegistry.Builder()

        // Coil's ImageDecoderDecoder needs the platform ImageDecoder from API 28 (P), so older
        // devices fall back to GifDecoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentsBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }

        builder.components(componentsBuilder.build()).build()
    }
}

/**
 * Composable helper for a basic remembered ImageLoader without extra components.
 */
@Composable
fun rememberPreviewImageLoader(): ImageLoader {
    val context = LocalContext.current

    // Only Coil's default components are used, so no GIF decoder is registered here.
    return remember {
        ImageLoader.Builder(context)
            .build()
    }
}
