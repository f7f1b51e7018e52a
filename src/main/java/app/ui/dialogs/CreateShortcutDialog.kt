/*
 * Shows a modal Material 3 dialog asking whether to create a shortcut, framing the shared body
 * composable in a rounded, themed card. Both callbacks go straight through to that body, which
 * decides when each one fires.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.cardBg

/**
 * BasicAlertDialog is an experimental Material 3 API, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateShortcutDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest
    ) {
        // The card supplies the background, corner shape and elevation because BasicAlertDialog
        // draws no container of its own.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.cardBg,
            tonalElevation = 6.dp
        ) {
            ShortcutDialogContent(
                onDismissRequest = onDismissRequest,
                onConfirm = onConfirm
            )
        }
    }
}
