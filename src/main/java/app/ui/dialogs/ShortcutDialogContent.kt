/*
 * Lays out the dialog body: a close icon at the top end, then a centred title, explanation text, a
 * "no" button and the main "yes" button. The close and no buttons only call onDismissRequest. The
 * yes button calls onConfirm and then onDismissRequest, so confirming always closes the dialog as
 * well. The button contents come from the shared singleton lambdas, and spacing uses fixed dp
 * values.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.subText
import app.theme.text
import app.theme.AppTypography
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton

@Composable
internal fun ShortcutDialogContent(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    // The outer column has no modifier of its own. It takes the width of its widest child, which
    // is the full-width inner column, so Alignment.End on the icon reaches the card's end edge.
    Column(
        modifier = Modifier
    ) {
        // copy() keeps the default icon-button colours and replaces only the content colour with
        // the muted subText tone.
        IconButton(
            onClick = { onDismissRequest() },
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp, end = 2.dp),
            colors = IconButtonDefaults.iconButtonColors().copy(
                contentColor = MaterialTheme.colorScheme.subText
            ),
            content = CreateShortcutDialogSingletons.closeButtonContent
        )
        // The 16 dp padding insets the text and both buttons on every side. The close icon sits
        // outside this column, so it stays close to the corner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.create_shortcut),
                color = MaterialTheme.colorScheme.text,
                textAlign = TextAlign.Center,
                style = AppTypography.title
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.shortcut_will_be_added),
                color = MaterialTheme.colorScheme.subText,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
            Spacer(modifier = Modifier.height(16.dp))
            // "No" is a full-width, 50 dp tall button that only dismisses, the same as the close
            // icon.
            TextButton(
                onClick = { onDismissRequest() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                colors = ButtonDefaults.textButtonColors().copy(
                    contentColor = MaterialTheme.colorScheme.text
                ),
                content = CreateShortcutDialogSingletons.noButtonContent
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Confirm first, then close the dialog
            MainButton(
                Modifier.fillMaxWidth(),
                {
                    // Both calls run in the same click. If a caller's dismiss handler clears state
                    // that its confirm handler reads, this order lets confirm read that state
                    // before it is cleared.
                    onConfirm()
                    onDismissRequest()
                },
                R.string.yes
            )
        }
    }
}
