/*
 * Compose building blocks for a speed-test screen: an arc-size calculation and small rows that
 * pair icons, labels and values. calculateArcLayout derives a height and an arc origin from the
 * screen height, two diameters and a resource percentage, returning both as an ArcLayout. The row
 * composables are stateless and render only the strings and resource ids they receive.
 * LottiePulsationAnimation picks a light or dark asset and loops it.
 */
package app.speedtest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.bodyTextStyle
import app.theme.labelTextStyle
import app.theme.subText

@Composable
fun calculateArcLayout(
    diameterMin: Dp,
    diameterMax: Dp
): ArcLayout {
    // Reading LocalConfiguration, LocalDensity and LocalContext is why this must be @Composable; a
    // configuration change produces a new result.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val density = LocalDensity.current
    // The integer resource is a percentage, so dividing by 100f turns it into a float factor that
    // scales the thickness below.
    val arcRatio = LocalContext.current.resources
        .getInteger(R.integer.speedtest_arc_ratio_percent) / 100f
    // The screen height minus diameterMax goes into diameterMinPx, and diameterMin goes into
    // diameterMaxPx. Changing either input moves both results.
    val diameterMinPx = with(density) { (screenHeight - diameterMax).toPx() }
    val diameterMaxPx = with(density) { diameterMin.toPx() }
    // Example at density 1 with an 800dp screen, diameterMax 200 and diameterMin 400: (600 − 400)
    // / 2 = 100px. If the screen height minus diameterMax is less than diameterMin, this value and
    // every later value built from it go negative.
    val thicknessPx = (diameterMinPx - diameterMaxPx) / 2f
    val scaledThickness = thicknessPx * arcRatio
    // The arc reaches sin(20°) of its size below the centre line
    val archHeight = scaledThickness + kotlin.math.sin(Math.toRadians(20.0)).toFloat() * scaledThickness
    // Continuing the example with a factor of 0.5: scaledThickness is 50, so the origin is 0.5 ×
    // 50 + 400 = 425dp. The factor is applied twice on this path.
    val archOriginYDp = with(density) { (arcRatio * scaledThickness + diameterMaxPx).toDp() }
    // Continuing: archHeight is 50 + 0.342 × 50 ≈ 67.1, so the total height is ≈ 467.1dp.
    val totalHeightDp = with(density) { (diameterMaxPx + archHeight).toDp() }
    return ArcLayout(totalHeightDp, archOriginYDp)
}

@Composable
fun IconText(
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.subText
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconSize = 16.dp
        // A null contentDescription marks the icon as decorative. Color.Unspecified draws the
        // drawable in its own colours instead of tinting it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(6.dp))
        // The fixed 50dp width keeps side-by-side IconTexts evenly spaced. Longer text wraps
        // inside that width, since no maxLines is set.
        Text(
            text = text,
            modifier = Modifier
                .width(50.dp),
            color = color,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun InfoRow(
    iconRes: Int,
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label doubles as the accessibility description, so screen readers announce it for
        // the icon.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(4.dp))
        // A 58dp minimum width lines up the values of stacked InfoRows when the labels are short.
        // Longer labels still push the value to the right.
        Text(
            text = "$label:",
            modifier = Modifier.widthIn(min = 58.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = labelTextStyle.copy(lineHeight = 30.sp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = value,
            fontWeight = FontWeight.Medium,
            style = bodyTextStyle
        )
    }
}

@Composable
fun LottiePulsationAnimation(
    modifier: Modifier = Modifier,
    dark: Boolean
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(if (dark) "pulsation_dark.json" else "pulsation_light.json")
    )
    // An iteration count of Int.MAX_VALUE keeps the animation looping for as long as it stays
    // composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        speed = 1f,
        iterations = Int.MAX_VALUE
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}

@Composable
fun ResultRow(
    label1: String,
    value1: String,
    label2: String,
    value2: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentHeight().fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equal weights split the width into two halves whatever the text lengths are, so the
        // second pair always starts at the midpoint.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$label1:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = labelTextStyle.copy(lineHeight = 30.sp)
            )
            Spacer(Modifier.width(6.dp))
            // Single-line ellipsis keeps a long value inside its half. The label before it is
            // unconstrained and can take the whole half.
            Text(
                text = value1,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = bodyTextStyle
            )
        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$label2:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = labelTextStyle.copy(lineHeight = 30.sp)
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = value2,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = bodyTextStyle
            )
        }
    }
}
