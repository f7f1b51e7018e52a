/*
 * Shows a modal confirmation asking whether to stop using this remote as the default, with a close
 * icon, a No button and a filled Remove button. The dialog keeps no state of its own. Every way
 * out reports back through the two callbacks: the close icon, the No button, a dismiss request and
 * Remove. The caller decides whether the dialog stays composed. Remove calls onConfirm first and
 * then onDismiss, so the caller can act on the choice before hiding the dialog.
 */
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
import androidx.compose.material3.Button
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
import app.theme.bgIllustrationButton4
import app.theme.bodyTextStyle
import app.theme.buttonTextStyle
import app.theme.cardBg
import app.theme.subText
import app.theme.text
import app.theme.textCol
import app.theme.titleTextStyle
import com.aldenex.tv.remote.control.screen.mirroring.R
import java.util.Locale

/**
 * BasicAlertDialog is an experimental Material 3 API, so this opt-in must stay as long as that
 * call is used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmRemoveDefaultDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
  // Back presses and taps outside the card arrive as onDismissRequest, which is onDismiss itself,
  // so they act the same as the No button.
  BasicAlertDialog(
      onDismissRequest = onDismiss,
  ) {
    // BasicAlertDialog draws no container around its content, so this Surface supplies the rounded
    // 24 dp card, its cardBg color and its elevation.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.cardBg,
        tonalElevation = 6.dp
    ) {
      // The outer column holds only the close icon, aligned to the end, so the icon sits outside
      // the 16 dp padding that the inner column gives the text and buttons.
      Column {
        // Close button at the top end
        IconButton(
            onClick = { onDismiss() },
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp, end = 2.dp),
            colors = IconButtonDefaults.iconButtonColors().copy(
                contentColor = MaterialTheme.colorScheme.subText
            )
        ) {
          // The localized label gives screen readers a name for this icon-only button.
          Icon(
              imageVector = Icons.Default.Close,
              contentDescription = stringResource(id = R.string.close)
          )
        }

        // The title, subtitle and both buttons are centered horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // Title
          Text(
              text = stringResource(id = R.string.remove_as_default),
              color = MaterialTheme.colorScheme.text,
              textAlign = TextAlign.Center,
              style = titleTextStyle
          )

          Spacer(modifier = Modifier.height(8.dp))

          // Subtitle
          Text(
              text = stringResource(id = R.string.this_remote_will_no_longer_be_set_as_your_default),
              color = MaterialTheme.colorScheme.subText,
              textAlign = TextAlign.Center,
              style = bodyTextStyle
          )

          Spacer(modifier = Modifier.height(16.dp))

          // "No" button – full width
          TextButton(
              onClick = { onDismiss() },
              modifier = Modifier
                  .fillMaxWidth()
                  .height(50.dp),
              colors = ButtonDefaults.textButtonColors().copy(
                  contentColor = MaterialTheme.colorScheme.text
              )
          ) {
            // Locale.ROOT makes the uppercasing the same on every device locale, so a Turkish
            // locale cannot turn an i into a dotted capital.
            Text(
                text = stringResource(id = R.string.no).uppercase(Locale.ROOT),
                style = bodyTextStyle
            )
          }

          // In the Remove click below, onConfirm runs before onDismiss. Swapping them would ask
          // the caller to close the dialog before it learns the choice.
          Spacer(modifier = Modifier.height(8.dp))

          // "Remove" button – full width, filled
          Button(
              onClick = {
                onConfirm()
                onDismiss()
              },
              modifier = Modifier
                  .fillMaxWidth()
                  .height(50.dp),
              shape = RoundedCornerShape(14.dp),
              colors = ButtonDefaults.buttonColors().copy(
                  containerColor = MaterialTheme.colorScheme.bgIllustrationButton4,
                  contentColor = MaterialTheme.colorScheme.textCol
              )
          ) {
            // The label uses the same fixed-locale uppercasing as No. Its color repeats the
            // button's contentColor.
            Text(
                text = stringResource(id = R.string.remove).uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.textCol,
                style = buttonTextStyle
            )
          }
        }
      }
    }
  }
}

/**
 * The preview passes no-op callbacks, so the buttons render but do nothing when tapped.
 */
@Preview(showBackground = true)
@Composable
private fun ConfirmRemoveDefaultDialogPreview() {
  Surface {
    ConfirmRemoveDefaultDialog(
        onDismiss = { },
        onConfirm = { },
    )
  }
}
