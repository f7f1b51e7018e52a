/*
 * Builds the main screen's side drawer: a scrolling list of menu rows, with a remove-ads card
 * fixed below it. Each row only forwards its tap to a callback from the caller. The list's
 * ScrollState is also read by drawScrollIndicator, so the thumb it draws follows the scroll
 * position. isPremium changes the support label and hides the card, and showPersonalizedAds adds
 * the consent row.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.RemoveAdsCard
import com.aldenex.tv.remote.control.screen.mirroring.utilities.rememberCoilImageLoader

import app.theme.bg3
import app.theme.body
import app.theme.menuItem
import app.theme.menuItemBg
import app.theme.text

/**
 * Holds no state except the scroll position; the caller decides what each callback does.
 */
@Composable
fun DrawerContent(
    isPremium: Boolean,
    showPersonalizedAds: Boolean,
    onRemoveAdsClicked: () -> Unit,
    onUsageTrackerClicked: () -> Unit,
    onFAQClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onConsentClicked: () -> Unit,
    onSupportClicked: () -> Unit,
    onRateClicked: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the same instance drives both
    // verticalScroll and the draw lambda below.
    val scrollState = rememberScrollState()
    // Background comes before safeDrawingPadding, so the colour fills behind the system bars while
    // the content stays inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.bg3)
            .safeDrawingPadding()
    ) {
        // width(IntrinsicSize.Max) sizes the column to its widest child rather than the full
        // drawer, and wrapContentWidth centres that narrower column in the available space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentWidth()
                .width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top
        ) {

            // weight(1f) gives the list whatever height the card leaves, so the card stays at the
            // bottom and only this part scrolls. The thumb is drawn behind the list content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(state = scrollState)
                    .drawWithCache { onDrawBehind { drawScrollIndicator(scrollState) } },
                verticalArrangement = Arrangement.Top,
            ) {

                // Top gap before the first row.
                Spacer(modifier = Modifier.height(60.dp))
                MenuItem(
                    title = stringResource(R.string.tv_watch_time),
                    icon = painterResource(id = R.drawable.ic_time_watched),
                    onClick = onUsageTrackerClicked
                )
                MenuItem(
                    title = stringResource(R.string.faq),
                    icon = painterResource(id = R.drawable.ic_support),
                    onClick = onFAQClicked
                )
                MenuItem(
                    title = stringResource(R.string.share),
                    icon = painterResource(id = R.drawable.ic_share),
                    onClick = onShareClicked
                )
                MenuItem(
                    title = stringResource(R.string.ph_rate_us),
                    icon = painterResource(id = R.drawable.ic_rate),
                    onClick = onRateClicked
                )
                MenuItem(
                    title = stringResource(R.string.ph_privacy_policy),
                    icon = painterResource(id = R.drawable.ic_privacy_policy),
                    onClick = onPrivacyClicked
                )
                MenuItem(
                    title = stringResource(R.string.terms_title),
                    icon = painterResource(id = R.drawable.ic_conditions),
                    onClick = onTermsClicked
                )
                // Same icon and callback either way; only the label depends on isPremium.
                MenuItem(
                    title = if (isPremium) stringResource(R.string.ph_vip_customer_support) else stringResource(
                        R.string.ph_customer_support
                    ),
                    icon = painterResource(id = R.drawable.ic_customer_support),
                    onClick = onSupportClicked,
                )
                // When false, the consent row is not composed at all, so the list gets one row
                // shorter.
                if (showPersonalizedAds) {
                    MenuItem(
                        title = stringResource(R.string.ph_personalized_ads),
                        icon = painterResource(id = R.drawable.ph_ic_consent),
                        onClick = onConsentClicked,
                    )
                }

                // Bottom gap after the last row.
                Spacer(modifier = Modifier.height(32.dp))
            }
            // Placed outside the scrolling column, so the card never scrolls away.
            if (!isPremium) {
                RemoveAdsCard(
                    modifier = Modifier,
                    imageLoader = rememberCoilImageLoader(),
                    onClick = onRemoveAdsClicked
                )
            }

        }
    }
}

// Draws a small scrollbar thumb along the right edge, sized by the visible share of the content.
fun DrawScope.drawScrollIndicator(scrollState: ScrollState) {
    // Dp values are turned into pixels with the current density.
    val indicatorWidth = 4.dp.toPx()
    val indicatorCornerRadius = 2.dp.toPx()
    val indicatorColor = Color.White.copy(alpha = 0.5f)

    val canvasHeight = size.height
    // Example: maxValue 600 and a height of 1000 give a total of 1600.
    val totalScrollHeight = scrollState.maxValue + canvasHeight

    // A maxValue of 0 makes the total equal to the height, so no thumb is drawn. This also keeps
    // the division by maxValue below from dividing by zero.
    if (totalScrollHeight > canvasHeight) {
        val thumbHeightRatio = canvasHeight / totalScrollHeight
        // With the numbers above, 1000 / 1600 = 0.625, and 1000 × 0.625 × 0.15 = 93.75 px.
        val thumbHeight = (canvasHeight * thumbHeightRatio) * 0.15f
        // A value of 300 out of 600 gives 0.5, so the top is 0.5 × (1000 − 93.75) = 453.125. The
        // top runs from 0 to height − thumb, which keeps the thumb inside the area.
        val thumbTopRatio = scrollState.value.toFloat() / scrollState.maxValue.toFloat()
        val thumbTop = thumbTopRatio * (canvasHeight - thumbHeight)

        // x leaves a 4dp gap between the thumb's right edge and the right side.
        drawRoundRect(
            color = indicatorColor,
            topLeft = Offset(
                x = size.width - indicatorWidth - 4.dp.toPx(),
                y = thumbTop
            ),
            size = Size(
                width = indicatorWidth,
                height = thumbHeight
            ),
            cornerRadius = CornerRadius(indicatorCornerRadius)
        )
    }
}

/**
 * A null onClick still gives a clickable row, but tapping it does nothing.
 */
@Composable
fun MenuItem(
    title: String,
    icon: Painter,
    onClick: (() -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(onClick = { onClick?.invoke() })
            .padding(horizontal = 24.dp, vertical = 8.dp),
    ) {
        // Decorative icon, since the title text beside it gives the label. Clip comes before
        // background so the tile is rounded. Padding comes after background, so the glyph is 38 −
        // 14 = 24dp inside the tile.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color = MaterialTheme.colorScheme.menuItemBg)
                .padding(7.dp),
            tint = MaterialTheme.colorScheme.menuItem
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Long titles stay on one line and end in an ellipsis, so the row height stays fixed.
        Text(
            text = title,
            style = body,
            color = MaterialTheme.colorScheme.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
