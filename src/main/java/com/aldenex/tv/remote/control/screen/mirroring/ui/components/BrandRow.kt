/*
 * Draws one full-width list row with a brand's title on the left and a forward arrow on the right,
 * and calls onClick when any part of the row is tapped; it keeps no state of its own.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import app.theme.text
import app.theme.textStyle

@Composable
fun BrandRow(
    brand: Brand,
    onClick: () -> Unit,
) {

    // clickable comes before padding, so the 16dp and 8dp margins are part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick() }
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title shows as empty text, and weight(1f) gives the title all the width the arrow
        // leaves, pushing the arrow to the end.
        Text(
            text = brand.title ?: "",
            color = MaterialTheme.colorScheme.text,
            style = textStyle,
            modifier = Modifier.weight(1f)
        )

        // Padding after the 48dp circle clip leaves 48 − 2×14 = 20dp for the arrow, which mirrors
        // in right-to-left layouts.
        Image(
            imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .padding(14.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.text)
        )
    }
}
