/*
 * Draws the three-dots icon, described by the localized extra string.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object ThreeDotsButtonLambda {
    @Composable
    fun Content() {
        // The modifier and tint are left out, so Icon uses its default modifier and the current
        // content color.
        Icon(
            painterResource(R.drawable.ic_three_dots),
            stringResource(R.string.extra)
        )
    }
}
