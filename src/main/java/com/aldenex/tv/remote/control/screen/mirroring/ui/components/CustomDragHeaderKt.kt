/*
 * Draws a 56 dp tall full-width header with two children stacked in one Box. A thin rounded bar is
 * centered at the top, and a close icon button sits in the top-right corner and calls onClose.
 * Because a Box stacks its children, both share the same area and are placed only by their own
 * align modifiers.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.nav

@Composable
fun CustomDragHeader(onClose: () -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The bar is 52 by 4 dp and uses the theme's nav color at 20% alpha. Padding comes before
        // size and background, so the 6 dp gap above the bar stays unpainted.
        Spacer(
            modifier =
                Modifier
                    .padding(top = 6.dp)
                    .size(width = 52.dp, height = 4.dp)
                    .height(4.dp)
                    .background(
                        MaterialTheme.colorScheme.nav.copy(0.2f),
                        RoundedCornerShape(4.dp)
                    )
                    .align(Alignment.TopCenter),
        )
        // The button is inset 6 dp from the top and end edges. The copy overrides only
        // contentColor of the default icon button colors, so the other color slots keep their
        // defaults.
        IconButton(
            onClick = onClose,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 6.dp),
            colors = IconButtonDefaults.iconButtonColors().copy(contentColor = MaterialTheme.colorScheme.nav)
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp),
                imageVector = Icons.Default.Close,
                contentDescription = ""
            )
        }

    }
}
