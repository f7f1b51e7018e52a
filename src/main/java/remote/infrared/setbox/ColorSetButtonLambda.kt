/*
 * Draws the color-set icon from a drawable resource and labels it for accessibility with the
 * extra-menu string.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.r1_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object ColorSetButtonLambda {
    @Composable
    fun Content() {
        // The plain Modifier adds no size or layout change, and the fourth positional argument is
        // the tint applied to the painter.
        Icon(
            painterResource(
                R.drawable.ic_color_set
            ),
            stringResource(
                R.string.extra_menu
            ),
            Modifier,
            r1_2.b.g()
        )
    }
}
