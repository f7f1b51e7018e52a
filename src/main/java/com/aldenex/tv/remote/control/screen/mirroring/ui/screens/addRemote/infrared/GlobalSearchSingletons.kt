/*
 * Holds composable lambdas as fields of one object, so each is built once and the same instance is
 * reused by the global search screen's top bar and previews. The icon and text lambdas read string
 * and drawable resources at composition time, and removeAdsIcon also reads the system dark theme
 * setting. The previews work in two steps: each ...Preview wraps its ...PreviewContent in a
 * Surface, and that content calls GlobalSearchScreen with a fixed query, an empty remote list and
 * showEmptyState set to true.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.rememberPreviewImageLoader

/** Composable lambdas shared by the global search screen's top bar. */
internal object GlobalSearchSingletons {
    internal val backIcon: @Composable () -> Unit = {
        // The close label comes from R.string.close; the icon matches
        // CategorySelectionSingletons.backIcon.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.close),
        )
    }

    /**
     * Color.Unspecified as the tint draws the crown drawable in its own colours rather than
     * recolouring it.
     */
    internal val removeAdsIcon: @Composable () -> Unit = {
        // A dark system theme selects ic_crown_dark, otherwise ic_crown_light, as in
        // CategorySelectionSingletons.removeAdsIcon.
        Icon(
            painterResource(
                if (isSystemInDarkTheme()) R.drawable.ic_crown_dark
                else R.drawable.ic_crown_light
            ),
            stringResource(R.string.ph_remove_ads),
            tint = Color.Unspecified,
        )
    }

    /**
     * Styled with AppTypography.searchLabel, while BrandScreenSingletons.searchHint shows the same
     * string with AppTypography.textStyle.
     */
    val searchText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search),
            style = AppTypography.searchLabel
        )
    }

    /**
     * Icons.Default is an alias of Icons.Filled, so this draws the same Search image as
     * BrandScreenSingletons.searchIcon.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = stringResource(R.string.search)
        )
    }

    // Preview of the screen in its empty state with no remotes
    val firstPreviewContent: @Composable () -> Unit = {
        GlobalSearchScreen(
            searchQuery = "nonexistent brand",
            imageLoader = rememberPreviewImageLoader(),
            brand = null,
            onQueryChanged = { },
            filteredRemotes = emptyList(),
            onRemoteSelected = { },
            isLoading = false,
            showEmptyState = true
        )
    }

    /**
     * Surface supplies the theme's surface background and content colour behind the screen, which
     * GlobalSearchScreen does not get in a bare preview.
     */
    val firstPreview: @Composable () -> Unit = {
        Surface(content = firstPreviewContent)
    }

    /**
     * Same arguments as firstPreviewContent: empty state, empty remote list, brand unset.
     */
    val secondPreviewContent: @Composable () -> Unit = {
        GlobalSearchScreen(
            searchQuery = "nonexistent brand",
            imageLoader = rememberPreviewImageLoader(),
            brand = null,
            onQueryChanged = { },
            filteredRemotes = emptyList(),
            onRemoteSelected = { },
            isLoading = false,
            showEmptyState = true
        )
    }

    /**
     * Wraps secondPreviewContent exactly as firstPreview wraps firstPreviewContent, so both
     * previews render the same output.
     */
    val secondPreview: @Composable () -> Unit = {
        Surface(content = secondPreviewContent)
    }
}
