/*
 * Holds composable lambdas as vals: some render ConfirmDefaultDialog with empty callbacks, others
 * wrap those renders in a Surface, and the rest supply the dialog's button label and close icon.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.theme.AppTypography

import com.aldenex.tv.remote.control.screen.mirroring.R

import java.util.Locale

// Composable lambdas shared by the confirm-default dialog and its previews.
internal object ConfirmDefaultDialogPreviews {
    val dialogPreview: @Composable () -> Unit = { ConfirmDefaultDialog({}, {}) }

    /**
     * Passes dialogPreview itself as the Surface content, so the dialog draws on the surface's
     * background.
     */
    val surfacedDialogPreview: @Composable () -> Unit = { Surface(content = dialogPreview) }

    /**
     * Makes the same call as dialogPreview, but as a separate lambda instance.
     */
    val secondDialogPreview: @Composable () -> Unit = { ConfirmDefaultDialog({}, {}) }

    val secondSurfacedDialogPreview: @Composable () -> Unit = { Surface(content = secondDialogPreview) }

    /**
     * Has RowScope as its receiver so it fits a row-scoped slot. Locale.ROOT makes the
     * upper-casing independent of the device locale.
     */
    val noButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.no).uppercase(Locale.ROOT), style = AppTypography.buttonTextStyle)
    }

    /**
     * The close string serves as the icon's content description.
     */
    val closeButtonIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, stringResource(R.string.close)) }
}
