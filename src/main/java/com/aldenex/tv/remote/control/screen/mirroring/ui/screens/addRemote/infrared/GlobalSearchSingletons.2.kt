package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.rememberPreviewImageLoader
import app.theme.AppTypography

/**
 * Lambdas are held as properties of an object, so each is built once and every caller gets the
 * same instance.
 */
object GlobalSearchSingletons {
    val searchText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search),
            style = AppTypography.searchLabel
        )
    }

    /**
     * The icon's content description reuses the search label so screen readers announce the same
     * word shown in the text.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = stringResource(R.string.search)
        )
    }

    // Preview of the screen in its error state with no remotes
    val firstPreviewContent: @Composable () -> Unit = {
        GlobalSearchScreen(
            currentBrand = "nonexistent brand",
            imageLoader = rememberPreviewImageLoader(),
            isBrandLoading = null,
            onBrandChanged = { },
            filteredRemotes = emptyList(),
            onSelect = { },
            isLoading = false,
            isError = true
        )
    }

    /**
     * Surface supplies the theme's background and content colour, which the preview lacks on its
     * own.
     */
    val firstPreview: @Composable () -> Unit = {
        Surface(content = firstPreviewContent)
    }

    /**
     * Same arguments as firstPreviewContent: error state, empty remote list, brand loading unset.
     */
    val secondPreviewContent: @Composable () -> Unit = {
        GlobalSearchScreen(
            currentBrand = "nonexistent brand",
            imageLoader = rememberPreviewImageLoader(),
            isBrandLoading = null,
            onBrandChanged = { },
            filteredRemotes = emptyList(),
            onSelect = { },
            isLoading = false,
            isError = true
        )
    }

    val secondPreview: @Composable () -> Unit = {
        Surface(content = secondPreviewContent)
    }
}
