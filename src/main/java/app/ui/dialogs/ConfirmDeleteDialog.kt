package app.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.DeleteButton
import app.theme.AppTypography
import app.theme.cardBg
import app.theme.subText
import app.theme.text

/**
 * Shows a modal confirmation with a close icon, a title, explanatory text, a "no" button and a
 * delete button; the caller controls when it is shown and learns the outcome only through the two
 * callbacks. onConfirm is called only from the delete button, while the close icon, the "no"
 * button and any dismiss raised by BasicAlertDialog all go to onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
) {
    // BasicAlertDialog supplies only the modal window and its dismiss handling; the card look,
    // buttons and layout are all built inside this lambda.
    BasicAlertDialog(onDismissRequest = onDismissRequest) {
        // fillMaxWidth takes the width the dialog offers, then sizeIn clamps it to 280–560 dp: on
        // a 400 dp window the card is 400 dp wide, on an 800 dp window it stops at 560 dp.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.cardBg,
            tonalElevation = 6.dp,
        ) {
            // The outer column has no padding, so the close button can sit near the card's top
            // corner while the inner column pads the content by 16 dp.
            Column {
                // Aligned to End, so it sits on the trailing edge, which is the left side in
                // right-to-left layouts.
                IconButton(
                    onClick = { onDismissRequest() },
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 4.dp, end = 2.dp),
                    colors = IconButtonDefaults.iconButtonColors()
                        .copy(contentColor = MaterialTheme.colorScheme.subText),
                ) {
                    // The string resource gives screen readers a localized label for this
                    // icon-only button.
                    Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close))
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.delete_selected_remote_control),
                        color = MaterialTheme.colorScheme.text,
                        textAlign = TextAlign.Center,
                        style = AppTypography.title,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.dialog_confirm_delete_text),
                        color = MaterialTheme.colorScheme.subText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body,
                    )
                    Spacer(Modifier.height(16.dp))
                    // Declining only dismisses; there is no separate cancel callback, so the
                    // caller cannot tell "no" apart from closing the dialog.
                    TextButton(
                        onClick = { onDismissRequest() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        colors = ButtonDefaults.textButtonColors()
                            .copy(contentColor = MaterialTheme.colorScheme.text),
                    ) {
                        // Kotlin's uppercase() uses locale-invariant rules, so the resource can be
                        // stored in normal case and is capitalized at display time.
                        Text(
                            stringResource(R.string.no).uppercase(),
                            style = AppTypography.button,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // onConfirm runs before onDismissRequest, so the deletion is requested while
                    // the dialog is still shown; if onConfirm throws, the dismiss callback is not
                    // reached.
                    DeleteButton(Modifier.fillMaxWidth(), onClick = {
                        onConfirm()
                        onDismissRequest()
                    }, textRes = R.string.delete)
                }
            }
        }
    }
}

/**
 * Renders the dialog with no-op callbacks, so pressing its buttons in the preview does nothing.
 */
@Preview
@Composable
private fun ConfirmDeleteDialogPreview() {
    Surface {
        ConfirmDeleteDialog(onDismissRequest = {}, onConfirm = {})
    }
}

/**
 * A second preview entry with the same no-op callbacks as the first.
 */
@Preview
@Composable
private fun ConfirmDeleteDialogSecondPreview() {
    Surface {
        ConfirmDeleteDialog(onDismissRequest = {}, onConfirm = {})
    }
}
