package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.AppTypography

/** Composable lambdas shared by the brand screen's search field. */
internal object BrandScreenSingletons {
    internal val searchHint: @Composable () -> Unit = {
        // Only the search string and AppTypography.textStyle are given; every other parameter
        // keeps its default.
        Text(
            stringResource(R.string.search),
            style = AppTypography.textStyle,
        )
    }

    internal val searchIcon: @Composable () -> Unit = {
        // Reads the same R.string.search resource as searchHint, so both lambdas share one
        // string.
        Icon(
            Icons.Filled.Search,
            stringResource(R.string.search),
        )
    }
}
