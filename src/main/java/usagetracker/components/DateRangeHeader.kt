/*
 * Composable header that shows the formatted span between two dates as one semibold title line,
 * left-aligned and vertically centred in a full-width row.
 */
package usagetracker.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.time.format.formatDateRange
import java.time.LocalDate

@Composable
fun DateRangeHeader(
    startDate: LocalDate,
    endDate: LocalDate,
) {
    // Outer row: full width, padded on all sides
    // The same 16 pads both axes, so changing it changes both sides alike.
    val outerPadding = 16.dp
    // The text starts 24 dp from the left edge, which is 16 dp of row padding plus 8 dp of column
    // padding, and gets 16 dp above and below.
    Row(
        modifier = Modifier.fillMaxWidth().padding(outerPadding, outerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Inner column with horizontal padding
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // formatDateRange decides how the two dates read; this composable only styles the
            // result, in onSurface colour with titleMedium raised to SemiBold weight.
            Text(
                text = formatDateRange(startDate, endDate),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}
