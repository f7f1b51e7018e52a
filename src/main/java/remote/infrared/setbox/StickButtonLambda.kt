/*
 * Draws the stick icon from the ic_pult drawable, described by the localized stick string.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object StickButtonLambda {
    @Composable
    fun Content() {
        // With no tint given, the icon takes the current content color.
        Icon(
            painterResource(R.drawable.ic_pult),
            stringResource(R.string.stick),
            Modifier
        )
    }
}
