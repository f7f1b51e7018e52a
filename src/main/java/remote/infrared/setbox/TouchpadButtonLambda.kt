/*
 * Draws the touchpad icon from the ic_tuch drawable, described by the localized touchpad string.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object TouchpadButtonLambda {
    @Composable
    fun Content() {
        // Named arguments produce the same call as the positional form used by the other buttons,
        // and the icon keeps the default tint.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_tuch
            ),
            contentDescription = stringResource(
                id = R.string.touchpad
            ),
            modifier = Modifier
        )
    }
}
