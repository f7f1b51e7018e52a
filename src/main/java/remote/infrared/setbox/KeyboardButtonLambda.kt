/*
 * Draws the keyboard icon from its drawable, described by the localized keyboard string.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object KeyboardButtonLambda {
    @Composable
    fun Content() {
        // With no tint given, the icon takes the current content color of the surrounding layout.
        Icon(
            painterResource(R.drawable.ic_keyboard),
            stringResource(R.string.keyboard),
            Modifier
        )
    }
}
