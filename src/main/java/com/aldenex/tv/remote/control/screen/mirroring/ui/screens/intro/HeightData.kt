/*
 * Groups the vertical sizes and title text style for one layout into a single immutable value with
 * equality and copy.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.intro

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class HeightData(
    val marginVertical: Dp,
    val textsHeight: Dp,
    val titleStyle: TextStyle,
    val spacingTitleToText: Dp,
    val phoneImageHeight: Dp,
    val phoneImageMarginTop: Dp,
    val bgImageHeight: Dp
)
