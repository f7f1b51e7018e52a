/*
 * Draws one tappable card for a remote category, showing a theme-dependent icon beside its
 * localized name and calling the given callback when the card's row is tapped.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import app.theme.cardBg
import app.theme.cardBorder
import app.theme.labelLarge
import app.theme.text

@Composable
fun CategoryRow(category: RemoteCategory, onClick: () -> Unit) {
    // The same radius feeds both the border shape and the card shape, so the drawn outline follows
    // the card's rounded corners; changing only one would make them diverge.
    val categoryCornerRadius = 22.dp
    val categoryBorderWidth = 1.dp
    ElevatedCard(
        modifier = Modifier.height(107.dp).border(width = categoryBorderWidth, color = MaterialTheme.colorScheme.cardBorder, shape = RoundedCornerShape(categoryCornerRadius)),
        shape = RoundedCornerShape(categoryCornerRadius),
        colors = CardDefaults.elevatedCardColors().copy(containerColor = MaterialTheme.colorScheme.cardBg),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        // Because clickable comes before padding, the whole row, including its 16dp inset, is the
        // touch target, and the row fills the card's width.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is picked by the current system dark-theme setting, so a theme change
            // recomposes and swaps it; the description uses the category's name, not the localized
            // label.
            Image(
                painter = painterResource(category.getIcon(isSystemInDarkTheme())),
                contentDescription = category.name,
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Fit
            )
            // The label comes from the category's string resource; no spacing is set, so it sits
            // directly after the 30dp icon.
            Text(
                text = stringResource(category.displayName),
                color = MaterialTheme.colorScheme.text,
                style = labelLarge
            )
        }
    }
}
