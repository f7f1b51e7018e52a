/*
 * Draws the power icon with a tint taken from the theme's powerButtonColor, so its color follows
 * the active color scheme.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.powerButtonColor

object PowerButtonLambda {
    @Composable
    fun Content() {
        // tint is passed by name because the modifier parameter is skipped and left at its
        // default.
        Icon(
            painterResource(R.drawable.ic_button_power),
            stringResource(R.string.power),
            tint = MaterialTheme.colorScheme.powerButtonColor
        )
    }
}
