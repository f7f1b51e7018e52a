/*
 * Draws the extra-menu icon from the ic_gamburger drawable, with the localized extra-menu string
 * as its content description.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object ExtraMenuButtonLambda {
    @Composable
    fun Content() {
        // No tint is passed, so Icon falls back to its default, the current content color.
        Icon(
            painterResource(R.drawable.ic_gamburger),
            stringResource(R.string.extra_menu),
            Modifier
        )
    }
}
