/*
 * Keeps composable lambdas as fields of a single object, so each one is created once and reused.
 * Two BoxScope lambdas draw the same exit icon with the back label. A third calls RemoteKeypad
 * with isPreview set to true and an empty trailing lambda. A fourth wraps that keypad lambda in a
 * Surface.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

internal object KeyboardLambdas {
    val exitButtonLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_num_exit),
            contentDescription = stringResource(R.string.back),
        )
    }

    val exitButtonAltLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_num_exit),
            contentDescription = stringResource(R.string.back),
        )
    }

    val remoteCommandLambda: @Composable () -> Unit = {
        RemoteKeypad(isPreview = true) { }
    }

    /**
     * This field is initialized after remoteCommandLambda, following declaration order, so the
     * keypad lambda already exists when it is passed as the Surface content.
     */
    val previewSurfaceLambda: @Composable () -> Unit = {
        Surface(content = remoteCommandLambda)
    }
}
