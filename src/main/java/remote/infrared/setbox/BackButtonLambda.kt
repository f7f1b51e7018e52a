/*
 * Draws the back button's icon, with the localized back string as its content description for
 * accessibility services.
 */
package remote.infrared.setbox

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R

object BackButtonLambda {
    @Composable
    fun Content() {
        Icon(
            i0.a_2.a(h0.a_2.a_3.a.a()),
            stringResource(R.string.back)
        )
    }
}
