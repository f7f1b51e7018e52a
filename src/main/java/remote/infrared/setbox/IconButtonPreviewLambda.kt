/*
 * Wraps the shared remote control preview in a Material Surface, which supplies theme background
 * and content colors.
 */
package remote.infrared.setbox

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object IconButtonPreviewLambda {
    @Composable
    fun Content() {
        Surface(
            content = RemoteControlSetTopBoxComposables.remoteControlPreview
        )
    }
}
