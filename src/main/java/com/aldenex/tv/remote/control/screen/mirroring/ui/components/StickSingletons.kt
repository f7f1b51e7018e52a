/*
 * Holds ready-made composable lambdas for the stick control as values in a single object, so each
 * lambda is built once when the object is first used rather than on every call site. One draws a
 * round bordered "OK" button. The other two draw Stick with empty command handlers, one bare and
 * one wrapped in a Material Surface.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.bgIllustrationButton2
import app.theme.bgIllustrationButtonStroke2
import app.theme.iconRemote
import app.theme.labelTextStyle

/**
 * borderedButtonContent has a BoxScope receiver, so it can only be invoked inside a Box's content
 * block.
 */
internal object StickSingletons {
    // Content of the stick's bordered "OK" button: a round, bordered box with centred text.
    val borderedButtonContent: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .size(84.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.bgIllustrationButton2)
                .border(2.dp, MaterialTheme.colorScheme.bgIllustrationButtonStroke2, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The text is centred by the parent's contentAlignment and sits inside an 84dp circle
            // with a 2dp outline; its colour and style come from the theme.
            Text(
                "OK",
                color = MaterialTheme.colorScheme.iconRemote,
                style = labelTextStyle,
            )
        }
    }

    // Stick with no-op command handlers.
    val previewContent: @Composable () -> Unit = {
        Stick({}, {})
    }

    /**
     * Surface supplies a themed background and content colour around the preview, unlike
     * previewContent, which draws Stick with no backdrop.
     */
    val surfacePreviewContent: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
