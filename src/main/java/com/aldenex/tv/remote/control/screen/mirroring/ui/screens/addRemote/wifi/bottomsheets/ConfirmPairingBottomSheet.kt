/*
 * Shows a full-height modal bottom sheet that asks the user to confirm pairing, with a title, a
 * body text and an illustration chosen by the system dark-theme setting. A saved `visible` flag
 * decides whether the sheet is composed at all. The sheet can close two ways. When the system asks
 * to dismiss it, `onCancel` runs and the flag drops at once. When the header's close action runs,
 * `onCancel` runs, the hide animation plays, and then the flag drops. In both cases the caller is
 * told before the sheet leaves the screen.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CustomDragHeader
import app.theme.body
import app.theme.pairingSheetGradient1
import app.theme.pairingSheetGradient2
import app.theme.text
import app.theme.scrimColor
import app.theme.title
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmPairingBottomSheet(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit
) {
    // With `skipPartiallyExpanded` set, the sheet opens straight to fully expanded, and `hide()`
    // goes from expanded directly to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // `rememberSaveable` keeps the flag through configuration changes. Nothing here sets it back
    // to true, so a dismissed sheet stays gone while this saved state lives.
    var visible by rememberSaveable { mutableStateOf(true) }

    // Handles swipe, scrim tap and back presses. The sheet is already leaving in those cases, so
    // it is not hidden again; the caller is notified and then the sheet is removed from
    // composition.
    fun dismissSheet() {
        onCancel()
        visible = false
    }

    if (visible) {
        ModalBottomSheet(
            onDismissRequest = { dismissSheet() },
            sheetState = sheetState,
            scrimColor = MaterialTheme.colorScheme.scrimColor,
            dragHandle = null,
        ) {

            // The lambda is remembered so the header gets the same instance across recompositions.
            // The keys rebuild it if the scope, callback or sheet state change.
            val onClose: () -> Unit = remember(scope, onCancel, sheetState) {
                {
                    // `hide()` suspends until its animation ends, so it needs a coroutine.
                    // `visible` turns false only after that, which keeps the sheet composed while
                    // it slides out.
                    scope.launch {
                        onCancel()
                        sheetState.hide()
                        visible = false
                    }
                }
            }
            // The caller's `modifier` is applied to this content column, not to the
            // `ModalBottomSheet` itself.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.pairingSheetGradient1,
                                MaterialTheme.colorScheme.pairingSheetGradient2
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {


                // Stands in for the default drag handle, which is turned off with `dragHandle =
                // null`, and carries the animated close path.
                CustomDragHeader(onClose = onClose)

                // Title, description and illustration
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.device_pairing_title),
                        modifier = Modifier.padding(top = 20.dp),
                        style = title.copy(fontSize = 26.sp),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.text
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = stringResource(R.string.ok_pairing_text),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = body,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.text
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // The unspecified tint keeps the drawable's own colours. The null content
                    // description marks the image as decorative for accessibility services.
                    Icon(
                        painter = painterResource(
                            if (isSystemInDarkTheme()) R.drawable.pairing_illustration_dark else R.drawable.pairing_illustration_light
                        ),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.height(32.dp))

                }
            }
        }
    }
}
