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

/** Composable lambdas shared by the category selection screen's top bar. */
internal object CategorySelectionSingletons {
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.back),
        )
    }

    internal val removeAdsIcon: @Composable () -> Unit = {
        // When isSystemInDarkTheme() returns true the dark crown drawable is used, otherwise the
        // light one. Swapping the two resources reverses that choice.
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
