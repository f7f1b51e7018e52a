package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.cardBg
import app.theme.cardBorder
import app.theme.subText
import app.theme.text
import app.theme.textDisabled

/**
 * One AC control (swing, mode, speed): its label over the current value. It takes taps only while
 * the unit is on ([isActive]); [isEnabled] false shows the value greyed, as for a swing that is off.
 */
@Composable
fun ACButton(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    isEnabled: Boolean = true,
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = modifier
            .clip(shape)
            .background(MaterialTheme.colorScheme.cardBg)
            .border(1.dp, MaterialTheme.colorScheme.cardBorder, shape)
            .clickable(enabled = isActive, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(text = label, style = AppTypography.label, color = MaterialTheme.colorScheme.subText)
        Text(
            text = value,
            style = AppTypography.valueStyle,
            color = if (isActive && isEnabled) MaterialTheme.colorScheme.text else MaterialTheme.colorScheme.textDisabled,
        )
    }
}
