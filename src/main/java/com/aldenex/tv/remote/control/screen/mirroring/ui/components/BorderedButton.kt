/*
 * Draws a centered content box clipped to a given shape, with a background fill and a border whose
 * horizontal gradient runs between the theme's two border colors. The order of the modifier chain
 * decides what is clipped, where the fill and border sit, and whether taps are handled.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.borderColor1
import app.theme.borderColor2

@Composable
fun BorderedButton(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    shape: Shape,
    borderWidth: Dp = 2.dp,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable BoxScope.() -> Unit
) {
    // Clipping comes first, so later drawing, including the click ripple, stays inside the shape.
    // Background and border follow the caller's modifier, so any padding passed in shrinks the
    // filled and outlined area.
    Box(
        modifier = Modifier
            .clip(shape)
            .then(modifier)
            .background(
                color = backgroundColor,
            )
            .border(
                width = borderWidth,
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.borderColor1,
                        MaterialTheme.colorScheme.borderColor2
                    )
                ),
                shape = shape
            )
            .then(
                if (enabled && onClick != null) {
                    // If enabled is false or onClick is null, no clickable is added, so there is
                    // no ripple and no click action.
                    Modifier.clickable(onClick = onClick)
                } else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
