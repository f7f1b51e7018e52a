/*
 * Draws a row of count dots, where the dot whose index equals selected is a 21 by 8 dp pill in the
 * expanded color and every other dot is a 6 dp circle in the disabled color.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.buttonDisable
import app.theme.dotExpandedColor

/** Pill-style dot indicator; the selected dot is wider and taller. */
@Composable
public fun DotIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selected: Int,
) {
    // A 50 percent corner radius fully rounds each end, so 6 by 6 dp dots become circles and the
    // 21 by 8 dp dot becomes a pill.
    val shape = RoundedCornerShape(50)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A count of zero or less draws nothing, and a selected value outside 0 until count leaves
        // every dot unselected.
        repeat(count) { index ->
            val isSelected = index == selected
            val width = if (isSelected) 21.dp else 6.dp
            val height = if (isSelected) 8.dp else 6.dp
            // Width and height animate toward their targets, so when selected changes the old dot
            // shrinks from 21 to 6 dp as the new one grows.
            val dotSizeWidth by androidx.compose.animation.core.animateDpAsState(
                targetValue = width,
                label = "Dot width"
            )
            val dotSizeHeight by androidx.compose.animation.core.animateDpAsState(
                targetValue = height,
                label = "Dot height"
            )
            // Color switches at once, unlike the size.
            val dotColor = if (isSelected) MaterialTheme.colorScheme.dotExpandedColor else MaterialTheme.colorScheme.buttonDisable
            Box(
                modifier = Modifier
                    .height(dotSizeHeight)
                    .width(dotSizeWidth)
                    .clip(shape)
                    .background(dotColor)
            )
        }
    }
}
