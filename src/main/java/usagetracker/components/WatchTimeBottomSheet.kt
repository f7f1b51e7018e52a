/*
 * Builds a modal bottom sheet that explains how watch time is measured, with an icon, a heading,
 * three numbered notes, an optional opt-out checkbox and a confirm button. The caller owns all
 * state: it supplies the checkbox value and receives each change through onDoNotShowAgainChanged.
 * Closing from the header, dismissing the sheet and pressing the button all call onDone. The sheet
 * never removes itself, so the caller must stop composing it once onDone fires.
 */
package usagetracker.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CustomDragHeader
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.MainButton
import app.theme.bodyTextStyle
import app.theme.cardBg
import app.theme.mainButtonBlue
import app.theme.scrimColor
import app.theme.subText
import app.theme.text

/**
 * A null doNotShowAgain hides the checkbox row entirely. A non-null value is only displayed and
 * never changed here, so the caller must feed the value from onDoNotShowAgainChanged back in, or
 * the box will not appear to toggle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchTimeBottomSheet(
    doNotShowAgain: Boolean?,
    modifier: Modifier = Modifier,
    onDoNotShowAgainChanged: (Boolean) -> Unit,
    onDone: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height rather
    // than stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scrollState = rememberScrollState()
    // The default drag handle is removed because CustomDragHeader takes its place. A scrim tap,
    // back press or swipe-down reaches onDismissRequest and ends the same way as the button.
    ModalBottomSheet(
        onDismissRequest = { onDone() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.cardBg,
        scrimColor = MaterialTheme.colorScheme.scrimColor,
        dragHandle = null
    ) {
        CustomDragHeader(onClose = onDone)
        // The caller's modifier is applied to this inner column, not to the sheet. The vertical
        // scroll keeps the button reachable when the content is taller than the screen.
        Column(
            modifier = modifier.fillMaxWidth().padding(vertical = 16.dp).verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Color.Unspecified keeps the drawable's own colours. The light or dark variant
                // follows the system theme, not any app-level setting.
                Icon(
                    painter = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_watchtime_dark else R.drawable.ic_watchtime_light),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 32.dp).align(Alignment.CenterHorizontally),
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(R.string.getting_accurate_time_watched_data),
                    style = bodyTextStyle.copy(fontSize = 24.sp),
                    color = MaterialTheme.colorScheme.text,
                    modifier = Modifier,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(20.dp))
                // The row numbers are passed by hand, so adding or reordering a note means
                // renumbering these calls.
                InfoRowNumbered(1, stringResource(R.string.tracks_tv_use_only_when_controlled_via_this_app))
                InfoRowNumbered(2, stringResource(R.string.using_a_physical_remote_will_not_be_tracked))
                InfoRowNumbered(3, stringResource(R.string.data_shown_is_approximate))
            }

            Spacer(Modifier.height(12.dp))
            // The row is composed only when the value is non-null, and isChecked is exactly the
            // caller's current value.
            doNotShowAgain?.let { isChecked ->
                Row(
                    modifier = Modifier.padding(horizontal = 5.dp).fillMaxWidth().padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkmark colour also follows the system dark theme, so it contrasts
                    // with the blue fill.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = { onDoNotShowAgainChanged(it) },
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colorScheme.mainButtonBlue,
                            uncheckedColor = MaterialTheme.colorScheme.subText,
                            checkmarkColor = if (isSystemInDarkTheme()) Color.Black else Color.White
                        )
                    )
                    // The label has no click handler, so only the box itself toggles the value.
                    Text(
                        text = stringResource(R.string.dont_show_again),
                        color = MaterialTheme.colorScheme.subText,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Spacer(Modifier.height(8.dp))

            // The button only calls onDone and does not report the checkbox state, so any saving
            // of the choice must happen in the caller.
            MainButton(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                onClick = onDone,
                labelRes = R.string.got_it
            )
            // Extra space inside the scrolling column keeps the button clear of the sheet's bottom
            // edge.
            Spacer(Modifier.height(68.dp))
        }
    }
}
