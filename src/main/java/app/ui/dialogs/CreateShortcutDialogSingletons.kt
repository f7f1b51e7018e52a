/*
 * Holds composable lambdas as properties of one object, so each lambda is built once and the same
 * instance is passed on every recomposition. Two of them fill the dialog's button slots and two
 * render the dialog for previews.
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

internal object CreateShortcutDialogSingletons {
    /**
     * Kotlin's uppercase() with no argument uses the invariant locale, so the label is uppercased
     * the same way on every device locale.
     */
    val noButtonContent: @Composable RowScope.() -> Unit = {
        val noText = stringResource(R.string.no).uppercase()
        Text(
            text = noText,
            style = AppTypography.label
        )
    }

    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close)
        )
    }

    /**
     * This lambda reads dialogPreviewContent, which is declared below it, but only when it runs.
     * By then the object has initialised every property, so the reference is filled in.
     */
    val surfacePreviewContent: @Composable () -> Unit = {
        Surface(content = dialogPreviewContent)
    }

    /**
     * The no-op callbacks let the preview render without any caller or state behind it.
     */
    val dialogPreviewContent: @Composable () -> Unit = {
        CreateShortcutDialog(
            onDismissRequest = {},
            onConfirm = {}
        )
    }
}
