/*
 * Draws a tab's centered top bar in the theme's background and text colours: the title from a
 * string resource, a menu icon that calls onMenuClicked, and, for non-premium users, a crown that
 * calls onRemoveAdsClicked. It holds no state of its own; the caller decides the premium flag and
 * what each tap does.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.bg
import app.theme.text
import app.theme.toolbarTitleStyle
import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * A tab's top bar: the menu button opens the drawer; the crown, shown only when not premium,
 * asks for the paywall.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MirroringAppBar(
    @StringRes titleRes: Int,
    onMenuClicked: () -> Unit,
    isPremium: Boolean,
    onRemoveAdsClicked: () -> Unit
) {
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(titleRes), style = toolbarTitleStyle) },
        navigationIcon = {
            IconButton(onClick = onMenuClicked) {
                // Tinted with the theme's text colour, so the menu icon follows the light and dark
                // schemes.
                Icon(painterResource(R.drawable.ic_menu), stringResource(R.string.side_menu), tint = MaterialTheme.colorScheme.text)
            }
        },
        actions = {
            if (!isPremium) {
                IconButton(onClick = onRemoveAdsClicked) {
                    // The crown drawable follows the system dark-theme setting, and
                    // Color.Unspecified leaves the drawable's own colours untinted.
                    Icon(
                        painterResource(if (isSystemInDarkTheme()) R.drawable.ic_crown_dark else R.drawable.ic_crown_light),
                        stringResource(R.string.ph_remove_ads),
                        tint = Color.Unspecified
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.bg,
            titleContentColor = MaterialTheme.colorScheme.text
        )
    )
}
