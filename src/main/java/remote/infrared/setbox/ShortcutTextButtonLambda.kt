/*
 * Draws the shortcut label as upper-case text, with color and style taken from the app theme's
 * text-button settings.
 */
package remote.infrared.setbox

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.theme.textButtonColor
import app.theme.textButtonStyle

object ShortcutTextButtonLambda {
    @Composable
    fun Content() {
        // uppercase() uses the invariant locale, so the case change does not depend on the device
        // language.
        Text(
            stringResource(R.string.shortcut)
                .uppercase(),
            color = MaterialTheme.colorScheme.textButtonColor,
            style = textButtonStyle
        )
    }
}
