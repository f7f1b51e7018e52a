/*
 * Shows a modal card asking the user to confirm making this remote the default, with a close icon,
 * a "no" text button and a primary "yes" button. A back press or an outside tap (through
 * BasicAlertDialog), the close icon and the "no" button all call only onDismissRequest. The "yes"
 * button calls onConfirm and then onDismissRequest. The dialog stays on screen until the caller
 * stops composing it.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import app.theme.AppTypography
import app.theme.cardBg
import app.theme.subText
import app.theme.text

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDefaultDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
  BasicAlertDialog(onDismissRequest = onDismissRequest) {
    // The Surface supplies the visible card (rounded 24dp corners, cardBg colour, tonal
    // elevation), since BasicAlertDialog draws no container of its own.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.cardBg,
        tonalElevation = 6.dp
    ) {
      // The outer Column lets the close icon align to the end edge on its own, while the inner
      // Column centres the text and buttons.
      Column {
        // The close icon only dismisses and never calls onConfirm, so it acts like a tap outside
        // the dialog.
        IconButton(
            onClick = { onDismissRequest() },
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp, end = 2.dp),
            colors = IconButtonDefaults.iconButtonColors().copy(contentColor = MaterialTheme.colorScheme.subText),
            content = ConfirmDefaultDialogPreviews.closeButtonIcon
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(
              stringResource(R.string.set_default_remote),
              color = MaterialTheme.colorScheme.text,
              textAlign = TextAlign.Center,
              style = AppTypography.titleStyle
          )
          Spacer(Modifier.height(8.dp))
          Text(
              stringResource(R.string.this_remote_will_be_used_as_default),
              color = MaterialTheme.colorScheme.subText,
              textAlign = TextAlign.Center,
              style = AppTypography.bodyStyle
          )
          Spacer(Modifier.height(16.dp))
          // The "no" button is also a plain dismissal, giving the user a visible way to decline
          // alongside the icon.
          TextButton(
              onClick = { onDismissRequest() },
              modifier = Modifier
                  .fillMaxWidth()
                  .height(50.dp),
              colors = ButtonDefaults.textButtonColors().copy(contentColor = MaterialTheme.colorScheme.text),
              content = ConfirmDefaultDialogPreviews.noButtonText
          )
          Spacer(Modifier.height(8.dp))
          // onConfirm runs before onDismissRequest, so the caller handles the confirmation while
          // the dialog is still composed. The caller then removes the dialog through the same
          // callback every other path uses.
          MainButton(
              modifier = Modifier.fillMaxWidth(),
              onClick = {
                onConfirm()
                onDismissRequest()
              },
              labelRes = R.string.yes
          )
        }
      }
    }
  }
}
