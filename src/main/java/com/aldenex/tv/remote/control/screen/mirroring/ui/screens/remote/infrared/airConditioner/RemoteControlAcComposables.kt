package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.subText
import app.theme.shortcutTextStyle

// Composable lambdas shared by the air conditioner remote screen
object RemoteControlAcComposables {
    val backButtonIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Default.ArrowBack, stringResource(R.string.back))
    }
    /**
     * The RowScope receiver lets this lambda fill row-shaped content slots, such as a material3
     * Button's content.
     */
    val shortcutButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.shortcut).uppercase(),
            color = MaterialTheme.colorScheme.subText,
            style = shortcutTextStyle
        )
    }
    /**
     * Fixed sample values with no-op callbacks, passed by position. Reordering
     * RemoteControlACScreen's parameters would silently shift these. Its 18–30 range differs from
     * RemoteControlACUIState.DEFAULT's 16–30.
     */
    val acScreenPreview: @Composable () -> Unit = {
        RemoteControlACScreen(
            false,
            "Name",
            true,
            true,
            24,
            18,
            30,
            true,
            "Auto",
            "Fan Auto",
            "Off",
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Reuses acScreenPreview, wrapped in a Surface.
     */
    val acScreenPreviewSurface: @Composable () -> Unit = {
        Surface(content = acScreenPreview)
    }
}
