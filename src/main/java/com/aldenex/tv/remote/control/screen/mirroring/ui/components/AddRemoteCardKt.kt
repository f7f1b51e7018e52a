/*
 * Draws a square elevated card, half as wide as its parent, with a rounded border, and calls
 * onClick when tapped. Its inner content comes from AddRemoteCardComposables.cardContentLambda.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.cardBg
import app.theme.cardBorder

@Composable
fun AddRemoteCard(onClick: () -> Unit) {
    // Modifier order matters. The aspect ratio of 1 makes the height match the half width. The
    // padding comes before the border, so the border sits inside the padding. The clip comes
    // before clickable, so the press feedback stays inside the 22dp corners.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .aspectRatio(1.0f)
            .padding(16.dp, 24.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.cardBorder,
                shape = RoundedCornerShape(22.dp)
            )
            .clip(RoundedCornerShape(22.dp))
            .clickable { onClick() },
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.elevatedCardColors().copy(
            containerColor = MaterialTheme.colorScheme.cardBg
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 4.dp,
        ),
        content = AddRemoteCardComposables.cardContentLambda,
    )
}
