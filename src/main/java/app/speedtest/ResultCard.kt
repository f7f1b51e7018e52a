/*
 * Renders a rounded card showing a label and three float readings, each formatted by
 * toFormattedString. A Surface wraps a padded Column of four rows separated by dimension-resource
 * spacers. The rows are the label, the first value with an icon pushed to the right, and the
 * second and third values, each paired with the low or high string resource. Callers size and
 * place the card through modifier, and the card keeps no state of its own.
 */
package app.speedtest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.mbpsTypography
import app.theme.speedTextTypography
import app.theme.stCardColor
import app.theme.stTypography
import app.util.toFormattedString

import com.aldenex.tv.remote.control.screen.mirroring.R

/**
 * Each recomposition reformats all three floats straight from the arguments, and iconRes must name
 * a drawable, as its annotation requires.
 */
@Composable
fun ResultCard(
    label: String,
    first: Float,
    second: Float,
    third: Float,
    @androidx.annotation.DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // The card colour is drawn by the background modifier, so the surface itself stays transparent
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.stCardColor),
        color = Color.Transparent,
    ) {
        // Start alignment keeps every row flush left inside the 14dp side padding, while the
        // vertical padding comes from a dimension resource so it can vary by configuration.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = dimensionResource(R.dimen.speedtest_medium_padding))
                .wrapContentHeight()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 8.dp)
            ) {
                // The label uses the muted onSurfaceVariant colour, like the low and high captions
                // below, which sets it apart from the value texts.
                Text(
                    text = label,
                    style = stTypography.copy(lineHeight = 30.sp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Medium
                )
            }
            // The gap under the label uses the very small padding resource, while the gaps between
            // the value rows use the small one.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_very_small_padding)))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 4.dp)
            ) {
                // The first value uses mbpsTypography with a 28sp line height, unlike the two
                // later values, which share speedTextTypography at 32sp.
                Text(
                    text = first.toFormattedString(),
                    style = mbpsTypography.copy(lineHeight = 28.sp)
                )
                // The weighted spacer takes all width left in the row, pushing the icon to the
                // row's end however long the value text is.
                Spacer(modifier = Modifier.weight(1f))
                // With a null content description the icon is treated as decorative and skipped by
                // accessibility services, and the gray tint replaces the drawable's own colours.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Gray,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_small_padding)))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 6.dp)
            ) {
                // The second value is paired with the low caption.
                Text(
                    text = second.toFormattedString(),
                    style = speedTextTypography.copy(lineHeight = 32.sp)
                )
                // This uses the same weighted-spacer trick as the icon row, so the caption sits at
                // the right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.low),
                    style = stTypography.copy(lineHeight = 30.sp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_small_padding)))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 6.dp)
            ) {
                // The third value is paired with the high caption, and this row repeats the second
                // row's layout exactly.
                Text(
                    text = third.toFormattedString(),
                    style = speedTextTypography.copy(lineHeight = 32.sp)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.high),
                    style = stTypography.copy(lineHeight = 30.sp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                )
            }
        }
    }
}
