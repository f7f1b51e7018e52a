/*
 * Shows a titled card with a duration split into hours and minutes. TimeCard resolves the title
 * from a string resource and passes duration to toHoursAndMinutes. The resulting pair decides
 * which number-and-unit groups appear. The caller's modifier is extended with a minimum height and
 * outer padding, and the card's container colour comes from the theme's card colour.
 */
package usagetracker.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.bodyTextStyle
import app.theme.cardBg
import app.theme.displayTextStyle
import app.theme.subText
import app.theme.text
import app.theme.titleTextStyle
import app.time.format.toHoursAndMinutes

@Composable
fun TimeCard(
	modifier: Modifier = Modifier,
	titleRes: Int,
	duration: Long
) {
	val gradientBrush = Brush.verticalGradient(
		colors = listOf(MaterialTheme.colorScheme.cardBg)
	)

	// heightIn is applied before padding, so the 100 dp minimum includes the 6 dp top and 16 dp
	// bottom padding placed around the card.
	Card(
		modifier = modifier
			.heightIn(min = 100.dp)
			.padding(top = 6.dp, bottom = 16.dp),
		shape = RoundedCornerShape(16.dp),
		colors = CardDefaults.cardColors(
			containerColor = MaterialTheme.colorScheme.cardBg
		)
	) {
		Column(
			modifier = Modifier
				.padding(horizontal = 14.dp)
				.padding(top = 18.dp, bottom = 22.dp)
				.wrapContentHeight(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The title sits in a full-width SpaceBetween row, but with its single child it stays
			// at the start.
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = stringResource(titleRes),
					style = titleTextStyle,
					color = MaterialTheme.colorScheme.subText,
					fontWeight = FontWeight.Medium
				)
			}

			Spacer(modifier = Modifier.height(16.dp))

			// The first element of the pair is read as hours and the second as minutes, and both
			// are compared against Int zero below.
			val hours = toHoursAndMinutes(duration).first
			val minutes = toHoursAndMinutes(duration).second

			// Each unit appears only when its value is positive, so hours 2 and minutes 0 render
			// "2 h", hours 0 and minutes 45 render "45 min", and 1 and 5 render "1 h 5 min". A
			// pair such as 0 and -3 has no positive part and is not both zero, so it matches no
			// branch and leaves the row empty.
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				// Display hours
				if (hours > 0) {
					Text(
						text = "$hours",
						style = displayTextStyle.copy(fontSize = 32.sp),
						color = MaterialTheme.colorScheme.text
					)
					Spacer(modifier = Modifier.width(4.dp))
					// The unit label is bottom-aligned in the row next to the 32 sp number and
					// lifted 4 dp. Its 16 dp end padding separates the hours group from a minutes
					// group that follows.
					Text(
						text = "h",
						style = bodyTextStyle,
						color = MaterialTheme.colorScheme.subText,
						modifier = Modifier
							.align(Alignment.Bottom)
							.padding(end = 16.dp, bottom = 4.dp)
					)
				}

				// Display minutes
				if (minutes > 0) {
					Text(
						text = "$minutes",
						style = displayTextStyle.copy(fontSize = 32.sp),
						color = MaterialTheme.colorScheme.text
					)
					Spacer(modifier = Modifier.width(4.dp))
					// Uses the same bottom alignment as the hours label, but with 6 dp bottom
					// padding and no end padding, because minutes are the last group in the row.
					Text(
						text = "min",
						style = bodyTextStyle,
						color = MaterialTheme.colorScheme.subText,
						modifier = Modifier
							.align(Alignment.Bottom)
							.padding(bottom = 6.dp)
					)
				}

				// Display "0 min" if both hours and minutes are zero
				if (hours == 0 && minutes == 0) {
					Text(
						text = "0",
						style = displayTextStyle.copy(fontSize = 32.sp),
						color = MaterialTheme.colorScheme.text
					)
					Spacer(modifier = Modifier.width(4.dp))
					Text(
						text = "min",
						style = bodyTextStyle,
						color = MaterialTheme.colorScheme.subText,
						modifier = Modifier
							.align(Alignment.Bottom)
							.padding(bottom = 6.dp)
					)
				}
			}
		}
	}
}
