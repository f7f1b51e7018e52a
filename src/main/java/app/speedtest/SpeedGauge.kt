/*
 * Draws a semicircular-style speed gauge: a 220-degree arc whose filled share is value divided by
 * maxValue, with the label, the value to one decimal and the unit placed over the arc, and "0" and
 * the truncated maximum as scale labels below it. The sweep angle is computed once per
 * composition, then both drawArc calls share it, so the grey track and the coloured progress split
 * the same 220 degrees without overlapping. Canvas height and text offset come from
 * calculateArcLayout, while the arc box height is scaled by a percentage read from an integer
 * resource.
 */
package app.speedtest

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.bodyLarge
import app.theme.customHighlight
import app.theme.customHighlightVariant
import app.theme.speedArcTrackColor
import app.theme.zeroTextColor
import com.aldenex.tv.remote.control.screen.mirroring.R

@Composable
fun SpeedGauge(
    value: Float,
    maxValue: Float = 1000f,
    unit: String,
    labelResId: Int, // e.g., R.string.download
    modifier: Modifier = Modifier
) {
    // Sweep of the active arc (0..220 degrees)
    val sweepAngle = run {
        // Any non-finite input, a non-positive maxValue or a negative value gives an empty arc
        // rather than NaN or a negative sweep; otherwise the ratio is clamped, so 250 of 1000
        // gives 0.25 and 1500 of 1000 gives 1.
        val ratio = if (!value.isFinite() || !maxValue.isFinite() || maxValue <= 0 || value < 0) {
            0f
        } else {
            (value / maxValue).coerceIn(0f, 1f)
        }
        // Scales the ratio to degrees, so 0.25 gives 55 and a full ratio gives the whole 220.
        ratio * 220f
    }

    // Theme colors
    val gaugeArcTrackColor = MaterialTheme.colorScheme.speedArcTrackColor
    // Download progress uses the variant highlight and any other label except ping uses the main
    // highlight; ping reuses the track colour for its progress arc.
    val gaugeArcForegroundColor = when (labelResId) {
        R.string.download -> MaterialTheme.colorScheme.customHighlightVariant
        R.string.ping -> gaugeArcTrackColor
        else -> MaterialTheme.colorScheme.customHighlight
    }

    // Layout metrics
    val padding = 20.dp
    // The ring and indicator widths feed only extraInset, which is 49 * 2 + 16 * 2 = 130 dp.
    val indicatorSize = 16.dp
    val ringWidth = 49.dp
    val extraInset = (ringWidth * 2) + (indicatorSize * 2)
    // The 20 dp padding doubles as the arc stroke width in the Canvas below.
    val arcLayout = calculateArcLayout(padding, extraInset)
    // Height of the arc box relative to its width
    val arcRatio = LocalContext.current.resources.getInteger(R.integer.speedtest_arc_ratio_percent) / 100f

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // --- AREA: DRAWING THE CUSTOM ARC ---
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 49.dp)
                .padding(top = dimensionResource(R.dimen.speedtest_large_padding)),
            contentAlignment = Alignment.TopCenter
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(arcLayout.finalHeightDp)
            ) {
                // The arc box is narrower than the canvas by one stroke width, so centring it
                // leaves half a stroke on each side and the round caps are not clipped.
                val arcSizePx = size.width - padding.toPx()
                val arcBoxSize = Size(arcSizePx, arcSizePx * arcRatio)
                val arcTopLeft =
                    Offset((size.width - arcSizePx) / 2f, size.height - (arcBoxSize.height / 2f) - (padding.toPx() / 2f))
                // Angles run clockwise from the 3 o'clock direction in screen coordinates, so 160
                // to 380 (20) degrees is an arc across the top that is open at the bottom.
                val startAngle = 160f
                val maxSweepAngle = 220f

                // Background Track
                drawArc(
                    color = gaugeArcTrackColor,
                    startAngle = startAngle + sweepAngle,
                    sweepAngle = maxSweepAngle - sweepAngle,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = arcBoxSize,
                    style = Stroke(width = padding.toPx(), cap = StrokeCap.Round)
                )

                // Active Progress
                drawArc(
                    color = gaugeArcForegroundColor,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = arcBoxSize,
                    style = Stroke(width = padding.toPx(), cap = StrokeCap.Round)
                )
            }

            // --- AREA: DIGITAL DISPLAY (1234.5 Mbps) ---
            Column(
                modifier = Modifier.padding(top = arcLayout.speedTextTopPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 1. Title Label (ping is shown as latency)
                Text(
                    text = if (labelResId == R.string.ping) {
                        // A ping gauge is titled with the latency string instead of its own label.
                        stringResource(R.string.latency)
                    } else {
                        stringResource(labelResId)
                    },
                    style = bodyLarge
                )
                // 2. Number and unit (1234.5 Mbps)
                Text(
                    text = String.format("%.1f", value),
                    style = MaterialTheme.typography.headlineSmall
                )
                Text(
                    text = unit,
                    style = bodyLarge
                )
            }
        }

        // --- AREA: SCALE LABELS (0, max value) ---
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 52.dp, end = 40.dp)
                .padding(vertical = dimensionResource(R.dimen.speedtest_medium_padding)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "0",
                modifier = Modifier.padding(horizontal = 10.dp),
                color = MaterialTheme.colorScheme.zeroTextColor
            )
            // toInt truncates, so a maxValue of 999.9 is labelled "999".
            Text(
                text = maxValue.toInt().toString(),
                modifier = Modifier.padding(horizontal = 10.dp),
                color = MaterialTheme.colorScheme.zeroTextColor
            )
        }
    }
}
