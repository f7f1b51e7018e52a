package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

/** Composable lambdas shared by the global search screen's top bar. */
internal object GlobalSearchSingletons {
    internal val lambda1: @Composable () -> Unit = {
        // The close label comes from R.string.close; the icon matches
        // CategorySelectionSingletons.lambda1.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.close),
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        // A dark system theme selects ic_crown_dark, otherwise ic_crown_light, as in
        // CategorySelectionSingletons.lambda2.
        Icon(
            painterResource(
                if (isSystemInDarkTheme()) R.drawable.ic_crown_dark
                else R.drawable.ic_crown_light
            ),
            stringResource(R.string.ph_remove_ads),
            tint = Color.Unspecified,
        )
    }
}
