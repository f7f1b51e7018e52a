package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * LocalClickHandler - CompositionLocal untuk provide click handler ke child components
 */
val LocalClickHandler = compositionLocalOf<(String) -> Unit> {
    // Default implementation - bisa di-override oleh parent
    { clickId ->
        // Default behavior: log click untuk debugging
        println("Default click handler: $clickId")
    }
}

/**
 * Composable untuk provide click handler ke child components
 */
@Composable
fun ProvideClickHandler(
    clickHandler: (String) -> Unit,
    content: @Composable () -> Unit
) {
    // compositionLocalOf means a new handler recomposes only its readers; nested providers
    // override this one, and unprovided trees fall back to the printing default.
    CompositionLocalProvider(LocalClickHandler provides clickHandler) {
        content()
    }
}
