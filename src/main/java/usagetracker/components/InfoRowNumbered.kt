/*
 * Draws one row of a numbered list: a 28 dp circular badge holding the number, a 12 dp gap, then
 * the text. Both texts use the theme's body style and text colour. The badge is a Box with a 1 dp
 * outline in a vertical gradient between the theme's two gradient colours, over a menu-item fill.
 */
package usagetracker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.menuItemBg
import app.theme.bodyTextStyle
import app.theme.gradientEnd
import app.theme.gradientStart
import app.theme.text

@Composable
fun InfoRowNumbered(number: Int, text: String) {
	Row(
		modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically // Center the row
	) {
		// Modifier order matters here: size fixes the badge at a 28 dp square, and clip comes
		// before background so the fill is cut to the circle instead of painting the square's
		// corners.
		Box(
			modifier = Modifier
				.size(28.dp)
				.border(
					width = 1.dp,
					brush = Brush.verticalGradient(
						listOf(
							MaterialTheme.colorScheme.gradientStart,
							MaterialTheme.colorScheme.gradientEnd
						)
					),
					shape = CircleShape
				)
				.clip(CircleShape)
				.background(MaterialTheme.colorScheme.menuItemBg),
			contentAlignment = Alignment.Center
		) {
			// The number is shown exactly as toString() gives it, with no padding or grouping, so
			// 7 shows "7" and -2 shows "-2".
			Text(
				text = number.toString(),
				style = bodyTextStyle,
				color = MaterialTheme.colorScheme.text
			)
		}
		Spacer(modifier = Modifier.width(12.dp))
		Text(
			text = text,
			style = bodyTextStyle,
			color = MaterialTheme.colorScheme.text
		)
	}
}
