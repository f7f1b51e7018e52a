/*
 * Holds two dimensions: a final height and a top padding for speed text.
 */
package app.speedtest

import androidx.compose.ui.unit.Dp

data class ArcLayout(
    val finalHeightDp: Dp,
    val speedTextTopPadding: Dp
)
