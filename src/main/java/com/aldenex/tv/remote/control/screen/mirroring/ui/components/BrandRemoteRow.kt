/*
 * Renders one tappable list entry for a brand's remote: the category logo, the text "brand title +
 * remote name", and a right-pointing arrow, all laid out in a single horizontal row. Every colour
 * comes from the current Material colour scheme. The shape, border and text colours are shared by
 * the row's parts, so a theme change restyles them all together. The caller owns the click
 * behaviour through onClick, and the row keeps no state of its own.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import app.theme.cardBg
import app.theme.cardBorder
import app.theme.labelTextStyle
import app.theme.text

/**
 * Clickable row showing a remote's category logo, the label
 * `${brand.title} $remoteName` and a trailing icon.
 *
 * The `index` parameter is not used by the row itself.
 */
@Composable
fun BrandRemoteRow(
    category: RemoteCategory,
    brand: Brand,
    remoteName: String,
    @Suppress("UNUSED_PARAMETER") index: Int,
    onClick: () -> Unit,
) {
    // The theme colours are read once at the top and reused below, so the border, label and arrow
    // tint always come from the same scheme.
    val rowBg = MaterialTheme.colorScheme.cardBg
    val rowBorder = MaterialTheme.colorScheme.cardBorder
    // rowText colours both the label and the arrow's tint, so the two always match.
    val rowText = MaterialTheme.colorScheme.text

    // Modifier order matters here. Clip comes before background and clickable, so both the fill
    // and the press ripple stay inside the 12dp rounded corners. Clickable sits before padding, so
    // the padded margin also responds to taps. The end padding is only 4dp because the 48dp arrow
    // already carries 14dp of inner padding. The row is therefore at least 6 + 48 + 6 = 60dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.0.dp))
            .background(rowBg)
            .border(width = 1.0.dp, color = rowBorder, shape = RoundedCornerShape(12.0.dp))
            .clickable { onClick() }
            .padding(start = 16.0.dp, top = 6.0.dp, end = 4.0.dp, bottom = 6.0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ── Logo ────────────────────────────────────────────────────────
        // The category icon is picked for the current system theme.
        Image(
            painter = painterResource(category.getIcon(isSystemInDarkTheme())),
            contentDescription = category.name,
            modifier = Modifier.size(30.dp),
            contentScale = ContentScale.Inside,
        )

        // This leaves a 12dp gap after the 30dp logo. The label's weight(1f) then takes all the
        // remaining width, which pushes the arrow to the row's right edge even when the text is
        // short.
        Spacer(modifier = Modifier.width(12.dp))

        // ── Label ───────────────────────────────────────────────────────
        Text(
            text = "${brand.title} $remoteName",
            modifier = Modifier.weight(1f),
            color = rowText,
            style = labelTextStyle,
        )

        // Trailing icon, tinted with the label colour.
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .padding(14.0.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(rowText),
        )
    }
}
