/*
 * Builds the pieces of the "connect your device" top bar: a single-line title, a back button and a
 * theme-dependent help icon, plus two lambdas that render ConnectDeviceTopBar for previews. Each
 * piece is a composable lambda stored in a val, so callers pass the same instance on every
 * recomposition. The navigation button reuses the back icon lambda as its content. The preview
 * surface wraps the preview bar lambda, which passes a no-op instruction callback.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.utilities.findActivity
import app.theme.text
import app.theme.titleStyle

/**
 * The help icon chooses its drawable from the system dark-theme setting rather than the app theme.
 * Its tint is Color.Unspecified, so the drawable keeps its own colors. The title uses maxLines = 1
 * with an ellipsis, so a long translated string is cut off instead of wrapping.
 */
object ConnectDeviceTopBarComposables {
    //region titleLambda
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.connect_your_device),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleStyle
        )
    }
    //endregion

    //region backIconLambda
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }
    //endregion

    //region navigationIconLambda
    val navigationIconLambda: @Composable () -> Unit = {
        val activity = LocalContext.current.findActivity() as? AppCompatActivity
        IconButton(
            onClick = {
                if (activity != null) {
                    // This only runs when the hosting context resolved to an AppCompatActivity. If
                    // the lookup or cast yields null, for example in a preview, the click does
                    // nothing. The activity is looked up during composition, not on each tap.
                    finishActivity(activity)
                }
            },
            colors = IconButtonDefaults.iconButtonColors().copy(contentColor = MaterialTheme.colorScheme.text),
            content = backIconLambda
        )
    }
    //endregion

    //region helpIconLambda
    val helpIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_question_dark else R.drawable.ic_question_light),
            contentDescription = stringResource(R.string.instructions),
            tint = Color.Unspecified
        )
    }
    //endregion

    //region topBarPreviewLambda
    val topBarPreviewLambda: @Composable () -> Unit = {
        ConnectDeviceTopBar(onInstructionOpen = { })
    }
    //endregion

    //region topBarPreviewSurfaceLambda
    val topBarPreviewSurfaceLambda: @Composable () -> Unit = {
        Surface(content = topBarPreviewLambda)
    }
    //endregion
}
