/*
 * Renders a sample dialog for previews: three found remotes, the DVD player category, a brand
 * titled "title", and callbacks that do nothing.
 */
package app.ui.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.aldenex.tv.remote.control.screen.mirroring.model.Brand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

internal object SelectModelDialogSingletons {
    // Sample dialog on a default surface, used for previews.
    val previewContent: @Composable () -> Unit = {
        Surface {
            SelectModelDialog(3, RemoteCategory.DVD_PLAYER, Brand().apply { title = "title" }, {}, {})
        }
    }
}
