/*
 * Shows one row with a "Ping ms:" label followed by three icon-and-number pairs for the ping,
 * download and upload averages of a SpeedTestData. Each number is dimmed to the zero text colour
 * until its average is greater than zero. Arrow icons follow the system dark-theme setting rather
 * than the Material colour scheme.
 */
package app.speedtest

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.speedtest.data.SpeedTestData
import app.theme.text
import app.theme.zeroTextColor
import app.util.formatSpeed
import com.aldenex.tv.remote.control.screen.mirroring.R

@Composable
fun SpeedInfoBar(modifier: Modifier = Modifier, speedTestData: SpeedTestData) {

    val zeroTextColor = MaterialTheme.colorScheme.zeroTextColor
    val speedInfoRowColor = MaterialTheme.colorScheme.text
    // The check is a strict greater-than, so zero, negative and NaN averages all get the dimmed
    // colour.
    val speedInfoTextColor = if (speedTestData.pingAverage > .0f) {
        speedInfoRowColor
    } else {
        zeroTextColor
    }
    val downTextColor = if (speedTestData.downloadAverage > .0f) {
        speedInfoRowColor
    } else {
        zeroTextColor
    }
    val upTextColor = if (speedTestData.uploadAverage > .0f) {
        speedInfoRowColor
    } else {
        zeroTextColor
    }
    // isSystemInDarkTheme is read for each icon choice, and all three choices switch together
    // between the dark and light drawables.
    val arrowsIcon = if (isSystemInDarkTheme()) R.drawable.ic_st_arrows_dark else R.drawable.ic_st_arrows_light
    val arrowDownIcon =
        if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_down_dark else R.drawable.ic_st_arrow_down_light
    val arrowUpIcon = if (isSystemInDarkTheme()) R.drawable.ic_st_arrow_up_dark else R.drawable.ic_st_arrow_up_light

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.speedtest_small_padding), bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Ping ms:",
            modifier = Modifier,
            style = MaterialTheme.typography.bodyLarge
        )
        // Equal-weight spacers on both sides centre the three icon groups in the space left after
        // the label.
        Spacer(modifier = Modifier.weight(1f))
        // Ping passes 1 as formatSpeed's second argument, while download and upload pass 0.
        IconText(iconRes = arrowsIcon, text = formatSpeed(speedTestData.pingAverage, 1), color = speedInfoTextColor)
        IconText(iconRes = arrowDownIcon, text = formatSpeed(speedTestData.downloadAverage, 0), color = downTextColor)
        IconText(iconRes = arrowUpIcon, text = formatSpeed(speedTestData.uploadAverage, 0), color = upTextColor)
        Spacer(modifier = Modifier.weight(1f))
    }
}
