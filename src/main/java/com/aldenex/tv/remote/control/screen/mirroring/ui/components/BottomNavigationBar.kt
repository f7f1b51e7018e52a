/*
 * Draws a bottom tab bar with one equal-width item for each BottomTab entry, separated by thin
 * vertical dividers. BottomNavigationBar owns the layout: it decides for each tab whether it is
 * selected, picks its label and icon, and wires the click to onSelected. BottomNavigationBarItem
 * only renders what it is given: an icon over a label, plus a small bar at the bottom when
 * selected. The selected tab is not stored here, so the caller must pass the new selectedTab back
 * after onSelected for the highlight to move.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bgIllustrationAir
import app.theme.bgIllustrationAir2
import app.theme.borderColor1
import app.theme.labelSmall
import app.theme.navDivider2
import app.theme.navIconColor
import app.theme.subText2
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main.BottomTab

@Composable
fun BottomNavigationBar(
    selectedTab: BottomTab,
    onSelected: (BottomTab) -> Unit
) {
    // Read once per composition from the system setting and passed to getIcon together with the
    // selection flag, so each tab's icon can vary with both.
    val isDarkTheme = isSystemInDarkTheme()
    // IntrinsicSize.Max makes the row as tall as its tallest child (the 76dp items), which gives
    // the fillMaxHeight dividers a bounded height to match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // Each item has weight 1f, so the 1dp dividers are measured first and the rest is split
        // evenly; with three tabs on a 362dp-wide bar, each item gets (362 - 2) / 3 = 120dp.
        BottomTab.entries.forEachIndexed { index, t ->
            BottomNavigationBarItem(
                modifier = Modifier
                    .weight(1f)
                    .height(76.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.bgIllustrationAir,
                                MaterialTheme.colorScheme.bgIllustrationAir2
                            )
                        )
                    )
                    .clickable { onSelected(t) },
                selected = t == selectedTab,
                text = stringResource(t.text),
                icon = painterResource(t.getIcon(t == selectedTab, isDarkTheme))
            )
            // Divider between tabs, not after the last one
            if (index < BottomTab.entries.size - 1) {
                Spacer(
                    Modifier.fillMaxHeight().width(1.dp).background(MaterialTheme.colorScheme.borderColor1)
                )
            }
        }
    }
}

/**
 * The caller supplies size, background and click handling through modifier; this Box centers the
 * icon and label and overlays the indicator on top of them.
 */
@Composable
fun BottomNavigationBarItem(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    icon: Painter
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label text is reused as the image's content description.
            Image(
                painter = icon,
                contentDescription = text,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.height(2.dp))
            // Only the label color reflects selection here; the icon's selected look comes from
            // whichever resource the caller passed.
            androidx.compose.material3.Text(
                text = text,
                color = (if (selected) MaterialTheme.colorScheme.navIconColor else MaterialTheme.colorScheme.subText2),
                style = labelSmall
            )
        }
        // Selection indicator at the bottom of the item
        if (selected) {
            // Padding comes before the size, so the 8x3dp bar sits 12dp above the item's bottom
            // edge; clip comes before background so the fill is rounded, and the 13dp radius is
            // limited to half the 3dp height, which gives round ends.
            Spacer(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
                    .width(8.dp)
                    .height(3.dp)
                    .clip(RoundedCornerShape(13.dp))
                    .background(MaterialTheme.colorScheme.navDivider2)
            )
        }
    }
}
