/*
 * Renders one tappable row in a list of IR remotes, showing a category icon, the remote's name and
 * a trailing arrow. The icon is resolved from the remote's category name through RemoteCategory,
 * using the variant for the current system dark-theme setting, and a tap anywhere on the row is
 * forwarded to onClick.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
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
import app.theme.ItemTextStyle
import app.theme.bg
import app.theme.cardBorder
import app.theme.text
import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

@Composable
fun SearchItem(
    modifier: Modifier = Modifier,
    remote: IrRemoteModel,
    index: Int,
    onClick: () -> Unit
) {
    // Modifier order matters here. clip comes before background so the fill and tap ripple get the
    // 12 dp rounded corners, and clickable comes before padding so the padded area is part of the
    // touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.bg)
            .border(1.dp, MaterialTheme.colorScheme.cardBorder, RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(start = 16.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // fromString converts the stored category name, and getIcon receives true under a dark
        // system theme. The icon is scaled to fit a 30 dp box and uses the remote name as its
        // accessibility text.
        Image(
            painter = painterResource(id = RemoteCategory.fromString(remote.categoryName).getIcon(isSystemInDarkTheme())),
            contentDescription = remote.remoteName,
            modifier = Modifier
                .size(30.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the name all the width left after the icon, spacer and arrow, which
        // keeps the arrow pinned at the row's end.
        Text(
            text = remote.remoteName,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.text,
            style = ItemTextStyle,
        )
        // The arrow is decorative, so it has no content description. Padding applied after the 48
        // dp size insets the glyph: 48 − 2×14 leaves a 20 dp arrow, tinted with the theme text
        // color.
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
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
