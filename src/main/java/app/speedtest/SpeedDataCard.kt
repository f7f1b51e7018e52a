/*
 * Draws a rounded card that shows one measured figure with its title, icon and unit. SpeedDataCard
 * takes a string resource id and a drawable id instead of text and an image, and resolves both
 * during composition. It formats the float with formatDecimal only when the value is above zero.
 * The card colour comes from the theme's stCardColor and is drawn behind a transparent Surface.
 */
package app.speedtest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

import com.aldenex.tv.remote.control.screen.mirroring.R

import app.theme.AppTypography
import app.theme.stCardColor
import app.theme.text
import app.theme.zeroTextColor
import app.util.formatDecimal

/**
 * A card with a title resource, an icon, a formatted value and a unit.
 */
@Composable
fun SpeedDataCard(
    title: Int,
    value: Float,
    unit: String,
    iconDrawable: Int,
    modifier: Modifier = Modifier
) {
    // Clipping comes before the background, so the card colour is painted only inside the 16 dp
    // rounded shape. The Surface itself is transparent, so its own colour does not cover that
    // background.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.stCardColor),
        color = Color.Transparent
    ) {
        // The caller's modifier decides the card's width. The content padding is 14 dp on the
        // sides and top but only 8 dp at the bottom.
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 14.dp, bottom = 8.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and icon row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // title is a resource id, so the text is looked up here, not passed in as a string.
                Text(
                    text = stringResource(title),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTypography.titleStyle
                )
                // The icon is decorative and has no content description. Color.Unspecified keeps
                // the drawable's own colours instead of tinting it.
                Icon(
                    painter = painterResource(iconDrawable),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            // The gap between the title row and the value row is a dimension resource, separate
            // from the large padding used between rows in ResultExtraInfo.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_small_padding)))
            // Value and unit row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any value that is not above zero shows as "0" in the zero colour. That covers
                // zero, negatives and NaN, so -1.5f and Float.NaN both read "0".
                Text(
                    text = if (value > 0.0f) formatDecimal(value) else "0",
                    color = if (value > 0.0f) MaterialTheme.colorScheme.text else MaterialTheme.colorScheme.zeroTextColor,
                    style = AppTypography.valueStyle.copy(fontSize = 32.sp)
                )
                // The weighted spacer takes up all the remaining width, which pushes the unit to
                // the card's right edge however long the formatted value is.
                Spacer(modifier = Modifier.weight(1f))
                // The unit is aligned to the bottom of the row and lifted 6 dp, so it sits low
                // beside the 32 sp value instead of being centred vertically like the rest of the
                // row.
                Text(
                    text = unit,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.smallLabelStyle
                )
            }
        }
    }
}
