/*
 * Holds the icon and label slot lambdas that the home screen plugs into its bars, buttons and list
 * controls, each reading its drawable and string from resources when composed. The instructions
 * and remove-ads icons pick a light or dark drawable from the system theme and keep their own
 * colors. The other icons and the delete label take colors from the MaterialTheme color scheme or
 * the default content color. The receiver-typed lambdas can only be invoked inside a Box or Row
 * scope.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.textInverted
import app.theme.buttonTextStyle
import app.theme.text

// Composable contents shown by the home screen
object HomeScreenComposables {

    /**
     * No tint is passed, so Icon falls back to its default content color.
     */
    val sideMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = stringResource(R.string.side_menu)
        )
    }

    val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = stringResource(R.string.edit),
            tint = MaterialTheme.colorScheme.text
        )
    }

    /**
     * The theme check runs on each composition, so the drawable follows changes to the system
     * setting. Color.Unspecified leaves the drawable's own colors untinted.
     */
    val instructionsIcon: @Composable () -> Unit = {
        val isDarkTheme = isSystemInDarkTheme()
        Icon(
            painter = painterResource(
                if (isDarkTheme) R.drawable.ic_question_dark
                else R.drawable.ic_question_light
            ),
            contentDescription = stringResource(R.string.instructions),
            tint = Color.Unspecified
        )
    }

    val removeAdsIcon: @Composable () -> Unit = {
        val isDarkTheme = isSystemInDarkTheme()
        Icon(
            painter = painterResource(
                if (isDarkTheme) R.drawable.ic_crown_dark
                else R.drawable.ic_crown_light
            ),
            contentDescription = stringResource(R.string.ph_remove_ads),
            tint = Color.Unspecified
        )
    }

    /**
     * The BoxScope receiver supplies align, which centers the 24 dp icon inside whichever Box
     * hosts this slot.
     */
    val addRemoteButton: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = stringResource(R.string.add_your_remote),
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            tint = MaterialTheme.colorScheme.textInverted
        )
    }

    /**
     * The RowScope receiver matches a Row-based content slot, and this slot draws only the text
     * label.
     */
    val deleteButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.delete),
            style = buttonTextStyle,
            color = MaterialTheme.colorScheme.textInverted
        )
    }
}
