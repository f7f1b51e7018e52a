/*
 * Renders a tappable promotional card. A transparent Surface adds outer margins, rounds the
 * corners and makes the whole card clickable. Inside it, a Column paints a background drawable and
 * stacks a premium icon and two lines of inverted-color text. The background and icon drawables
 * depend on the system dark-mode setting, not on the app's color scheme. The icon goes through the
 * caller's Coil ImageLoader.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.subtitleStyle
import app.theme.textInverted
import app.theme.titleStyle

@Composable
fun RemoveAdsCard(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    onClick: () -> Unit
) {
    // Padding comes before clip and clickable, so the 24dp side margins and 68dp bottom margin are
    // neither rounded nor tappable. Only the inner rounded area takes clicks and shows the ripple.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .padding(bottom = 68.dp)
            .clip(RoundedCornerShape(24.dp))
            .then(Modifier.clickable(onClick = onClick)),
        color = Color.Transparent
    ) {
        // FillBounds stretches the background drawable to the Column's size, which is its children
        // plus 20dp padding. The padding follows paint, so the background also covers the padded
        // edge. Arrangement.Bottom only moves the children when the Column gets more height than
        // they need.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .paint(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) 
                            R.drawable.remove_ads_banner_bg_dark 
                        else 
                            R.drawable.remove_ads_banner_bg_light
                    ),
                    contentScale = ContentScale.FillBounds,
                    alignment = Alignment.Center
                )
                .padding(bottom = 20.dp)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The model is a drawable resource id loaded through the given loader. The 4dp top
            // padding sits inside the 74dp size, so the image gets a 74 by 70dp area. A null
            // contentDescription marks the icon as decorative.
            AsyncImage(
                model = if (isSystemInDarkTheme()) 
                    R.drawable.ic_premium_dark 
                else 
                    R.drawable.ic_premium_light,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier
                    .size(74.dp)
                    .padding(top = 4.dp),
                // Previews load no images, so show the local drawable there
                placeholder = if (LocalInspectionMode.current) 
                    painterResource(id = R.drawable.ic_premium_light) 
                else 
                    null
            )
            // The title and the subtitle below it both use the theme's textInverted color, which
            // keeps them readable on the banner background.
            Text(
                text = stringResource(id = R.string.start_your_free_trial),
                style = titleStyle,
                color = MaterialTheme.colorScheme.textInverted
            )
            Text(
                text = stringResource(id = R.string.remove_all_ads_forever),
                style = subtitleStyle,
                color = MaterialTheme.colorScheme.textInverted
            )
        }
    }
}
