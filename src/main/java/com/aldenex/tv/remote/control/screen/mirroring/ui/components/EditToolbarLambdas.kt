/*
 * Holds one shared composable lambda that draws an auto-mirrored back arrow, which flips in
 * right-to-left layouts. The arrow is tinted with the theme's text color and labelled with the
 * back string for accessibility.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.R

internal object EditToolbarLambdas {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.text
        )
    }
}
