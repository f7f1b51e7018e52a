/*
 * Renders the body of the usage tracker screen from a UsageTrackerState: a date range header, a
 * weekly usage chart, two equal-width cards with the weekly total and the daily average, and a
 * clickable text that hands control back to the caller through onAccuracyExplanationClicked.
 * Values are read straight from state on each recomposition, and the only state kept here is the
 * scroll position. Everything sits in one vertically scrolling, horizontally centered column.
 */
package usagetracker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aldenex.tv.remote.control.screen.mirroring.R
import app.usagetracker.ui.UsageTrackerState
import app.theme.mainButtonBlue
import app.theme.screenBackground

import java.util.Locale

@Composable
fun UsageTrackerContent(
    state: UsageTrackerState,
    onAccuracyExplanationClicked: () -> Unit,
    contentPadding: PaddingValues,
) {
    // The background comes before the padding, so the screen color also fills the area reserved by
    // contentPadding. Because the padding comes after verticalScroll, it sits inside the scrolled
    // content and scrolls with it.
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.screenBackground)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    paddingValues = contentPadding,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DateRangeHeader(startDate = state.startDate, endDate = state.endDate)

        Spacer(modifier = Modifier.height(16.dp))

        // The chart gets the full width, while the cards below are inset by 16dp on each side.
        UsageChart(
            items = state.weeklyUsage,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(32.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            // Both cards have weight 1f, so they split the row width equally after the 12dp gap.
            // On a 360dp-wide row, for example, each card gets (360 - 32 - 12) / 2 = 158dp.
            TimeCard(
                modifier =
                    Modifier.weight(weight = 1f),
                titleRes = R.string.total_week,
                duration = state.totalWeeklyTimeMillis,
            )
            TimeCard(
                modifier =
                    Modifier.weight(weight = 1f),
                titleRes = R.string.daily_average,
                duration = state.dailyAverageTimeMillis,
            )
        }

        // Locale.ROOT keeps the uppercasing independent of the device language. Clickable comes
        // after the padding, so the 14dp above and below the text is not part of the touch area.
        Text(
            text =
                stringResource(R.string.why_my_data_may_be_inaccurate).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.mainButtonBlue,
            style =
                MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 18.sp,
                ),
            modifier =
                Modifier.padding(vertical = 14.dp).clickable(onClick = onAccuracyExplanationClicked),
        )

        Spacer(modifier = Modifier.height(height = 24.dp))
    }
}
