package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.textCol

/** Composable lambdas shared by the check connection screen's buttons. */
internal object CheckConnectionScreenSingletons {
    /**
     * This lambda runs in a BoxScope, the power button's content.
     */
    internal val powerIcon: @Composable BoxScope.() -> Unit = {
        // Fixes the power icon's size to 40dp.
        val modifier = Modifier.size(40.dp)
        // The tint is the theme's textCol, so it follows the colour scheme and not a fixed
        // colour.
        Icon(
            painterResource(R.drawable.ic_button_power),
            stringResource(R.string.power),
            modifier,
            MaterialTheme.colorScheme.textCol,
        )
    }

    internal val previousModelIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            stringResource(R.string.previous),
        )
    }

    /**
     * Differs from previousModelIcon only in its icon and in using R.string.next in place of
     * R.string.previous.
     */
    internal val nextModelIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            stringResource(R.string.next),
        )
    }
}
