/*
 * Lays out a block of three label/value lines for speed test results. ResultExtraInfo stacks three
 * ResultExtraRow calls in a fixed order, and each row puts a colon-suffixed label before its
 * value. The gaps between rows come from a dimension resource, while sizes inside a row are fixed
 * dp and sp values.
 */
package app.speedtest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aldenex.tv.remote.control.screen.mirroring.R

import app.theme.AppTypography

/**
 * Shows three label/value rows in a full-width column, with a padding spacer between rows.
 */
@Composable
fun ResultExtraInfo(
    label1: String,
    value1: String,
    label2: String,
    value2: String,
    label3: String,
    value3: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ResultExtraRow(label = label1, value = value1)
        // The gap height is read from resources, so it can differ by configuration; only the two
        // gaps between rows get it, with nothing before the first row or after the last.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_large_padding)))
        ResultExtraRow(label = label2, value = value2)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.speedtest_large_padding)))
        ResultExtraRow(label = label3, value = value3)
    }
}

/**
 * One label/value pair in a full-width row.
 */
@Composable
fun ResultExtraRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colon is added here, so callers pass labels without one: a label "Ping" shows as
        // "Ping:". With a 68 dp minimum width, values in different rows start at the same x when
        // every label is narrower than that; a wider label pushes its own value further right.
        Text(
            text = "$label:",
            modifier = Modifier.widthIn(min = 68.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.smallLabelStyle.copy(lineHeight = 30.sp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = value,
            fontWeight = FontWeight.Medium,
            style = AppTypography.titleStyle
        )
    }
}
